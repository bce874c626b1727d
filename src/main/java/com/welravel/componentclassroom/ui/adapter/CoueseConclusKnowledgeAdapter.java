/*
 * Shows each string as plain text in the tv_room_knowledge view of a room_conclusion_eight_item
 * row.
 */
package com.welravel.componentclassroom.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.componentclassroom.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoueseConclusKnowledgeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CoueseConclusKnowledgeAdapter(@Nullable List<String> data) {
        super(R.layout.room_conclusion_eight_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_room_knowledge, item);
    }
}

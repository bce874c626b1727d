/*
 * Builds a course summary page as a list of sections, each picked by its item type. Each
 * ConclusionBean's getTitle() holds either the heading text for type 0 or a JSON array for types 1
 * to 6. convert parses that JSON and builds a fresh nested RecyclerView, with a new layout manager
 * and a new child adapter on every bind. For type 6 a tap on a work image posts its index and the
 * full JSON string on RxBus under "show_photo_viewpager".
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.rx.RxBus;
import com.welravel.component.util.GsonUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.event.CheckPhotoViewBean;
import com.welravel.componentclassroom.model.bean.ConclusionBean;
import com.welravel.componentclassroom.model.bean.ConclusionDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseConclusionApapter extends BaseMultiItemQuickAdapter<ConclusionBean, BaseViewHolder> {
    /**
     * This field hides the mContext inherited from BaseQuickAdapter, so the code below uses the
     * context passed to the constructor.
     */
    private Context mContext;
    public CourseConclusionApapter(@Nullable List<ConclusionBean> data, Context context) {
        super(data);

        mContext = context;
        // Type numbers map to layouts: 0 title, 1 word tiles, 2 and 3 image grids, 4 vertical
        // image list, 5 knowledge text list, 6 horizontal works strip; a ConclusionBean must
        // report one of these from getItemType().
        addItemType(0, R.layout.room_conclusion_item_title);
        addItemType(1,R.layout.room_conclusion_words);
        addItemType(2,R.layout.room_conclusion_five);
        addItemType(3,R.layout.room_conclusion_six);
        addItemType(4,R.layout.room_conclusion_seven);
        addItemType(5,R.layout.room_conclusion_eight);
        addItemType(6,R.layout.room_conclusion_nine);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ConclusionBean item) {
        int itemType = item.getItemType();
        if (itemType == 0) {
            // A null or empty title is shown as an empty string.
            helper.setText(R.id.tv_conclusion_title, !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
        } else if (itemType == 1) {
            RecyclerView recyclerFour = helper.getView(R.id.rlView_class_four);
            // Nested scrolling is turned off so that the outer list handles scrolling and the
            // inner list only lays out its rows.
            recyclerFour.setNestedScrollingEnabled(false);
            recyclerFour.setLayoutManager(new GridLayoutManager(mContext, 3));
            // For every type except 0, the title is parsed as a JSON array of image URLs or, for
            // type 6, of work entries, and the nested list is rebuilt from it on each bind.
            CoueseConclusWordAdapter mWordsAdapter = new CoueseConclusWordAdapter(GsonUtil.jsonToList(String.class, item.getTitle()));
            recyclerFour.setAdapter(mWordsAdapter);
        } else if (itemType == 2) {
            RecyclerView recyclerV = helper.getView(R.id.rlView_class_five);
            recyclerV.setNestedScrollingEnabled(false);
            recyclerV.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Types 2 and 3 have the same grid setup and differ only in their layout and
            // RecyclerView id.
            ConclusionPoemAdapter mFiveAdapter = new ConclusionPoemAdapter(GsonUtil.jsonToList(String.class, item.getTitle()));
            recyclerV.setAdapter(mFiveAdapter);
        } else if (itemType == 3) {
            RecyclerView recyclerV = helper.getView(R.id.rlView_class_six);
            recyclerV.setNestedScrollingEnabled(false);
            recyclerV.setLayoutManager(new GridLayoutManager(mContext, 3));
            ConclusionPoemAdapter mFiveAdapter = new ConclusionPoemAdapter(GsonUtil.jsonToList(String.class, item.getTitle()));
            recyclerV.setAdapter(mFiveAdapter);

        } else if (itemType==4) {
            RecyclerView recyclerV = helper.getView(R.id.rv_conclusion_poem);
            recyclerV.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerV.setLayoutManager(layoutManager);
            ConclusionPoemAdapter mFiveAdapter = new ConclusionPoemAdapter(GsonUtil.jsonToList(String.class, item.getTitle()));
            recyclerV.setAdapter(mFiveAdapter);

        } else if (itemType == 5) {
            RecyclerView recyclerEight = helper.getView(R.id.rlView_class_enight);
            recyclerEight.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerEight.setLayoutManager(layoutManager);
            CoueseConclusKnowledgeAdapter knowledgeAdapter = new CoueseConclusKnowledgeAdapter(GsonUtil.jsonToList(String.class, item.getTitle()));
            recyclerEight.setAdapter(knowledgeAdapter);
        } else if (itemType == 6) {
            RecyclerView recyclerNine = helper.getView(R.id.rlView_class_nine);
            recyclerNine.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // Works scroll sideways, which fits CoueseConclusWorksAdapter giving every image the
            // same height and a width that varies.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerNine.setLayoutManager(layoutManager);
            CoueseConclusWorksAdapter mNineAdapter = new CoueseConclusWorksAdapter(GsonUtil.jsonToList(ConclusionDetailBean.StudentCourseTaskListBean.class, item.getTitle()));
            recyclerNine.setAdapter(mNineAdapter);
            mNineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the image registered through addOnClickListener reach this
                    // branch.
                    if (view.getId() == R.id.room_works_img) {
                        // The position is the index within the works list, and the raw JSON is
                        // passed on so the subscriber can rebuild the whole list of works.
                        CheckPhotoViewBean checkPhotoViewBean = new CheckPhotoViewBean(position, item.getTitle());
                        RxBus.getDefault().post("show_photo_viewpager", checkPhotoViewBean);
                    }
                }
            });
        }
    }
}

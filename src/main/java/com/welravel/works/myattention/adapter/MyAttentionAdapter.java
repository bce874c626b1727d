/*
 * Shows a list of TestBean items in a RecyclerView, inflating one works_item_attntion row per item
 * and setting its name and age text. The constructor stores the passed list rather than copying
 * it, and addData appends to that list and notifies only the inserted range. A like callback can
 * be registered through setItemOnClickLike.
 */
package com.welravel.works.myattention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.works.R;
import com.welravel.works.myattention.bean.TestBean;

import java.util.ArrayList;

public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.ViewHolder> {

    /**
     * Public, and null if the constructor was given null; getItemCount and addData both guard
     * against that case.
     */
    public ArrayList<TestBean> dataList;
    /**
     * Holds only the most recently created holder; onBindViewHolder uses its parameter instead.
     */
    private ViewHolder viewHolder;
    private Context mContext;
    private ItemOnClickLike mClickLike;

    public interface  ItemOnClickLike{
        void onClickZan(boolean isLike);
    }

    public MyAttentionAdapter(ArrayList<TestBean>list,Context mContext){
        this.dataList = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.works_item_attntion,parent,false);
        viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_stu_age.setText(dataList.get(position).getAge());
        holder.tv_stu_name.setText(dataList.get(position).getName());
        holder.iv_stu_head.setOnClickListener(view -> {

            if (mClickLike!=null){
            }

        });
    }

    public void addData(ArrayList<TestBean>list){
        if (dataList==null){
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
        // The start index is the old size. For example, 3 existing items plus 2 added gives a size
        // of 5, so positions 3 and 4 are reported as inserted.
        notifyItemRangeInserted(dataList.size() - list.size(), list.size());
    }


    @Override
    public int getItemCount() {
        return dataList==null? 0: dataList.size();
    }

    public void setItemOnClickLike(ItemOnClickLike itemOnClickLike){
        this.mClickLike = itemOnClickLike;
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_stu_head;
        private TextView tv_stu_name,tv_stu_age;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the row's views once per holder, so binding does not search the view tree
            // again.
            iv_stu_head = itemView.findViewById(R.id.iv_stu_head);
            tv_stu_name = itemView.findViewById(R.id.tv_stu_name);
            tv_stu_age = itemView.findViewById(R.id.tv_stu_age);
        }
    }
}

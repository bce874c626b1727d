/*
 * Turns a list of comment entries into list rows showing the comment text, the commenter's name
 * and a round avatar. getView inflates a row only when no recycled view is offered, keeps the
 * row's child views in a ViewHolder set as its tag, and fills them for each position. setData
 * replaces the backing list and addData appends to it, and each then calls notifyDataSetChanged so
 * the list redraws.
 */
package com.welravel.works.listofworksdetails.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.works.R;
import com.welravel.works.listofworksdetails.bean.ListOfWorksDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ListOfWorksDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<ListOfWorksDetailsBean.ContentBean> commentList;

    public ListOfWorksDetailsAdapter(Context mContext, List<ListOfWorksDetailsBean.ContentBean> mWorksList) {
        this.mContext = mContext;
        this.commentList = mWorksList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first
        // response arrives.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs once per
        // row view rather than on every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.works_listworks_details_item, null);
            viewHolder = new ViewHolder();
            viewHolder.stu_comment = convertView.findViewById(R.id.stu_comment);
            viewHolder.stu_name = convertView.findViewById(R.id.stu_name);
            viewHolder.stu_img = convertView.findViewById(R.id.stu_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.stu_comment.setText(commentList.get(position).getWorksWordsContent());
        viewHolder.stu_name.setText(commentList.get(position).getUsername());
        // The same icon shows while the avatar loads and when loading fails, and CircleCrop clips
        // the loaded image to a circle.
        Glide.with(mContext)
                .load(commentList.get(position).getUserHead())
                .placeholder(R.mipmap.works_icon_mine)
                .error(R.mipmap.works_icon_mine)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.stu_img);
        return convertView;
    }

    static class ViewHolder {
        TextView stu_name;
        TextView stu_comment;
        ImageView stu_img;
    }


    public void setData(ArrayList<ListOfWorksDetailsBean.ContentBean> list) {
        // The passed list is kept by reference, so a later addData appends into the caller's own
        // list.
        commentList = list;
        notifyDataSetChanged();
    }

    public List<ListOfWorksDetailsBean.ContentBean> getData() {
        return commentList;
    }

    /**
     * A new list is created only when none exists yet; otherwise items go into the list held from
     * the constructor or from setData.
     */
    public void addData(ArrayList<ListOfWorksDetailsBean.ContentBean> list) {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        commentList.addAll(list);
        notifyDataSetChanged();
    }
}

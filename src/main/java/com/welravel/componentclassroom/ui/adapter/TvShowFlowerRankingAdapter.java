/*
 * Shows a flower ranking as a list with a header and a footer. Rows show each entry's rank,
 * avatar, name and flower count. The header shows the teacher's flower total and the current
 * student's own rank and count. setData splits the ranking bean into the student and teacher
 * entries the header reads. settingSort is shared by rows and header to turn a rank into either a
 * medal image or a number, and empty flower counts show as 0 everywhere.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.adapter.RecycleViewBaseAdapter;
import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;
import com.welravel.component.model.bean.TvShowFlowerRankingBean;
import com.welravel.component.widget.MultiFontTextView;
import com.welravel.componentclassroom.R;

import java.util.List;

public class TvShowFlowerRankingAdapter extends RecycleViewBaseAdapter<TeacherStudentFlowerItemBean> {
    private TeacherStudentFlowerItemBean mStudentBean;
    private TeacherStudentFlowerItemBean mTeacherBean;
    public TvShowFlowerRankingAdapter(Context context, List<TeacherStudentFlowerItemBean> list, TvShowFlowerRankingBean data) {
        super(context, list);
        setData(data);
    }

    /**
     * A null argument is replaced by a fresh bean so the getters can be called. The header is
     * bound only if both results are non-null. No refresh is triggered here, so a header already
     * on screen keeps its old values until it is bound again.
     */
    public void setData(TvShowFlowerRankingBean data){
        if (data == null){
            data = new TvShowFlowerRankingBean();
        }
        mStudentBean = data.getStudentFlower();
        mTeacherBean = data.getTeacherFlower();
    }

    /**
     * These three layouts pair with the three holder factories below: row, header and footer.
     */
    @Override
    protected int getViewResource() {
        return R.layout.room_item_ranking;
    }

    @Override
    protected int getViewHeaderResource() {
        return R.layout.room_head_flower_ranking;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.room_footer;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new RankingItemViewHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View headerView) {
        return new HeadViewHolder(headerView);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewFooterHolder(View footerView) {
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        TeacherStudentFlowerItemBean studentBean = mList.get(position);
        RankingItemViewHolder itemViewHolder = (RankingItemViewHolder) recyclerViewHolder;
        int sort = studentBean.getSort();
        settingSort(mContext, sort, itemViewHolder.mTvRanking, itemViewHolder.mIvSort);
        //加载头像
        Glide.with(mContext).load(studentBean.getHead()).dontAnimate().apply(RequestOptions.circleCropTransform()).into(itemViewHolder.mIvAvatar);
        itemViewHolder.mTvUserName.setText(studentBean.getUsername());
        String flower = studentBean.getFlower();
        // A missing flower count shows as 0 rather than as an empty label.
        itemViewHolder.mTvFlowerNum.setText(TextUtils.isEmpty(flower)?"0":flower);
    }

    @Override
    protected void dataReadByHeader(RecyclerView.ViewHolder headerViewHolder, int position) {
        // Nothing is written to the header unless both the teacher and student entries exist.
        if(mTeacherBean == null || mStudentBean == null){
            return;
        }
        HeadViewHolder headViewHolder = (HeadViewHolder) headerViewHolder;
        headViewHolder.mTeacherFlowerNum.setText(TextUtils.isEmpty(mTeacherBean.getFlower())?"0":mTeacherBean.getFlower());

        headViewHolder.mTvUserName.setText(mStudentBean.getUsername());
        int sort = mStudentBean.getSort();
        settingSort(mContext, sort, headViewHolder.mTvRanking, headViewHolder.mIvSort);
        // Overwrites the text settingSort set. For ranks up to 3 the text view is already GONE, so
        // only the medal shows; above 3 the number is the same.
        headViewHolder.mTvRanking.setText(String.valueOf(sort));

        headViewHolder.mStudentFlowerNum.setTextColor(ContextCompat.getColor(mContext, R.color.public_c_92d639));
        String flower = mStudentBean.getFlower();
        headViewHolder.mStudentFlowerNum.setText(TextUtils.isEmpty(flower)?"0":flower);
        Glide.with(mContext).load(mStudentBean.getHead()).dontAnimate().apply(RequestOptions.circleCropTransform()).into(headViewHolder.mIvAvatar);

    }

    /**
     * Ranks 1 to 3 hide the number and show the matching medal. A rank of 0 or below also takes
     * this branch but matches no case, so the image is set to null. Above 3 the image is hidden
     * and the number shown; for example, 7 shows the text "7". Both holder types supply these
     * views under the same ids, so either can be passed.
     */
    private static void settingSort(Context conetxt, int sort, TextView TextView, ImageView iv) {
        Drawable dr = null;
        if(sort <= 3){
            switch (sort) {
                case 1:
                    dr = ContextCompat.getDrawable(conetxt, R.mipmap.room_icon_rank_first);
                    break;
                case 2:
                    dr = ContextCompat.getDrawable(conetxt, R.mipmap.room_icon_rank_second);
                    break;
                case 3:
                    dr = ContextCompat.getDrawable(conetxt, R.mipmap.room_icon_rank_third);
                    break;
            }
            // Cleared and hidden so a reused view does not keep a number beside the medal.
            TextView.setText("");
            TextView.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(dr);
        } else {
            iv.setVisibility(View.GONE);
            TextView.setVisibility(View.VISIBLE);
            TextView.setText(String.valueOf(sort));
        }
    }

    /**
     * Looks up the row's views once so dataRead does not search the layout on each bind.
     */
    @SuppressLint("ViewHolder")
    private static class RankingItemViewHolder extends RecyclerView.ViewHolder {

        private MultiFontTextView mTvRanking;
        private MultiFontTextView mTvFlowerNum;
        private TextView mTvUserName;
        private ImageView mIvAvatar;
        private ImageView mIvSort;
        private RankingItemViewHolder(@NonNull View convertView) {
            super(convertView);
            mTvRanking =  convertView.findViewById(R.id.tv_ranking);
            mTvFlowerNum = convertView.findViewById(R.id.tv_student_flower_num);
            mIvAvatar = convertView.findViewById(R.id.iv_head);
            mTvUserName = convertView.findViewById(R.id.tv_user_name);
            mIvSort = convertView.findViewById(R.id.iv_sort);
        }

    }

    /**
     * Looks up the header views under the same ids the row holder uses, plus the teacher's count,
     * so settingSort works on either holder.
     */
    @SuppressLint("ViewHolder")
    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        private MultiFontTextView mTeacherFlowerNum;
        private MultiFontTextView mTvRanking;
        private MultiFontTextView mStudentFlowerNum;
        private TextView mTvUserName;
        private ImageView mIvAvatar;
        private ImageView mIvSort;
        private HeadViewHolder(@NonNull View convertView) {
            super(convertView);
            mTeacherFlowerNum =  convertView.findViewById(R.id.tv_teacher_flower_num);
            mTvRanking =  convertView.findViewById(R.id.tv_ranking);
            mStudentFlowerNum = convertView.findViewById(R.id.tv_student_flower_num);
            mIvAvatar = convertView.findViewById(R.id.iv_head);
            mTvUserName = convertView.findViewById(R.id.tv_user_name);
            mIvSort = convertView.findViewById(R.id.iv_sort);

        }

    }

    /**
     * Caches no views, since nothing in the footer is bound here.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View convertView) {
            super(convertView);
        }
    }

}

/*
 * Toggles a like on one work and updates a row holder to match. The endpoint is chosen from
 * data.like when the request is sent. On any non-null reply, the branch is chosen again from
 * data.like as it is when the reply arrives. That branch flips the flag, swaps the icon, edits the
 * like list and count, updates the label and posts the bean on RxBus under "sendsuccess".
 */
package com.welravel.works.listofworks.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.R;
import com.welravel.works.bean.WorkWallCommentBean;
import com.welravel.works.bean.WorksBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class TestView {

    /**
     * Overwritten by each successful like.
     */
    private WorksBean.ContentBean.WorksUserLikeListBean userLikeListBean;
    /**
     * Used only to load the like animation resource.
     */
    private Context mContext;

    public TestView(Context context){
     mContext=context;
    }

    public void IZan(final WorksBean.ContentBean data, ImageView imageView, final ListOfWorkViewHolder holder) {

        // "0" selects the like endpoint; any other value, null included, selects cancel.
        String url = "0".equals(data.like) ? "ts/v2/teaching/student/like/task" : "ts/v2/teaching/student/like/task/cancel";
        Map<String, Object> params = new HashMap();
        params.put("studentId", UserManager.getInstance().getUserEntity().getId());
        params.put("taskId", data.id);
        RxNet.getInstance().post(url, params, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean workWallCommentBean) {
                // A null reply leaves the bean and views unchanged.
                if (workWallCommentBean != null) {
                    // Read at reply time, so two quick taps can both flip the flag, each undoing
                    // the other's local change.
                    if ("0".equals(data.like)) {
                        data.like = "1";
                        imageView.setImageResource(R.mipmap.zaned);

                        GifDrawable gifFromResource;
                        try {
                            // If the animation resource fails to load, the exception is ignored
                            // and the like is still recorded.
                            gifFromResource = new GifDrawable(mContext.getResources(), R.mipmap.test);
                            holder.like.setImageDrawable(gifFromResource);
                            gifFromResource.start();
                            gifFromResource.setLoopCount(1); // 一次
                        } catch (IOException e) {
                        }


                        userLikeListBean = new WorksBean.ContentBean.WorksUserLikeListBean();
                        if (data.worksUserLikeList == null) {
                            data.worksUserLikeList = new ArrayList<>();
                        }
                        userLikeListBean.setHead(UserManager.getInstance().getLoginBean().getUser().getHead());
                        userLikeListBean.setBearUserId(UserManager.getInstance().getUserEntity().getId());
                        userLikeListBean.setUsername(UserManager.getInstance().getUserEntity().getUsername());
                        // The current user is put at index 0 and the count rises by one. A count
                        // of 0 becomes 1, and the label shows "等1位小朋友喜欢".
                        data.getWorksUserLikeList().add(0, userLikeListBean);
                        data.setLikeCount(data.getLikeCount() + 1);

                        holder.likes_stu_tv.setVisibility(View.VISIBLE);
                        holder.likes_stu_tv.setText("等" + data.getLikeCount() + "位小朋友喜欢");


                        RxBus.getDefault().post("sendsuccess", data);

                    } else {
                        data.like = "0";
                        imageView.setImageResource(R.mipmap.unzan);

                        if (data.getWorksUserLikeList() != null && !data.getWorksUserLikeList().isEmpty()) {
                            // Only the first entry matching the current user id is removed. A null
                            // or empty list skips the loop.
                            for (int i = 0; i < data.worksUserLikeList.size(); i++) {
                                String bearUserId = data.getWorksUserLikeList().get(i).getBearUserId();
                                if (UserManager.getInstance().getUserEntity().getId().equals(bearUserId)) {
                                    data.worksUserLikeList.remove(i);
                                    break;
                                }
                            }
                        }
                        // The count is never taken below 0.
                        if (data.getLikeCount() != 0) {
                            data.setLikeCount(data.getLikeCount() - 1);
                        }

                        // The label is hidden at 0 and otherwise shows the reduced count.
                        if (data.getLikeCount() == 0) {
                            holder.likes_stu_tv.setVisibility(View.GONE);
                        } else {
                            holder.likes_stu_tv.setVisibility(View.VISIBLE);
                            holder.likes_stu_tv.setText("等" + data.getLikeCount() + "位小朋友喜欢");
                        }

                        // Subscribers receive the same bean instance that was changed here.
                        RxBus.getDefault().post("sendsuccess", data);

                    }

                }
            }


            @Override
            public void failed(String errorCode, String msg) {
                // On failure nothing changes, and a generic retry toast is shown.
                ToastUtils.show("操作失败，请稍后重试");
            }
        });
    }

}

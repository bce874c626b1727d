/*
 * Fetches a course's flower ranking for a given student and teacher. The parsed
 * TvShowFlowerRankingBean or the failure message goes to an ITvShowRankingView, which is the
 * presenter's only state.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.component.model.bean.TvShowFlowerRankingBean;
import com.welravel.componentclassroom.mvp.view.ITvShowRankingView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class TvShowFlowerRankingPresenter {
    private ITvShowRankingView mView;

    public TvShowFlowerRankingPresenter(ITvShowRankingView mView) {
        this.mView = mView;
    }

    /**
     * 获取排行榜数据
     */
    @MVP_Itr
    public void getRanking(String courseId, String studentId, String teacherId) {
        // The three ids are sent as form fields of one POST, unchecked, next to a fixed subject
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("teacherId", teacherId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().post("ts/v2/teaching/student/beartv/rankList", map, TvShowFlowerRankingBean.class, new DefaultCallBack<TvShowFlowerRankingBean>() {
            @Override
            public void success(TvShowFlowerRankingBean tvShowFlowerRankingBean) {
                // The bean is passed on with no null check, so the view must handle an empty
                // result itself.
                mView.getRankingSuccess(tvShowFlowerRankingBean);
            }
            @Override
            public void failed(String errorCode, String msg) {
                mView.getRankingFaild(msg);
            }
        });
    }
}

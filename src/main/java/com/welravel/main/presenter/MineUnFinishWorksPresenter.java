/*
 * Loads data for the unfinished-works list: a paged list of works not yet uploaded, the unit info
 * for a plan and lesson, and the chapter info for a course. Each request goes through RxNet and
 * reports to the fragment view given to the constructor. The unit and chapter calls hand the
 * caller's course id back with the result, so the view can match a response to the item that
 * asked. All three failures go to requestMineUnFinishWorkFail.
 */
package com.welravel.main.presenter;

import com.welravel.main.model.bean.MineUnFinishWorksBean;
import com.welravel.main.model.bean.MyWorksChapterBean;
import com.welravel.main.model.bean.MyWorksUnitBean;
import com.welravel.main.mvp.view.IMineUnFinishWorksListFragmentView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class MineUnFinishWorksPresenter {
    private IMineUnFinishWorksListFragmentView imView;

    public MineUnFinishWorksPresenter(IMineUnFinishWorksListFragmentView view) {
        this.imView = view;
    }

    @MVP_Itr
    public void getRequestNoWorksList(String mUserId, final int pages, int size){
        // Forwards unchanged to the private request method.
        getUnFinishedDataWorksLst(mUserId,pages,size);
    }

    private void getUnFinishedDataWorksLst(String mUserId, final int pages, int size) {
        Map<String,String> map = new HashMap<>();
        map.put("studentId",mUserId);
        map.put("subject","WRITE_APP");
        // page and size are sent as decimal strings with no range check.
        map.put("page", String.valueOf(pages));
        map.put("size",String.valueOf(size));
        RxNet.getInstance().get("ts/v2/teaching/student/accumulate/notupload",map, MineUnFinishWorksBean.class, new DefaultCallBack<MineUnFinishWorksBean>() {
            @Override
            public void success(MineUnFinishWorksBean bean) {
                // A null bean ends the call quietly; neither view callback fires.
                if (bean == null) {
                    return;
                }
                imView.requestMineUnFinishWorkSuccess(bean);
            }

            @Override
            public void failed(String code, String msg) {
                imView.requestMineUnFinishWorkFail(msg);
            }
        });
    }

    /**
     * 获取未完成作业的单元信息 传课期id
     * @param mUserId
     * @param planId
     * @param lesson
     * @param courseid
     */
    @MVP_Itr
    public void getRequestNoWorksUnitId(String mUserId,String planId, String lesson, final String courseid){
        Map<String,String> map = new HashMap<>();
        map.put("studentId",mUserId);
        map.put("planId",planId);
        map.put("lesson",lesson);
        map.put("subject","WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/student/unit/getunitinfo",map, MyWorksUnitBean.class, new DefaultCallBack<MyWorksUnitBean>() {
            @Override
            public void success(MyWorksUnitBean bean) {
                if (bean == null) {
                    return;
                }
                // courseid is never sent to the server. The callback captures it and passes it
                // back unchanged with the unit bean.
                imView.requestMyWorksUnitIdSuccess(bean,courseid);
            }

            @Override
            public void failed(String code, String msg) {
                // This reuses the list failure callback, so the callback alone does not tell a
                // unit failure from a list failure.
                imView.requestMineUnFinishWorkFail(msg);
            }
        });
    }

    /**
     * 获取作品章节信息 传课程id
     * @param courseId
     */
    @MVP_Itr
    public void getRequestNoWorksChapter(final String courseId){
        Map<String,String> map = new HashMap<>();
        map.put("courseId",courseId);
        // chapterType is always sent as "1", and no subject key is added for this request.
        map.put("chapterType","1");
        RxNet.getInstance().get("ts/v2/teaching/student/accumulate/getparagraphInfo",map, MyWorksChapterBean.class, new DefaultCallBack<MyWorksChapterBean>() {
            @Override
            public void success(MyWorksChapterBean bean) {
                if (bean == null) {
                    return;
                }
                imView.requestMyWorksChapterSuccess(bean,courseId);
            }

            @Override
            public void failed(String code, String msg) {
                imView.requestMineUnFinishWorkFail(msg);
            }
        });
    }
}

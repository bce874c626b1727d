/*
 * Callbacks for the unfinished-works flow: a works list, chapter data and a unit id, with the last
 * two also receiving a courseId string, plus one failure callback with a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.MineUnFinishWorksBean;
import com.welravel.main.model.bean.MyWorksChapterBean;
import com.welravel.main.model.bean.MyWorksUnitBean;

public interface IMineUnFinishWorksListFragmentView {
    //章节数据
    void requestMineUnFinishWorkSuccess(MineUnFinishWorksBean mineFinishWorksBean);
    //课节数据
    void requestMyWorksChapterSuccess(MyWorksChapterBean myWorksBean,String courseId);
    //获取单元id
    void requestMyWorksUnitIdSuccess(MyWorksUnitBean unit_id,String courseId);

    void requestMineUnFinishWorkFail(String msg);
}

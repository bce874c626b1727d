/*
 * Lists the kinds of user action: entering or leaving a live room, entering or leaving a replay,
 * and clicking a class card.
 */
package com.welravel.component.model.enums;

/**
 * 用户行为类型
 */
public enum ActionType {
    /**
     * 进入直播间
     */
    ENTERLIVE,
    /**
     * 退出直播间
     */
    QUITLIVE,
    /**
     * 进入回放
     */
    ENTERREPLAY,
    /**
     * 退出回放
     */
    QUITREPLAY,
    /**
     * 用户点击课堂业务卡片
     */
    CLICKCARD;

    private ActionType() {

    }

}

/*
 * A failure with a message and a success carrying a MineFinishWorksBean.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.MineFinishWorksBean;

public interface IMineFinishWorksFragmentView {

    void requestMineFinishWorkFail(String msg);

    void requestMineFinishWorkSuccess(MineFinishWorksBean mineFinishWorksBean);
}

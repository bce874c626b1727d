/*
 * Posts a comment typed into the send dialog on one work. When the dialog reports a message,
 * clickSend hands it to the adapter's postComment along with the captured work, position and row
 * holder and the logged-in user's name and id. The comment user type is always 1.
 */
package com.welravel.works.listofworks.adapter;

import com.welravel.component.user.UserManager;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.widget.SendMsgDialog;

 class ListOfWorksAdapter$1 implements SendMsgDialog.SendClickCallback {
     final ListOfWorksAdapter adapter;
     final WorksBean.ContentBean data;
     final int position;
     final ListOfWorkViewHolder holder;

    ListOfWorksAdapter$1(ListOfWorksAdapter adapter, WorksBean.ContentBean contentBean, int position, ListOfWorkViewHolder holder) {
        this.adapter = adapter;
        data = contentBean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void clickSend(String sendMsg) {
        adapter.postComment(data, 1, position, UserManager.getInstance().getLoginBean().getUser().getUsername(), holder, data.id,
                UserManager.getInstance().getLoginBean().getUser().getId(), sendMsg);
    }
}

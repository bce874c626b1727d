/*
 * One page of course items plus a flag saying whether it is the final page.
 */
package com.welravel.main.model.bean;

import com.welravel.component.model.bean.MyCourseItemListBean;

import java.util.ArrayList;
import java.util.List;

public class MyCourseLoadMoreBean {

    private List<MyCourseItemListBean> content;

    private boolean last;

    public List<MyCourseItemListBean> getContent() {
        // When content is null, a new empty list is returned, so adding to it stores nothing in
        // the bean.
        return content == null ? new ArrayList<MyCourseItemListBean>() : content;
    }

    public MyCourseLoadMoreBean setContent(List<MyCourseItemListBean> content) {
        this.content = content;
        return this;
    }

    public boolean isLast() {
        return last;
    }
}

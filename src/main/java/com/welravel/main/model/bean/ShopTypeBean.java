/*
 * Model tagged as task or prize, carrying task and product lists and two flags. compareTo orders
 * beans by type.
 */
package com.welravel.main.model.bean;

import com.welravel.component.model.bean.SimpleProductListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeBean implements Comparable<ShopTypeBean> {

    //拥有两种类型：任务、大奖池
    public static final int TASK_TYPE = 0;
    public static final int PRIZE_TYPE = 1;
    public int type = TASK_TYPE;
    public List<UserTaskListBean> userTaskList = new ArrayList<>();
    public List<SimpleProductListBean> productList = new ArrayList<>();
    public boolean isRecommendTask;
    public boolean isConvertPrize;

    @Override
    public int compareTo(ShopTypeBean o) {
        // With the type values 0 and 1, task beans sort before prize beans: 0 - 1 = -1.
        return this.type - o.type;
    }
}

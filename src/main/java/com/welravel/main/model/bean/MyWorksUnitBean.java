package com.welravel.main.model.bean;

/**
 * The unit of a lesson, for opening its course detail.
 */
public class MyWorksUnitBean {
    private String planId;
    private String unitId;
    private int type;

    public String getPlanId() {
        return planId;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getType() {
        return type;
    }
}

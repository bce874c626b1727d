package com.welravel.componentclassroom.module.compose;

//基础分组
public class BaseGroup {
    /**
     * Plain holder. groupName starts as null and isChecked as false.
     */
    public String groupName;//分组名称
    public boolean isChecked;//该分组是否被选中
}

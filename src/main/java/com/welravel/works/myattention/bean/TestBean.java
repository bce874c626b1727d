package com.welravel.works.myattention.bean;

/**
 * One row of the follows list: a child's name and age.
 */
public class TestBean {
    private String name;
    private String age;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}

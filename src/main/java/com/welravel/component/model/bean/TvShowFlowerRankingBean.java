/*
 * Holds a flower ranking: a list of student rows plus two single rows, one for the teacher and one
 * for a student, all using the same item bean. The list getter returns a new empty list when
 * unset, while both single-row getters may return null. Two nested greenDAO converters store a
 * single row and a row list as JSON text through Gson, so the ranking can be kept in database
 * columns.
 */
package com.welravel.component.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * • studentFlowerItemList    学员小红花列表 @JsonProperty("studentFlowerItemList")
 * [
 * • userId  	    用户id  @JsonProperty("userId")
 * • username	        用户名 @JsonProperty("username")
 * • head		    头像 @JsonProperty("head")
 * • flower		    鲜花 @JsonProperty("flower")
 * • sort		    排序 @JsonProperty("sort")
 * • recordId		    小红花记录id @JsonProperty("recordId")
 * ]
 * • teacherFlower      自己的小红花相关数据 @JsonProperty("teacherFlower")
 * [
 * • userId  	    用户id  @JsonProperty("userId")
 * • username	        用户名 @JsonProperty("username")
 * • head		    头像 @JsonProperty("head")
 * • flower		    鲜花 @JsonProperty("flower")
 * • sort		    排序 @JsonProperty("sort")
 * • recordId		    小红花记录id @JsonProperty("recordId")
 * ]
 */
public class TvShowFlowerRankingBean {
    private List<TeacherStudentFlowerItemBean> studentFlowerItemList;
    private TeacherStudentFlowerItemBean teacherFlower;
    /**
     * Not listed in the class javadoc, though it shares the item type with teacherFlower.
     */
    private TeacherStudentFlowerItemBean studentFlower;

    /**
     * Stores the given references unchanged; a null list passed here is still reported as empty by
     * getStudentFlowerItemList.
     */
    public TvShowFlowerRankingBean(List<TeacherStudentFlowerItemBean> studentFlowerItemList, TeacherStudentFlowerItemBean teacherFlower, TeacherStudentFlowerItemBean studentFlower) {
        this.studentFlowerItemList = studentFlowerItemList;
        this.teacherFlower = teacherFlower;
        this.studentFlower = studentFlower;
    }

    public TvShowFlowerRankingBean() {
    }

    public TeacherStudentFlowerItemBean getStudentFlower() {
        return studentFlower;
    }

    public TvShowFlowerRankingBean setStudentFlower(TeacherStudentFlowerItemBean studentFlower) {
        this.studentFlower = studentFlower;
        return this;
    }

    public List<TeacherStudentFlowerItemBean> getStudentFlowerItemList() {
        // The empty list is created fresh on each call and never stored, so adding to it leaves
        // the bean unchanged.
        if (studentFlowerItemList == null) {
            return new ArrayList<>();
        }
        return studentFlowerItemList;
    }

    public TvShowFlowerRankingBean setStudentFlowerItemList(List<TeacherStudentFlowerItemBean> studentFlowerItemList) {
        this.studentFlowerItemList = studentFlowerItemList;
        return this;
    }

    public TeacherStudentFlowerItemBean getTeacherFlower() {
        return teacherFlower;
    }

    public TvShowFlowerRankingBean setTeacherFlower(TeacherStudentFlowerItemBean teacherFlower) {
        this.teacherFlower = teacherFlower;
        return this;
    }

    /**
     * Single-row converter; a plain Class token is enough because no generic type is involved.
     */
    public static class TeacherStudentFlowerItemBeanCovert implements PropertyConverter<TeacherStudentFlowerItemBean, String> {
        @Override
        public TeacherStudentFlowerItemBean convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, TeacherStudentFlowerItemBean.class);
        }

        @Override
        public String convertToDatabaseValue(TeacherStudentFlowerItemBean entityProperty) {
            // A null row becomes a null column rather than the text "null", and a null column
            // reads back as null.
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }

    }

    /**
     * List converter; the TypeToken keeps the element type so Gson builds item beans instead of
     * generic maps. A null list is written as the text "null", which reads back as null.
     */
    public static class TeacherStudentFlowerItemBeanListCovert implements PropertyConverter<List<TeacherStudentFlowerItemBean>, String> {
        @Override
        public List<TeacherStudentFlowerItemBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<TeacherStudentFlowerItemBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<TeacherStudentFlowerItemBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }
}

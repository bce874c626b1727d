/*
 * Holds one learner's course page data: profile and progress figures, promotional and introduction
 * text, a grouped set of course items, a flat item list and an untyped object list. The nested
 * group bean splits course items into today's and future lists with tip strings. Three nested
 * converters let greenDAO store the list-of-strings, list-of-items and group values as JSON text
 * columns by round-tripping them through Gson. Most getters hand back the stored field as is, but
 * the object list and the group's lists return a new empty list when unset.
 */
package com.welravel.component.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MyCourseBean {
    //    • head						头像 @JsonProperty("head")
//    • userName				用户名 @JsonProperty("userName")
//    • level							学习等级 @JsonProperty("level")
//    • levelValue				等级的值 @JsonProperty("levelValue")
//    • levelCount				总等级数 @JsonProperty("levelCount")
//    • studyDays				已经学习的天数 @JsonProperty("studyDays")
//    • stydyingWeek		学习到了第几周 @JsonProperty("stydyingWeek")
//    • works						成就数 @JsonProperty("works")
//    • adContent				广告语 @JsonProperty("adContent")

//    • StudentCourseListGroup 我的课程拆组 @JsonProperty("studentCourseListGroup")
//    • StudentCourseItemList 我的课程信息 @JsonProperty("studentCourseItemList")
    private List<Object> mObjectList;

    /**
     * Returns a fresh empty ArrayList when the field is unset. That list is not stored, so items
     * added to it never reach the bean; call setObjectList first when the caller needs to fill it.
     */
    public List<Object> getObjectList() {
        if (mObjectList == null) {
            return new ArrayList<>();
        }
        return mObjectList;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters further down; the list
     * reference is kept as given, not copied.
     */
    public MyCourseBean setObjectList(List<Object> objectList) {
        mObjectList = objectList;
        return this;
    }

    private String head;
    private String userName;
    private String level;
    private int levelValue;
    private int levelCount;
    private int studyDays;
    private int stydyingWeek;
    private String works;
    private String adContent;
    private String adUrl;
    private String introduceContent;
    private String introduceUrl;
    private int introduceWindow;
    private String introduceJson;
    private int introduceMoney;

    /**
     * Parameters follow the field order, with the two course collections last. Lists passed in are
     * stored by reference, so later edits to them show through the bean.
     */
    public MyCourseBean(String head, String userName, String level, int levelValue, int levelCount, int studyDays, int stydyingWeek, String works, String adContent, String adUrl, String introduceContent, String introduceUrl, int introduceWindow, String introduceJson, int introduceMoney, StudentCourseListGroupBean studentCourseListGroup, List<MyCourseItemListBean> studentCourseItemList) {
        this.head = head;
        this.userName = userName;
        this.level = level;
        this.levelValue = levelValue;
        this.levelCount = levelCount;
        this.studyDays = studyDays;
        this.stydyingWeek = stydyingWeek;
        this.works = works;
        this.adContent = adContent;
        this.adUrl = adUrl;
        this.introduceContent = introduceContent;
        this.introduceUrl = introduceUrl;
        this.introduceWindow = introduceWindow;
        this.introduceJson = introduceJson;
        this.introduceMoney = introduceMoney;
        this.studentCourseListGroup = studentCourseListGroup;
        this.studentCourseItemList = studentCourseItemList;
    }

    /**
     * No-argument form; it leaves every reference field null and every int at zero until setters
     * or a deserializer fill them.
     */
    public MyCourseBean() {
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public int getStydyingWeek() {
        return stydyingWeek;
    }

    public void setStydyingWeek(int stydyingWeek) {
        this.stydyingWeek = stydyingWeek;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getIntroduceContent() {
        return introduceContent;
    }

    public void setIntroduceContent(String introduceContent) {
        this.introduceContent = introduceContent;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public int getIntroduceWindow() {
        return introduceWindow;
    }

    public void setIntroduceWindow(int introduceWindow) {
        this.introduceWindow = introduceWindow;
    }

    public String getIntroduceJson() {
        return introduceJson;
    }

    public void setIntroduceJson(String introduceJson) {
        this.introduceJson = introduceJson;
    }

    public int getIntroduceMoney() {
        return introduceMoney;
    }

    public void setIntroduceMoney(int introduceMoney) {
        this.introduceMoney = introduceMoney;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }


    /**
     * Unlike the object list, these two are returned as stored, so getStudentCourseListGroup and
     * getStudentCourseItemList can yield null when the data lacked them.
     */
    private StudentCourseListGroupBean studentCourseListGroup;
    private List<MyCourseItemListBean> studentCourseItemList;

    public StudentCourseListGroupBean getStudentCourseListGroup() {
        return studentCourseListGroup;
    }

    public void setStudentCourseListGroup(StudentCourseListGroupBean studentCourseListGroup) {
        this.studentCourseListGroup = studentCourseListGroup;
    }

    public List<MyCourseItemListBean> getStudentCourseItemList() {
        return studentCourseItemList;
    }

    public void setStudentCourseItemList(List<MyCourseItemListBean> studentCourseItemList) {
        this.studentCourseItemList = studentCourseItemList;
    }

    /**
     * • StudentCourseListGroup 我的课程拆组 @JsonProperty("studentCourseListGroup")
     * [
     * • futureList 以后的课 @JsonProperty("futureList")
     * • todayList 今天正在上的课 @JsonProperty("todayList")
     * • tips 顶部提示 @JsonProperty("tips")
     * ]
     */
    public static class StudentCourseListGroupBean {
        private List<MyCourseItemListBean> futureList;
        private List<MyCourseItemListBean> todayList;
        private List<String> tips;

        /**
         * Returns a new empty list on null and does not save it back, so callers can iterate
         * without a null check but cannot fill the group through the result.
         */
        public List<String> getTips() {
            if (tips == null) {
                return new ArrayList<>();
            }
            return tips;
        }

        /**
         * Chainable; each of the group's three setters returns the group itself.
         */
        public StudentCourseListGroupBean setTips(List<String> tips) {
            this.tips = tips;
            return this;
        }

        /**
         * Same null rule as getTips.
         */
        public List<MyCourseItemListBean> getFutureList() {
            if (futureList == null) {
                return new ArrayList<>();
            }
            return futureList;
        }

        public StudentCourseListGroupBean setFutureList(List<MyCourseItemListBean> futureList) {
            this.futureList = futureList;
            return this;
        }

        /**
         * Same null rule as getTips.
         */
        public List<MyCourseItemListBean> getTodayList() {
            if (todayList == null) {
                return new ArrayList<>();
            }
            return todayList;
        }

        public StudentCourseListGroupBean setTodayList(List<MyCourseItemListBean> todayList) {
            this.todayList = todayList;
            return this;
        }
    }

    /**
     * greenDAO converter for a List<String> column stored as a JSON array string. The anonymous
     * TypeToken subclass keeps the generic element type that erasure would drop, so Gson builds
     * real String elements.
     */
    public static class StringCovert implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // Gson returns null for a null database value, so a missing column maps back to a null
            // list rather than an empty one.
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // A null list is written as the text "null", which convertToEntityProperty reads back
            // as null, so the round trip still ends at null.
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Uses the same scheme as StringCovert for lists of course items. Without the TypeToken, Gson
     * would fill the list with generic maps instead of MyCourseItemListBean objects, and reading
     * an element as an item would throw ClassCastException.
     */
    public static class MyCourseItemListCovert implements PropertyConverter<List<MyCourseItemListBean>, String> {
        @Override
        public List<MyCourseItemListBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<MyCourseItemListBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<MyCourseItemListBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Single-object converter for the group bean, so a plain Class token is enough for Gson here.
     */
    public static class StudentCourseListGroupBeanCovert implements PropertyConverter<StudentCourseListGroupBean, String> {
        @Override
        public StudentCourseListGroupBean convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, StudentCourseListGroupBean.class);
        }

        @Override
        public String convertToDatabaseValue(StudentCourseListGroupBean entityProperty) {
            // Null is passed through as a null column instead of the text "null" that the list
            // converters would write; reading a null column back also gives null.
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }

    }
}

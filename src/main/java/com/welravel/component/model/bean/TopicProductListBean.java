/*
 * Holds one page of points-mall products together with its paging counts and flags, with a setter
 * for each field and two constructors so the page can be rebuilt either at once or field by field.
 * The pageable, sort and content fields are objects rather than plain values, so the three nested
 * PropertyConverter classes turn each one into a JSON string with Gson for storage and parse it
 * back when read. Each converter creates a new Gson on every call and keeps no state of its own.
 */
package com.welravel.component.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * One page of a points-mall topic's products, kept for the next start.
 */
public class TopicProductListBean {

    /**
     * Stored through PagableBeanCovert; PageableBean declares no fields, so its JSON is an empty
     * object.
     */
    private PageableBean pageable;
    private int totalPages;
    private int totalElements;
    private boolean last;
    private int number;
    private int size;
    private int numberOfElements;
    /**
     * Stored through SortBeanCovert; SortBean also declares no fields, so it round-trips as an
     * empty object.
     */
    private SortBean sort;
    private boolean first;
    private boolean empty;
    /**
     * Stored through ListCovert as one JSON array string, so the whole page of products is kept in
     * a single value rather than as separate rows.
     */
    private List<SimpleProductListBean> content;

    /**
     * Parameters follow the field order. Several neighbours share a type, such as totalPages and
     * totalElements or last and first, so a caller that passes them in the wrong order still
     * compiles but stores swapped values.
     */
    public TopicProductListBean(PageableBean pageable, int totalPages, int totalElements, boolean last, int number, int size, int numberOfElements, SortBean sort, boolean first, boolean empty, List<SimpleProductListBean> content) {
        this.pageable = pageable;
        this.totalPages = totalPages;
        this.totalElements = totalElements;
        this.last = last;
        this.number = number;
        this.size = size;
        this.numberOfElements = numberOfElements;
        this.sort = sort;
        this.first = first;
        this.empty = empty;
        this.content = content;
    }

    public TopicProductListBean() {
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Reads the same field as isLast.
     */
    public boolean getLast() {
        return last;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public SortBean getSort() {
        return sort;
    }

    public void setSort(SortBean sort) {
        this.sort = sort;
    }

    public boolean getFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean getEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public List<SimpleProductListBean> getContent() {
        return content;
    }

    public void setContent(List<SimpleProductListBean> content) {
        this.content = content;
    }

    public static class PagableBeanCovert implements PropertyConverter<PageableBean, String> {
        @Override
        public PageableBean convertToEntityProperty(String databaseValue) {
            // Gson returns null for a null string, so a stored null comes back as a null
            // PageableBean.
            return new Gson().fromJson(databaseValue, PageableBean.class);
        }

        @Override
        public String convertToDatabaseValue(PageableBean entityProperty) {
            // A null PageableBean becomes the text "null", which convertToEntityProperty then
            // reads back as null.
            return new Gson().toJson(entityProperty);
        }
    }

    public static class SortBeanCovert implements PropertyConverter<SortBean, String> {
        @Override
        public SortBean convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, SortBean.class);
        }

        @Override
        public String convertToDatabaseValue(SortBean entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    public static class ListCovert implements PropertyConverter<List<SimpleProductListBean>, String> {
        @Override
        public List<SimpleProductListBean> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
            // drop, so Gson builds SimpleProductListBean objects rather than generic maps; a
            // stored array of two objects comes back as a list of size two.
            return new Gson().fromJson(databaseValue, new TypeToken<List<SimpleProductListBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<SimpleProductListBean> entityProperty) {
            // Writes the list in its current order, and convertToEntityProperty returns the
            // elements in that same order.
            return new Gson().toJson(entityProperty);
        }
    }
}

/*
 * Holds one user's answer-question record: avatar head, user id and name, two page indices, and a
 * flower total kept as a string. Setters return this for chaining. The head, userId and username
 * getters turn null into an empty string; the other getters return fields as stored.
 */
package com.welravel.componentclassroom.model.bean;

/**
 * 功能 TV课答题
 */
public class TvShowAnswerQuestionItemBean {
    private String head;
    private int pageRecordInex;
    private int rewardBearCoinPageIndex;
    /**
     * Kept as a string and returned as stored, so unlike the name fields it can be null. Callers
     * that parse it as a number must handle both null and non-numeric text.
     */
    private String totalFlowerCount;
    private String userId;
    private String username;

    public String getHead() {
        return head == null ? "" : head;
    }

    public TvShowAnswerQuestionItemBean setHead(String head) {
        this.head = head;
        return this;
    }

    /**
     * A primitive index, so it reads 0 when unset.
     */
    public int getPageRecordInex() {
        return pageRecordInex;
    }

    public TvShowAnswerQuestionItemBean setPageRecordInex(int pageRecordInex) {
        this.pageRecordInex = pageRecordInex;
        return this;
    }

    public int getRewardBearCoinPageIndex() {
        return rewardBearCoinPageIndex;
    }

    public TvShowAnswerQuestionItemBean setRewardBearCoinPageIndex(int rewardBearCoinPageIndex) {
        this.rewardBearCoinPageIndex = rewardBearCoinPageIndex;
        return this;
    }

    public String getTotalFlowerCount() {
        return totalFlowerCount;
    }

    public TvShowAnswerQuestionItemBean setTotalFlowerCount(String totalFlowerCount) {
        this.totalFlowerCount = totalFlowerCount;
        return this;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public TvShowAnswerQuestionItemBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public TvShowAnswerQuestionItemBean setUsername(String username) {
        this.username = username;
        return this;
    }
}

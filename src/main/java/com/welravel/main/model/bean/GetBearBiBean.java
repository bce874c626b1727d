/*
 * Holds an account, sign-in information, a task list and a product list, with plain getters and
 * setters. The nested SignInInfoBean keeps a run length and a list of per-date SignStatusesBean
 * entries. No field has a default, so each getter returns null or zero until its setter is called.
 */
package com.welravel.main.model.bean;

import com.welravel.component.model.bean.SimpleProductListBean;

import java.util.List;

public class GetBearBiBean {


    /**
     * AccountBean and UserTaskListBean are used without imports, so they come from this same
     * package.
     */
    private AccountBean account;
    private SignInInfoBean signInInfo;
    private List<UserTaskListBean> userTaskList;

    private List<SimpleProductListBean> simpleProductList;

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public SignInInfoBean getSignInInfo() {
        return signInInfo;
    }

    public void setSignInInfo(SignInInfoBean signInInfo) {
        this.signInInfo = signInInfo;
    }

    /**
     * Returns the stored list itself, which is null until set, so callers must check before
     * iterating.
     */
    public List<UserTaskListBean> getUserTaskList() {
        return userTaskList;
    }

    public void setUserTaskList(List<UserTaskListBean> userTaskList) {
        this.userTaskList = userTaskList;
    }

    public List<SimpleProductListBean> getSimpleProductList() {
        return simpleProductList;
    }

    public void setSimpleProductList(List<SimpleProductListBean> simpleProductList) {
        this.simpleProductList = simpleProductList;
    }

    public static class SignInInfoBean {
        /**
         * Count of consecutive sign-ins; it defaults to 0 and is not derived from signStatuses
         * here.
         */
        private int continuousSignInNumber;
        private List<SignStatusesBean> signStatuses;

        public int getContinuousSignInNumber() {
            return continuousSignInNumber;
        }

        public void setContinuousSignInNumber(int continuousSignInNumber) {
            this.continuousSignInNumber = continuousSignInNumber;
        }

        public List<SignStatusesBean> getSignStatuses() {
            return signStatuses;
        }

        public void setSignStatuses(List<SignStatusesBean> signStatuses) {
            this.signStatuses = signStatuses;
        }

        /**
         * One entry per date, with signed and today flags and an amount.
         */
        public static class SignStatusesBean {
            private boolean isSigned;
            private boolean isToday;
            /**
             * Kept as an unparsed string.
             */
            private String signDate;
            private int amount;

            public boolean isIsSigned() {
                return isSigned;
            }

            public void setIsSigned(boolean isSigned) {
                this.isSigned = isSigned;
            }

            public boolean isIsToday() {
                return isToday;
            }

            public void setIsToday(boolean isToday) {
                this.isToday = isToday;
            }

            public String getSignDate() {
                return signDate;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }
        }
    }

}

package com.welravel.main.model.bean;

import java.util.List;

/**
 * The area-code list (assets/country.json): categories, each with its countries and their codes.
 */
public class CountryBean {

    private List<PayloadBean> payload;

    public List<PayloadBean> getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private String category;
        private List<ListBean> list;

        public String getCategory() {
            return category;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String area;
            private String areaCode;
            private String category;

            public String getArea() {
                return area;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}

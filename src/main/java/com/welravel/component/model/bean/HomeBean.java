/*
 * Holds the home page's four lists (banners, buttons, products, advertisements) and supplies, for
 * each, a greenDAO PropertyConverter that writes the list as one JSON text value and reads it back
 * with Gson. The nested item classes have no setters, so their fields are filled only by Gson's
 * reflection, as happens when a converter reads a stored value.
 */
package com.welravel.component.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The home page as last loaded, kept for the next start.
 */
public class HomeBean {

    /**
     * Each list has a matching converter below that turns it into JSON text and back.
     */
    private List<BannersBean> banners;
    private List<ButtonsBean> buttons;
    private List<ProductsBean> products;
    private List<AdvertisesBean> advertises;

    /**
     * The lists are kept as passed, not copied, so later changes to them show in this bean.
     */
    public HomeBean(List<BannersBean> banners, List<ButtonsBean> buttons, List<ProductsBean> products, List<AdvertisesBean> advertises) {
        this.banners = banners;
        this.buttons = buttons;
        this.products = products;
        this.advertises = advertises;
    }

    public HomeBean() {
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public List<AdvertisesBean> getAdvertises() {
        return advertises;
    }

    public void setAdvertises(List<AdvertisesBean> advertises) {
        this.advertises = advertises;
    }

    /**
     * Each call makes a new Gson; a null list becomes the text null, which reads back as null, and
     * an empty list becomes [], which reads back as an empty list.
     */
    public static class BannersCovert implements PropertyConverter<List<BannersBean>, String> {
        @Override
        public List<BannersBean> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the element type at runtime; with a plain
            // List.class Gson would give maps instead of BannersBean items.
            return new Gson().fromJson(databaseValue, new TypeToken<List<BannersBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<BannersBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Same JSON scheme as BannersCovert, for the button list.
     */
    public static class ButtonsCovert implements PropertyConverter<List<ButtonsBean>, String> {
        @Override
        public List<ButtonsBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<ButtonsBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ButtonsBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Same JSON scheme for the product list; a product whose JSON lacks systemCourse reads back as
     * false.
     */
    public static class ProductsCovert implements PropertyConverter<List<ProductsBean>, String> {
        @Override
        public List<ProductsBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<ProductsBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ProductsBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Same JSON scheme for the advertisement list, which holds phone and pad images side by side.
     */
    public static class AdvertisesCovert implements PropertyConverter<List<AdvertisesBean>, String> {
        @Override
        public List<AdvertisesBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<AdvertisesBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<AdvertisesBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /** One of the home page's banners: its image and the page it opens. */
    public static class BannersBean extends SimpleBannerInfo {
        private String banner;
        private String url;

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The banner library loads this value as the slide's image, so it returns banner rather
         * than url.
         */
        @Override
        public Object getXBannerUrl() {
            return banner;
        }
    }

    /** One of the home page's buttons: its icon, title and the page it opens. */
    public static class ButtonsBean {
        private String icon;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /** One of the home page's courses for sale: its texts, price and the page it opens. */
    public static class ProductsBean {
        /**
         * Every product field but systemCourse is text, price and sales included, so they stay as
         * written in the JSON with no number parsing here.
         */
        private String title;
        private String desc;
        private String block;
        private String period;
        private String label;
        private String price;
        private String original;
        private String isClose;
        private String sales;
        private String section;
        private String url;
        /**
         * Being a primitive, it stays false when the JSON leaves it out.
         */
        private boolean systemCourse;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBlock() {
            return block;
        }

        public String getPeriod() {
            return period;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal() {
            return original;
        }

        public String getIsClose() {
            return isClose;
        }

        public String getSales() {
            return sales;
        }

        public String getSection() {
            return section;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Gson reads and writes the field itself, not this getter, so renaming the getter does not
         * change the JSON.
         */
        public boolean isSystemCourse() {
            return systemCourse;
        }
    }

    /**
     * One of the home page's advertisements: its image for a phone or a pad (imageType PHONE or
     * PAD) and the page it opens.
     */
    public static class AdvertisesBean {
        private String id;
        private String imageType;
        private String image;
        private String url;

        public String getId() {
            return id;
        }

        public String getImageType() {
            return imageType;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}

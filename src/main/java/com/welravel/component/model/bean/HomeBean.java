package com.welravel.component.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The home page as last loaded, kept for the next start.
 */
public class HomeBean {

    private List<BannersBean> banners;
    private List<ButtonsBean> buttons;
    private List<ProductsBean> products;
    private List<AdvertisesBean> advertises;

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

    public static class BannersCovert implements PropertyConverter<List<BannersBean>, String> {
        @Override
        public List<BannersBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<BannersBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<BannersBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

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

    /** One of the home page's banners; its fields come with the home screen. */
    public static class BannersBean {
    }

    /** One of the home page's buttons; its fields come with the home screen. */
    public static class ButtonsBean {
    }

    /** One of the home page's products; its fields come with the home screen. */
    public static class ProductsBean {
    }

    /** One of the home page's advertises; its fields come with the home screen. */
    public static class AdvertisesBean {
    }
}

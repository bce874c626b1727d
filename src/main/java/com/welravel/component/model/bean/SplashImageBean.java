package com.welravel.component.model.bean;

import java.util.List;

/**
 * The app's start-up configuration (home/v2/config/appInit): whether the child's profile is
 * filled in, the token, and the start-up images for phones and pads.
 */
public class SplashImageBean {

    private boolean userInfoProfile;
    private String token;
    private List<StarupsBean> starups;

    public boolean isUserInfoProfile() {
        return userInfoProfile;
    }

    public String getToken() {
        return token;
    }

    public List<StarupsBean> getStarups() {
        return starups;
    }

    public static class StarupsBean {
        /**
         * PHONE or PAD.
         */
        private String imageType;
        private String image;
        private String url;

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

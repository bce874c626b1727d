/*
 * Banner item on the XBanner SimpleBannerInfo base; the banner reads its image source through
 * getXBannerUrl, which returns otherUrl, not coverUrl or resourceUrl.
 */
package com.welravel.works.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class WorksBannerBean extends SimpleBannerInfo {
    public String advertSize;
    public String clientType;
    public String coverUrl;
    public String otherUrl;
    public String resourceUrl;
    public String id;
    public String type;
    public String userType;
    public String advertType;


    @Override
    public Object getXBannerUrl() {
        return otherUrl;
    }
}

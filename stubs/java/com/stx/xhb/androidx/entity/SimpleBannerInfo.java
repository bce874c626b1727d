/*
 * Stand-in for XBanner's SimpleBannerInfo: the base of a banner item (see XBanner).
 */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}

/*
 * Callbacks for each profile-page step (user info, OSS keys, background upload), each with success
 * and failure variants; upload success yields the image URL.
 */
package com.welravel.works.mvp.view;

import com.welravel.component.oss.OssKeys;
import com.welravel.works.bean.MyHomePageBean;

public interface IMyHomePageView {
    void getUserInfoSuccess(MyHomePageBean userInfo);

    void getUserInfoFailed(String errMsg);

    void getOssKeySuccess(OssKeys keys);

    void getOssKeyFailed(String errMsg);

    void uploadBgImageToOssSuccess(String imageUrl);

    void uploadBgImageToOssFailed(String erromsg);
}

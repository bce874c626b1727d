/*
 * Declares presenter calls for a profile page: a user lookup, an OSS key fetch, an upload that
 * takes OssKeys and a local path, and saving an image path.
 */
package com.welravel.works.mvp.presenter;

import com.welravel.component.oss.OssKeys;

public interface IMyHomePagePresenter {
     void getUserInfo(String queryId, String token);

     void reqeustShape(String companyId, String token);

     void getOssKey(String keyId);

     void uploadBgImageToOss(OssKeys ossKeys, String localImagePath);

     void setUpLoadBgImage(String uid, String imagePath);
}

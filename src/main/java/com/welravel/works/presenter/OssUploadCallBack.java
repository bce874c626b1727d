/*
 * Forwards an OSS upload outcome to the presenter's view: the file URL on success, the error
 * message on failure. Progress is ignored.
 */
package com.welravel.works.presenter;

import com.welravel.component.oss.OssCallBack;

class OssUploadCallBack implements OssCallBack {
    final MyHomePagePresenter presenter;

    OssUploadCallBack(MyHomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String url) {
        presenter.view.uploadBgImageToOssSuccess(url);
    }

    @Override
    public void onFailuer(int errorCode, String errorMessage) {
        presenter.view.uploadBgImageToOssFailed(errorMessage);
    }

    @Override
    public void onProgress(int progress) {

    }
}

// Stand-in for the one-key login SDK's authorisation page look (see OneKeyLoginManager): the page
// never opens here, so what the app sets is not kept.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}

/*
 * RouterServicie supplies the user fragment through IRouterService: a new WebViewFragment whose
 * argument bundle sets the SHOWBAR key to true before the fragment is returned.
 */
package com.welravel.modulehybird;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welravel.component.constants.RouteKeys;
import com.welravel.component.impl.IRouterService;
import com.welravel.modulehybird.webview.WebViewFragment;

public class RouterServicie implements IRouterService {

    @Override
    public Fragment newUserFragment() {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(RouteKeys.SHOWBAR.name(), true);
        fragment.setArguments(bundle);
        return fragment;
    }
}

// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry here
// serves. It asks Android for runtime permissions for real: permissions already granted are
// reported at once, the others are requested from a headless androidx Fragment and reported from
// its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one Permission for all the given permissions, granted only if every one is granted.
     * Must be subscribed on the main thread.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
                return;
            }
            helper().request(missing.toArray(new String[0]), result -> {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions),
                        result.granted, result.shouldShowRequestPermissionRationale));
                emitter.onComplete();
            });
        });
    }

    private HelperFragment helper() {
        FragmentManager fm = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        HelperFragment helper = (HelperFragment) fm.findFragmentByTag(TAG);
        if (helper == null) {
            helper = new HelperFragment();
            if (fm.isStateSaved()) {
                fm.beginTransaction().add(helper, TAG).commitNowAllowingStateLoss();
            } else {
                fm.beginTransaction().add(helper, TAG).commitNow();
            }
        }
        return helper;
    }

    interface Callback {
        void onResult(Permission combined);
    }

    /** Headless fragment that owns the system permission requests. */
    public static class HelperFragment extends Fragment {

        private final Map<Integer, Callback> pending = new HashMap<>();
        private int nextCode = 1;

        void request(String[] permissions, Callback callback) {
            int code = nextCode;
            nextCode = nextCode % 0xff + 1;
            pending.put(code, callback);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback callback = pending.remove(requestCode);
            if (callback == null) {
                return;
            }
            // An interrupted request comes back with no results and counts as denied.
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            callback.onResult(new Permission(TextUtils.join(", ", permissions), granted, rationale));
        }
    }
}

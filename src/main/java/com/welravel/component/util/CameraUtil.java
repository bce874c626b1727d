/*
 * Reports whether the device's cameras can be used through the camera2 API. It answers true only
 * when at least one camera exists, every id is non-blank and no camera reports the LEGACY hardware
 * level.
 */
package com.welravel.component.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * @desc : camera 相关的辅助类
 * @revise :
 */
public class CameraUtil {

    /**
     * 判断相机是否支持 camera2
     * 判断条件：存在相机，且所有相机 id 有效、SupportedHardwareLevel 都不是 LEGACY
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasCamera2(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] idList = manager.getCameraIdList();
            // This stays false until the loop has checked every camera, so any early return inside
            // the loop yields false.
            boolean notNull = false;
            if (idList.length != 0) {
                for (final String str : idList) {
                    if (str == null || str.trim().isEmpty()) {
                        return notNull;
                    }
                    final CameraCharacteristics characteristics = manager.getCameraCharacteristics(str);
                    // If the level is absent, this unboxing throws, and the catch below turns that
                    // into false.
                    final int supportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

                    if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        return notNull;
                    }
                }
                notNull = true;
            }
            return notNull;
        } catch (Throwable ignore) {
            return false;
        }
    }
}

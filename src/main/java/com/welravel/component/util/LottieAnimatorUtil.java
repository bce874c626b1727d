package com.welravel.component.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Plays Lottie animations from raw resources or from files of a downloaded course, and tells
 * the listener when one starts and ends. An animation that can't be loaded ends at once.
 */
public class LottieAnimatorUtil {
    private static final String TAG = "LottieAnimatorUtil";

    public static void showLottieByRaw(LottieAnimationView view, int rawRes, boolean loop, OnLottieAnimatorListener listener) {
        showLottieByRaw(view, rawRes, loop ? LottieDrawable.INFINITE : 0, listener);
    }

    /** repeatCount: how many times it plays again after the first time. */
    public static void showLottieByRaw(LottieAnimationView view, int rawRes, int repeatCount, OnLottieAnimatorListener listener) {
        prepare(view, repeatCount, listener);
        view.setAnimation(rawRes);
        view.playAnimation();
    }

    public static void showLottieEffectsBySD(LottieAnimationView view, String jsonPath, OnLottieAnimatorListener listener) {
        showLottieEffectsBySD(view.getContext(), view, jsonPath, null, listener);
    }

    /** The animation's JSON file and the folder of its images (null: none). */
    public static void showLottieEffectsBySD(Context context, LottieAnimationView view, String jsonPath, String imagesPath, OnLottieAnimatorListener listener) {
        prepare(view, 0, listener);
        if (imagesPath != null) {
            view.setImageAssetDelegate(asset -> BitmapFactory.decodeFile(new File(imagesPath, asset.getFileName()).getPath()));
        }
        try {
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(jsonPath), jsonPath)
                    .addListener(composition -> {
                        view.setComposition(composition);
                        // Played by its drawable: the view's own play waits until the view is
                        // shown, and callers show its layer when the animation starts.
                        ((LottieDrawable) view.getDrawable()).playAnimation();
                    })
                    .addFailureListener(e -> failed(listener, e));
        } catch (FileNotFoundException e) {
            failed(listener, e);
        }
    }

    private static void prepare(LottieAnimationView view, int repeatCount, OnLottieAnimatorListener listener) {
        view.removeAllAnimatorListeners();
        view.setRepeatCount(repeatCount);
        view.setFailureListener(e -> failed(listener, e));
        if (listener != null) {
            view.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }
            });
        }
    }

    private static void failed(OnLottieAnimatorListener listener, Throwable e) {
        Log.w(TAG, "animation not loaded", e);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    public interface OnLottieAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /** As showLottieByRaw, for an animation given as its JSON text. */
    public static void showLottieByJsonStr(LottieAnimationView view, String json, boolean loop, OnLottieAnimatorListener listener) {
        prepare(view, loop ? LottieDrawable.INFINITE : 0, listener);
        view.setAnimationFromJson(json, null);
        view.playAnimation();
    }
}

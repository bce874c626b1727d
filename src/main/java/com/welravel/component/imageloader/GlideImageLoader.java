/*
 * Static helpers that start a Glide load tied to the view's context and draw the result into that
 * view, either cropped to fill it with rounded corners or cut into a circle.
 */
package com.welravel.component.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL into views with Glide.
 */
public class GlideImageLoader {

    /**
     * Math.max keeps the radius at least 1 pixel, since RoundedCorners rejects 0 or less; the crop
     * runs before the rounding.
     */
    public static void loadRoundCornerImage(String url, int radius, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadRoundCornerImage(String url, int radius, ImageView imageView, int placeholder) {
        // The one placeholder shows while loading and also when the load fails.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}

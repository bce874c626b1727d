/*
 * Turns puzzle zones into ImageViews. The two zoneToImageView overloads map a zone rectangle to
 * screen pixels through HotspotSelectUtil: x and width share one conversion, while y and height
 * also use the background aspect ratio. The view is then placed with setX/setY, given that exact
 * width and height, and filled by Glide at the same size. zoneToOutPiece ignores the rectangle and
 * makes a fixed 70dp square view, meant for a LinearLayout row.
 */
package com.welravel.componentclassroom.widget.puzzle;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.HotspotSelectUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.model.bean.RectBean;
import com.welravel.componentclassroom.model.bean.ZonesBean;

public class ImageUtil {

    /**
     * Builds a new view with FrameLayout params, so absolute setX/setY placement matches a
     * FrameLayout-style parent.
     */
    public static ImageView zoneToImageView(Context context, ZonesBean zonesBean, Double bgAspectRatio, String outFilePath) {
        RectBean rectBean         = zonesBean.getRect();
        int      xLeftTop         = HotspotSelectUtil.getHotspotStartXOrWidth(context, rectBean.getX());
        int      yRightTop        = HotspotSelectUtil.getHotspotStartY(context, bgAspectRatio, rectBean.getY());
        int      width            = HotspotSelectUtil.getHotspotStartXOrWidth(context, rectBean.getW());
        int      initialMaxHeight = HotspotSelectUtil.getHotspotHeight(context, bgAspectRatio, rectBean.getH());
        // the start y may come back negative
        yRightTop = Math.abs(yRightTop);
        LoggerUtil.e(zonesBean.getImage() + "x=" + xLeftTop + ";y=" + yRightTop + ";w=" + width + ";h=" + initialMaxHeight);
        ImageView imageView = new ImageView(context);
        imageView.setX(xLeftTop);
        imageView.setY(yRightTop);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The explicit pixel size replaces the WRAP_CONTENT placeholders, so the view covers
        // exactly the zone's mapped rectangle.
        lp.width = width;
        lp.height = initialMaxHeight;
        imageView.setLayoutParams(lp);
        // outFilePath is joined directly to the image name with no separator added, so it must
        // already end with whatever the name needs. override makes Glide decode at the view's
        // pixel size.
        Glide.with(context).load(outFilePath + zonesBean.getImage()).override(width, initialMaxHeight).into(imageView);
        return imageView;
    }

    /**
     * Repositions and resizes a view the caller already owns. It edits the view's existing layout
     * params, so the view must already have params set; if getLayoutParams returns null, the width
     * assignment throws.
     */
    public static ImageView zoneToImageView(Context context, ImageView imageView, RectBean rect, Double bgAspectRatio, String imagePath) {
        int xLeftTop         = HotspotSelectUtil.getHotspotStartXOrWidth(context, rect.getX());
        int yRightTop        = HotspotSelectUtil.getHotspotStartY(context, bgAspectRatio, rect.getY());
        int width            = HotspotSelectUtil.getHotspotStartXOrWidth(context, rect.getW());
        int initialMaxHeight = HotspotSelectUtil.getHotspotHeight(context, bgAspectRatio, rect.getH());

        // the start y may come back negative
        yRightTop = Math.abs(yRightTop);
        LoggerUtil.e(imagePath + "x=" + xLeftTop + ";y=" + yRightTop + ";w=" + width + ";h=" + initialMaxHeight);
         imageView.setX(xLeftTop);
         imageView.setY(yRightTop);
        // The params are changed in place and then set again so that the view requests a new
        // layout with the new size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = initialMaxHeight;
        imageView.setLayoutParams(lp);
        // Unlike the other overload, imagePath is loaded as a complete path, with no prefix joined
        // to it.
        Glide.with(context).load(imagePath).override(width, initialMaxHeight).into(imageView);
        return imageView;
    }
    public static ImageView zoneToOutPiece(Context context, ZonesBean zonesBean, Double bgAspectRatio, String outFilePath) {

        ImageView imageView = new ImageView(context);
        try {
            zonesBean.getRect();
            int heightImageTxt = Dimensions.dip2px(70);
            int widthImageTxt = Dimensions.dip2px(70);
            // A 70dp square with a 30dp right margin, so pieces added one after another to a
            // horizontal LinearLayout sit spaced apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthImageTxt, heightImageTxt);
            lp.rightMargin = Dimensions.dip2px(30);
            imageView.setLayoutParams(lp);
            Glide.with(context).load(outFilePath + zonesBean.getImage()).into(imageView);
        } catch (Exception e) {
            // Failures are only printed. The view created above is still returned, possibly
            // without layout params or an image.
            e.printStackTrace();
        }
        return imageView;
    }
}

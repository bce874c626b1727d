/*
 * Shows download progress as a bar with a frame-animated image that rides along it and a
 * percentage label that follows the image. setProgress takes a percent from 0 to 100 and rescales
 * it to the bar's max. It then hands the value to progress, which sets the bar, moves the image
 * and label, and starts the image's animation. At 100% the label is swapped for a finished icon
 * and the animation stops. max starts as the bar's max from the layout and changes to
 * images.length * times only once setImagePlayTimes or setAnimationImages runs.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welravel.componentclassroom.R;

public class AnimProgressBar extends LinearLayout {


    private TextView tvProgressNum;
    private ImageView animImage;
    private ProgressBar progressBar;
    private TextView tvDesc;
    /**
     * Cached copy of the bar's max that every position and percent calculation divides by, so
     * initProgress must keep it in step with progressBar.
     */
    private int max;

    //Drawable对象
    private AnimationDrawable mDrawable;
    //每张图片播放次数
    private int times = 10;

    public AnimProgressBar(Context context) {
        this(context, null);
    }

    public AnimProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_anim_progress_bar_layout, this, true);
        progressBar = view.findViewById(R.id.progressBar);
        animImage = view.findViewById(R.id.anim_image);
        tvProgressNum = view.findViewById(R.id.tv_progress_num);
        tvDesc = view.findViewById(R.id.tv_download_desc);
        max = progressBar.getMax();
    }

    /**
     * 设置当前进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Converts a percent into bar units with truncation: with max 250, an input of 50 gives
        // (int)(250 * 0.5) = 125, and an input above 100 yields a value past max.
        progress = (int) (max * ((progress / 100f)));
        progress(progress);
    }

    private void progress(int progress) {
        if (progressBar != null) {
            int targetProgress = (int) ((progress * 1.0f / max * 1.0f) * getMax());//进度条进度
            progressBar.setProgress(targetProgress);
            //计算imageview当前的位置
            int maxWidth = progressBar.getWidth();//进度条的总长度
            float rateProgress = (targetProgress / (max * 1.0f));
            // The image's x is the filled fraction of the bar's width: with a width of 500 and 125
            // of 250 units filled, x = 500 * 0.5 = 250. Before layout the width is 0, so the image
            // lands at the left edge.
            int x = (int) (maxWidth * rateProgress);
            int animWidth = animImage.getWidth() / 2;
            //动画的偏移
            animImage.setX(x + animWidth / 2);
            startAnimation();
            // The percent is 100 divided by max/progress, for example 100 / (250 / 125) = 50. A
            // progress of 0 makes the float divisor infinite and yields 0 instead of throwing.
            int percent = (int) (100.0f / (max * 1.0f / progress));
            tvProgressNum.setText(String.format("%d%%", percent));
            tvProgressNum.setBackgroundResource(R.mipmap.room_icon_download_percent_bg);
            tvDesc.setText(R.string.room_new_chapter);
            //百分比的位置(偏移动画半个宽度来控制居中)
            tvProgressNum.setX(animImage.getX() - animWidth * 6 / 5);
            setTickImage(percent);

        }
    }

    public int getMax() {
        return max;
    }

    /**
     * 设置图片动画的播放次数
     *
     * @param times
     */
    public void setImagePlayTimes(int times) {
        this.times = times;
        initProgress();
    }

    /**
     * 下载过程中图片播放的帧动画
     */

    private int[] images = {
            R.drawable.public_icon_loading_00,
            R.drawable.public_icon_loading_01,
            R.drawable.public_icon_loading_02,
            R.drawable.public_icon_loading_03,
            R.drawable.public_icon_loading_04,
            R.drawable.public_icon_loading_05,
            R.drawable.public_icon_loading_06,
            R.drawable.public_icon_loading_07,
            R.drawable.public_icon_loading_08,
            R.drawable.public_icon_loading_09,
            R.drawable.public_icon_loading_10,
            R.drawable.public_icon_loading_11,
            R.drawable.public_icon_loading_12,
            R.drawable.public_icon_loading_13,
            R.drawable.public_icon_loading_14,
            R.drawable.public_icon_loading_15,
            R.drawable.public_icon_loading_16,
            R.drawable.public_icon_loading_17,
            R.drawable.public_icon_loading_18,
            R.drawable.public_icon_loading_19,
            R.drawable.public_icon_loading_20,
            R.drawable.public_icon_loading_21,
            R.drawable.public_icon_loading_22,
            R.drawable.public_icon_loading_23,
            R.drawable.public_icon_loading_24
    };

    private void initProgress() {
        if (progressBar != null) {
            // The bar length becomes frames times plays per frame, for example 25 * 10 = 250
            // units. max is then re-read so later percent math uses the new scale.
            progressBar.setMax(images.length * times);
            max = progressBar.getMax();
        }
    }

    //对勾的图片
    private void setTickImage(int percent) {
        // Only exactly 100 switches to the finished state, and because percent is truncated, a
        // progress just under max stays below 100.
        if (percent == 100 && tvProgressNum != null && tvDesc != null) {
            //需要在此处设置图片
            tvProgressNum.setText("");
            tvProgressNum.setBackgroundResource(R.mipmap.room_icon_finish_download);
            tvDesc.setText(R.string.room_finish_download);
            stopAnimation();
        }
    }

    public void setAnimationImages(int[] images) {
        this.images = images;
        initProgress();
    }

    private void startAnimation() {
        if (animImage != null) {
            // The image's drawable must be an AnimationDrawable or this cast throws. The reference
            // is kept so stopAnimation can stop the same drawable.
            mDrawable = (AnimationDrawable) animImage.getDrawable();
            mDrawable.start();
        }
    }

    private void stopAnimation() {
        if (mDrawable.isRunning()) {
            mDrawable.stop();
        }
    }
}

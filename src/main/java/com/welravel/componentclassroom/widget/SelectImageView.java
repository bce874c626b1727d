/*
 * Marks taps on hotspot zones over an image. clickImage stores the script bean and zones and then
 * tests the tap against each zone. getHotspotPoint turns a zone's rect into pixel bounds and its
 * type, written into shared fields. drawCircle, showHotspot, setHotSize and playMusic read those
 * fields, so they must run right after getHotspotPoint for the same zone. A hit reports whether
 * the zone type is "right", adds a sized marker view, plays a sound and records the zone's bounds.
 * setShowOtherHotspot marks zones not yet hit, and setViewGone clears the markers and the record.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welravel.component.util.FileUtil;
import com.welravel.component.util.HotspotSelectUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.RectBean;
import com.welravel.componentclassroom.model.bean.TvShowVideoScriptBean;
import com.welravel.componentclassroom.model.bean.ZonesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点区域点击判断与显示
 */
public class SelectImageView extends RelativeLayout {
    private HotspotClickResultCallBack mHotspotClickResultCallBack;
    /**
     * Bounds {startX, startY, endW, endH} of zones already hit; both the repeat check and
     * setShowOtherHotspot compare all four values.
     */
    private List<int[]> list = new ArrayList<>();
    private List<ZonesBean> mList = new ArrayList<>();
    private TvShowVideoScriptBean mScriptBean;
    /**
     * Pixel bounds of the zone last passed to getHotspotPoint; endW and endH are sizes, and endX
     * and endY are the right and bottom edges.
     */
    private int startX, startY, endW, endH, endX, endY;
    private String type;
    private boolean isRight = false;
    private double mRatio;
    private Context mContext;

    public SelectImageView(Context context) {
        super(context);
        mContext = context;
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    public SelectImageView setHotspotClickResultCallBack(HotspotClickResultCallBack hotspotClickResultCallBack) {
        mHotspotClickResultCallBack = hotspotClickResultCallBack;
        return this;
    }

    public interface HotspotClickResultCallBack {
        /**
         * 热点区域点击结果回调
         */
        void hotspotClickResult(boolean isRight);
    }

    public void clickImage(TvShowVideoScriptBean scriptBean, float xPos, float yPos, List<ZonesBean> zones) {
        this.mScriptBean = scriptBean;
        if (scriptBean.getRatioHeight() > 0) {
            // Width over height of the script's reference size; 1920 by 1080 gives about 1.78. The
            // fixed 2.16 is used when the height is not positive.
            mRatio = (double) scriptBean.getRatioWidth() / (double) scriptBean.getRatioHeight();
        } else {
            mRatio = 2.16;
        }
        if (mList != null) {
            mList.clear();
            mList.addAll(zones);
        }
        drawCircle((int) xPos, (int) yPos);
    }

    private void drawCircle(int clickX, int clickY) {
        // Every zone is tested, so overlapping new zones each fire. A tap inside a zone already
        // hit returns from the whole method, and later zones are not tested.
        for (int j = 0; j < mList.size(); j++) {
            getHotspotPoint(j, mRatio);
            if (clickX >= startX && clickX <= endX && clickY >= startY && clickY <= endY) {
                //已点击过的热点不再处理
                if (list != null && list.size() > 0) {
                    for (int[] i : list) {
                        if (i[0] == startX && i[1] == startY && i[2] == endW && i[3] == endH) {
                            return;
                        }
                    }
                }
                if (mHotspotClickResultCallBack != null) {
                    mHotspotClickResultCallBack.hotspotClickResult("right".equals(type));
                }
                showHotspot();
                playMusic();
                // Stored after the marker is shown, so the next tap in this zone is ignored.
                int[] shortsProp = new int[]{startX, startY, endW, endH};
                list.add(shortsProp);
            }
        }
    }

    private void getHotspotPoint(int j, double mRatio) {
        ZonesBean zonesBean = mList.get(j);
        type = zonesBean.getType();
        RectBean rectBean = zonesBean.getRect();
        // Without a positive height, the height comes from the width and mRatio: a width of 2160
        // gives 1000. Rect values become fractions of the script size; x 1080 of 2160 gives 0.5.
        double scriptHeight = mScriptBean.getRatioHeight() > 0 ? (double) mScriptBean.getRatioHeight()
                : (double) mScriptBean.getRatioWidth() / mRatio;
        double x = rectBean.getX() / (double) mScriptBean.getRatioWidth();
        double y = rectBean.getY() / scriptHeight;
        double w = rectBean.getW() / (double) mScriptBean.getRatioWidth();
        double h = rectBean.getH() / scriptHeight;
        // HotspotSelectUtil maps the fractions to values that setHotSize uses as pixel sizes and
        // margins; width and x share one mapping, while y and height also take mRatio.
        startX = HotspotSelectUtil.getHotspotStartXOrWidth(mContext, x);
        startY = HotspotSelectUtil.getHotspotStartY(mContext, mRatio, y);
        endW = HotspotSelectUtil.getHotspotStartXOrWidth(mContext, w);
        endH = HotspotSelectUtil.getHotspotHeight(mContext, mRatio, h);
        endX = startX + endW;
        endY = startY + endH;
        Log.i("niyade", "drawCircle: " + startX + "---------" + startY + "----------" + endX + "-----" + endY + "------" + type);
    }

    private void showHotspot() {
        if ("right".equals(type)) {
            //正确
            View rightView = LayoutInflater.from(mContext).inflate(R.layout.room_hotspot_right, null);
            rlTrue = rightView.findViewById(R.id.rl_true);
            addView(rightView);
            rlTrue.setVisibility(VISIBLE);
            setHotSize(rlTrue);
        } else {
            //错误
            View errorView = LayoutInflater.from(mContext).inflate(R.layout.room_hotspot_error, null);
            rlFalse = errorView.findViewById(R.id.rl_false);
            addView(errorView);
            rlFalse.setVisibility(VISIBLE);
            setHotSize(rlFalse);
        }
    }

    private void setHotSize(RelativeLayout rl) {
        // The cast requires the marker's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) rl.getLayoutParams();
        layoutParams.width = endW;
        layoutParams.height = endH;
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        // The right and bottom margins are the gaps from the zone's far edges to the screen size
        // from HotspotSelectUtil.
        layoutParams.rightMargin = (int) (HotspotSelectUtil.getScreeWidth(mContext) - endX);
        layoutParams.bottomMargin = (int) (HotspotSelectUtil.getScreeHeight(mContext) - endY);
        rl.setLayoutParams(layoutParams);
    }

    /**
     * Runs only after at least one hit. Each zone whose bounds are not recorded gets a marker,
     * without a sound, a callback or being added to the record.
     */
    public void setShowOtherHotspot() {
        if (list != null && list.size() > 0) {
            for (int j = 0; j < mList.size(); j++) {
                getHotspotPoint(j, mRatio);
                for (int[] i : list) {
                    isRight = false;
                    if (i[0] == startX && i[1] == startY && i[2] == endW && i[3] == endH) {
                        isRight = true;
                        break;
                    }
                }
                if (!isRight) {
                    showHotspot();
                }

            }
        }

    }

    private RelativeLayout rlTrue;
    private RelativeLayout rlFalse;

    private void playMusic() {
        String videoPath;
        if ("right".equals(type)) {
            // The path is the raw directory plus the integer resource id; each call makes a new
            // MediaPlayerManager.
            videoPath = FileUtil.getRawPath(mContext) + R.raw.sound_right;
        } else {
            videoPath = FileUtil.getRawPath(mContext) + R.raw.sound_error;
        }
        MediaPlayerManager playerManager = new MediaPlayerManager();
        playerManager.play(videoPath);
    }

    public void setViewGone() {
        // Clearing the record lets every zone be hit again; the zones in mList are kept.
        removeAllViews();
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public void show() {
        // Only GONE and VISIBLE are switched; an INVISIBLE view is left unchanged by both methods.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    public void dimiss() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }
}

/*
 * Stand-in for XBanner (com.stx.xhb.androidx), which no registry here serves: only the members
 * the app calls. A ViewPager of one page per banner item, each inflated from the given layout and
 * handed to the image loader; it turns to the next page every few seconds while playing.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    private static final long AUTO_PLAY_MILLIS = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mPager;
    private final List<Object> mData = new ArrayList<>();
    private int mLayoutId;
    private XBannerAdapter mLoader;
    private OnItemClickListener mClickListener;
    private boolean mAutoPlayAble = true;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size());
            }
            postDelayed(this, AUTO_PLAY_MILLIS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignored here, so pages slide plainly; the library applies the chosen page animation.
     * setCustomPageTransformer does take effect.
     */
    public void setPageTransformer(Transformer transformer) {
    }

    /**
     * Does nothing: this stub draws no indicator dots, which the library shows or hides here.
     */
    public void setPointsIsVisible(boolean visible) {
    }

    public void setCustomPageTransformer(ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(false, transformer);
    }

    /** Whether it turns the pages by itself; startAutoPlay does nothing when not. */
    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
    }

    /** The pages beside the current one show at its sides. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        setClipChildren(!clipChildrenMode);
        mPager.setClipChildren(!clipChildrenMode);
    }

    public void loadImage(XBannerAdapter loader) {
        mLoader = loader;
        mPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setBannerData(int layoutId, List<? extends SimpleBannerInfo> data) {
        mLayoutId = layoutId;
        mData.clear();
        mData.addAll(data);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(mLayoutId, container, false);
                if (mLoader != null) {
                    mLoader.loadBanner(XBanner.this, mData.get(position), view, position);
                }
                view.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(XBanner.this, mData.get(position), v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void startAutoPlay() {
        removeCallbacks(mNext);
        if (mAutoPlayAble) {
            postDelayed(mNext, AUTO_PLAY_MILLIS);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mNext);
    }
}

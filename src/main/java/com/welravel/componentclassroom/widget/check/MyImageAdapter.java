package com.welravel.componentclassroom.widget.check;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pages of the big pictures, one picture each; a tap on a picture goes to the single-click
 * listener.
 */
public class MyImageAdapter extends PagerAdapter {
    private final List<String> mImageUrls;
    private final Context mContext;
    private SingleClickInterface mSingleClickInterface;

    public MyImageAdapter(List<String> imageUrls, Context context) {
        mImageUrls = imageUrls;
        mContext = context;
    }

    public void setSingleClickInterface(SingleClickInterface singleClickInterface) {
        mSingleClickInterface = singleClickInterface;
    }

    @Override
    public int getCount() {
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(mImageUrls.get(position)).into(imageView);
        imageView.setOnClickListener(v -> {
            if (mSingleClickInterface != null) {
                mSingleClickInterface.singleClick();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface SingleClickInterface {
        void singleClick();
    }
}

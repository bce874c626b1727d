/*
 * Share panel entry labelled for saving the image to the gallery. On click it starts a worker
 * thread that writes the in-memory bitmap through ShareUtils.saveBitmap. If imageUrl is set, it
 * starts another thread that downloads the image through Glide and copies the cached file with
 * ShareUtils.copyFile. When both are set, both run, and the gallery gets two files.
 */
package com.welravel.component.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.R;
import com.welravel.component.widget.toast.ToastUtils;

import java.io.File;

public class SavePicView extends ItemView {

    public SavePicView(Context context, ShareInfo info) {
        super(context, info);
    }

    @Override
    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_lb_download);
    }

    @Override
    public void setContent(TextView tv_content) {
        tv_content.setText("保存图片");
    }

    @Override
    public void onViewClicked(View parentView, ShareInfo data) {
        // Missing data shows an error toast and saves nothing.
        if (data == null) {
            ToastUtils.show("分享数据错误");
            return;
        }
        if (data.bitmap != null) {
            // Saving runs off the main thread. ShareUtils posts its toasts back with
            // runOnUiThread, which casts this view's context to an Activity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ShareUtils.saveBitmap(getContext(), data.bitmap);
                }
            }).start();
        }
        if (!TextUtils.isEmpty(data.imageUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File cacheFile = null;
                    try {
                        // downloadOnly at original size puts the full image file in Glide's disk
                        // cache. get() blocks this worker until the file is ready, which is why
                        // this cannot run on the UI thread.
                        FutureTarget<File> target = Glide.with(getContext())
                                .load(data.imageUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        cacheFile = target.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the download threw, cacheFile is still null and copyFile shows the
                    // failure toast instead of copying.
                    ShareUtils.copyFile(getContext(), cacheFile);
                }
            }).start();
        }

    }

}

/*
 * Builds a share poster by inflating a layout off-screen, filling it with the user's avatar, a
 * logo image, an invitation line and a main picture loaded through Glide, then snapshotting the
 * view into mShareInfo.bitmap. The setters must run first: setContext, setShareInfo,
 * setShareInfoTypeBean and, for shareAfter, setQrCodeUrl, because both build methods read these
 * fields without checks. shareImage only produces the bitmap, while shareAfter also draws a QR
 * image and opens a Shareboard whose actions are ShareListener instances. Each listener acts only
 * once the bitmap exists and, when saving, asks for storage permission through the activity stored
 * by the last build call.
 */
package com.welravel.component.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.R;
import com.welravel.component.model.bean.ShareInfoTypeBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.share.ItemView;
import com.welravel.component.share.SavePicView;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.Shareboard;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatView;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 加载分享海报的视图控件，并通过 Shareboard 弹出分享面板
 */
public class ShareImage {
    private String mSensorsEntrancePage;//二维码入口页面
    private String mSensorsCurrentPage;//二维码当前页面
    private Context mContext;
    private FragmentActivity mActivity;
    private ShareInfo mShareInfo;//分享信息
    private ShareInfoTypeBean mShareInfoTypeBean;//分享样式信息
    /**
     * Either Base64-encoded image data or plain text; shareAfter first tries to decode it as an
     * image and otherwise generates a code image from the string.
     */
    private String qrCodeUrl;

    /**
     * 生成分享海报
     * The poster goes into the share info's bitmap, as shareAfter's does.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void shareImage(FragmentActivity mActivity) {
        // Kept for ShareListener, which needs a FragmentActivity to request storage permission
        // when the save action is tapped.
        this.mActivity = mActivity;
        // Inflated with no parent and never attached to a window, so the view exists only to be
        // rendered into a bitmap by BitmapUtil.convertViewToBitmap.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.share_layout, null, false);
        final ImageView shareImage = view.findViewById(R.id.iv_share_image);
        final ImageView avatarImage = view.findViewById(R.id.iv_share_avatar);
        final TextView shareTxt = view.findViewById(R.id.tv_share_desc);
        final ImageView artLogoImage = view.findViewById(R.id.iv_art_logo);

        // Dismissed only when the main share picture arrives or fails, not by the avatar or logo
        // loads.
        LoadingUtils.getInstance().showLoading(mContext, "生成海报中...");
        //设置头像
        Glide.with(mContext)
                .load(UserManager.getInstance().getUserEntity().getHead())
                .placeholder(R.mipmap.public_icon_default_avatar)
                .dontAnimate()
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage);

        //设置推荐语底部图片
        Glide.with(mContext)
                .asBitmap()
                .load(mShareInfoTypeBean.getShareLogo())
                .into(new SimpleTarget<Bitmap>() {
                    // The logo view takes the bitmap's own pixel size, so a 300x60 logo makes the
                    // view 300 by 60 pixels regardless of the layout's declared size.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //按图片尺寸设置控件大小
                        ViewGroup.LayoutParams layoutParams = artLogoImage.getLayoutParams();
                        layoutParams.height = resource.getHeight();
                        layoutParams.width = resource.getWidth();
                        artLogoImage.setLayoutParams(layoutParams);
                        artLogoImage.setImageBitmap(resource);
                    }
                });

        //设置分享图片
        Glide.with(mContext)
                .load(mShareInfoTypeBean.getSharePicOut())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The main picture decides when the poster is ready, so the loading dialog
                        // closes here whether the avatar and logo requests have finished or not.
                        LoadingUtils.getInstance().dismiss();
                        shareTxt.setText(getShareTxt());
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse, so the share colour must be in a form such as "#RRGGBB".
                        shareTxt.setTextColor(Color.parseColor(mShareInfoTypeBean.getShareColour()));
                        shareImage.setImageDrawable(resource);
                        // Snapshots the view as it is now; images from the avatar and logo
                        // requests appear only if they were already delivered to their views.
                        mShareInfo.bitmap = BitmapUtil.convertViewToBitmap(view,
                                resource.getMinimumWidth(), resource.getMinimumHeight());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure no bitmap is produced, so mShareInfo.bitmap keeps whatever
                        // value it had before.
                        LoadingUtils.getInstance().dismiss();
                    }
                });
    }

    /**
     * 生成带二维码的分享海报并弹出分享面板
     */
    public void shareAfter(FragmentActivity fragmentActivity) {
        // Replaces the activity from any earlier call, so listeners from an older board also use
        // this one for permission requests.
        this.mActivity = fragmentActivity;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.share_after_layout, null, false);
        final ImageView shareImage = view.findViewById(R.id.iv_share_image);
        final ImageView avatarImage = view.findViewById(R.id.iv_share_avatar);
        final TextView shareTxt = view.findViewById(R.id.tv_share_desc);
        final ImageView artLogo = view.findViewById(R.id.iv_art_logo_after);
        final ImageView qrCode = view.findViewById(R.id.iv_qrcode);

        LoadingUtils.getInstance().showLoading(mContext, "生成海报中...");
        // These LayoutParams values are in pixels, giving a 140 by 140 pixel QR image inset 80
        // pixels from the left and bottom.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) qrCode.getLayoutParams();
        lp.leftMargin = 80;
        lp.bottomMargin = 80;
        lp.width = 140;
        lp.height = 140;
        qrCode.setLayoutParams(lp);

        //设置头像
        Glide.with(mContext)
                .load(UserManager.getInstance().getUserEntity().getHead())
                .placeholder(R.mipmap.public_icon_default_avatar)
                .dontAnimate()
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage);

        //设置推荐语底部图片
        Glide.with(mContext)
                .asBitmap()
                .load(mShareInfoTypeBean.getShareLogo())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //按图片尺寸设置控件大小
                        ViewGroup.LayoutParams layoutParams = artLogo.getLayoutParams();
                        layoutParams.height = resource.getHeight();
                        layoutParams.width = resource.getWidth();
                        artLogo.setLayoutParams(layoutParams);
                        artLogo.setImageBitmap(resource);
                    }
                });

        //设置分享图片
        Glide.with(mContext)
                .load(mShareInfoTypeBean.getSharePicIn())
                .into(new SimpleTarget<Drawable>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        LoadingUtils.getInstance().dismiss();
                        shareTxt.setText(getShareTxt());
                        shareTxt.setTextColor(Color.parseColor(mShareInfoTypeBean.getShareColour()));

                        Bitmap bitmap;
                        try {
                            // A null result or a thrown exception both fall back to createBarcode
                            // with the same 140 by 140 size the view was given.
                            bitmap = Base64Object.base64ToBitmap(qrCodeUrl);
                            if (bitmap == null) {
                                bitmap = BitmapUtil.createBarcode(qrCodeUrl, 140, 140);
                            }
                            qrCode.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            qrCode.setImageBitmap(BitmapUtil.createBarcode(qrCodeUrl, 140, 140));
                        }
                        shareImage.setBackground(resource);
                        // The QR image and text are set before this snapshot, so they are part of
                        // the bitmap; the picture is set as the background here rather than as
                        // image content.
                        mShareInfo.bitmap = BitmapUtil.convertViewToBitmap(view,
                                resource.getMinimumWidth(), resource.getMinimumHeight());

                        WechatCircleView wechatCircleView = new WechatCircleView(mContext, 3, mShareInfo);
                        SavePicView savePicView = new SavePicView(mContext, mShareInfo);
                        WechatView wechatView = new WechatView(mContext, 3, mShareInfo);

                        // The board is built only after the poster bitmap exists, and the same
                        // bitmap serves as the preview and as the content each action shares.
                        new Shareboard(mContext)
                                .addActionView(wechatView, new ShareListener(wechatView, "微信"))
                                .addActionView(wechatCircleView, new ShareListener(wechatCircleView, "朋友圈分享"))
                                .addActionView(savePicView, new ShareListener(savePicView, "保存图片"))
                                .addBitmapPreviewImage(mShareInfo.bitmap)
                                .show();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LoadingUtils.getInstance().dismiss();
                    }
                });

    }

    /**
     * 点击后各个对应分享控件的声明
     */
    private class ShareListener implements Shareboard.ActionListener {
        /**
         * The action view that performs the real share or save when the board item is clicked.
         */
        private ItemView mItemView;
        /**
         * Label sent with the analytics event to say which channel was chosen.
         */
        private String mViewType;

        private ShareListener(ItemView itemView, String viewType) {
            this.mItemView = itemView;
            this.mViewType = viewType;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onViewClicked(View view) {
            // A click before the poster bitmap exists does nothing, not even the analytics event.
            if (mShareInfo.bitmap != null) {
                // The event is recorded as a success before the action runs and before any
                // permission answer, so a later denial is still reported as success.
                SensorsDataEvent.shareResultEvent(getSensorsEntrancePage(), getSensorsCurrentPage(), mViewType, "成功", null);
                // 保存图片前先申请存储权限
                if (mItemView instanceof SavePicView) {
                    // requestEachCombined emits one combined result, granted only when every
                    // requested permission is granted.
                    new RxPermissions(mActivity)
                            .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    // Reads the share info through the outer instance at the
                                    // moment permission is answered, which is the same object as
                                    // mShareInfo.
                                    mItemView.onViewClicked(view, getShareImage().mShareInfo);
                                } else {
                                    ToastUtils.show(getShareImage().mContext.getString(R.string.public_no_album_permission));
                                }
                            });
                } else {
                    mItemView.onViewClicked(view, mShareInfo);
                }
            }
        }

        private ShareImage getShareImage() {
            return ShareImage.this;
        }
    }

    public String getSensorsEntrancePage() {
        // Null becomes an empty string so the analytics call never receives null.
        return mSensorsEntrancePage == null ? "" : mSensorsEntrancePage;
    }

    /**
     * Returns this so the page setters can be chained with setQrCodeUrl.
     */
    public ShareImage setSensorsEntrancePage(String sensorsEntrancePage) {
        mSensorsEntrancePage = sensorsEntrancePage;
        return this;
    }

    public String getSensorsCurrentPage() {
        return mSensorsCurrentPage == null ? "" : mSensorsCurrentPage;
    }

    public ShareImage setSensorsCurrentPage(String sensorsCurrentPage) {
        mSensorsCurrentPage = sensorsCurrentPage;
        return this;
    }

    /**
     * Must be set before shareImage or shareAfter, since inflation, Glide requests, the loading
     * dialog and the share views all use this context.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
    }

    public void setShareInfoTypeBean(ShareInfoTypeBean shareInfoTypeBean) {
        this.mShareInfoTypeBean = shareInfoTypeBean;
    }

    public ShareImage setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        return this;
    }

    private String getShareTxt() {
        // Logged-in users get their own name in the invitation line; otherwise a fixed name is
        // used.
        if (UserManager.getInstance().isLogin()) {
            return UserManager.getInstance().getUserEntity().getUsername() + "邀你一起来练字";
        } else {
            return "小狐狸邀你一起来练字";
        }
    }
}

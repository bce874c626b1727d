/*
 * A promotional pop-up that shows a coupon's image with a close button; tapping the image reports
 * the coupon name to an optional listener and routes to the coupon's click URL. The coupon comes
 * in through the (Context, CouponBean) constructor, which also records the context that is later
 * used for sizing and image loading. onCreate sets the layout and the window animation, then
 * initView sizes the image, starts the Glide load and wires both views to onClick. A failed image
 * load dismisses the dialog, so a coupon whose image cannot load is not left on screen.
 */
package com.welravel.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.util.Dimensions;
import com.welravel.main.R;
import com.welravel.modulehybird.util.RouterUtil;

public class ActiveDialog extends Dialog  implements View.OnClickListener {

    private Context mContext;

    private CouponBean mCouponBean;
    /**
     * Optional; when it is null, tapping the image still routes and dismisses without reporting.
     */
    private ClickListener mClickLinstener;

    public interface ClickListener{

        void clickListener(String name);

    }

    /**
     * Returns the dialog itself, so the call can be chained after the constructor.
     */
    public ActiveDialog setClickLinstener(ClickListener clickLinstener){
        this.mClickLinstener = clickLinstener;
        return this;
    }

    public ActiveDialog(@NonNull Context context,CouponBean bean) {
        // Delegates to the theme constructor with the shared dialog style; only this constructor
        // stores the context and coupon that initView reads.
        this(context, R.style.public_dialog);

        mContext = context;
        mCouponBean = bean;
    }

    public ActiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ActiveDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_active);
        // Outside taps are ignored, so the dialog closes through its own views or the back key.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            //添加动画
            window.setWindowAnimations(R.style.public_DialogScaleFadeAnimation);
        }

        initView();
    }

    private void initView() {
        ImageView mIvActive = findViewById(R.id.iv_active);
        ImageView mIvClose = findViewById(R.id.iv_close);

        // The cast requires the image's parent in main_dialog_active to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvActive.getLayoutParams();
        // The image spans the screen width less 60dp, and its height keeps a 3:4 width-to-height
        // ratio: on a 1080 px screen where 60dp converts to 180 px, the width is 900 px and the
        // height is 900 / 0.75 = 1200 px.
        params.width = Dimensions.getScreenWidth(mContext) - Dimensions.dip2px(60);
        params.height = (int) ((params.width) / 0.75f);
        mIvActive.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvActive.setLayoutParams(params);


        // Without a coupon no image is loaded, but the click handlers below are still attached.
        if(mCouponBean != null){
            Glide.with(mContext)
                    .load(mCouponBean.getImageUrl())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Dimensions.dip2px(8))))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mIvClose.setVisibility(View.GONE);
                            dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mIvClose.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(mIvActive);
        }

        mIvActive.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        // Both views share this handler and are told apart by their view id.
        int id = view.getId();
        if (id == R.id.iv_active) {
            if(mCouponBean != null){

                if(mClickLinstener != null){
                    // The listener hears the coupon name before navigation is started.
                    mClickLinstener.clickListener(mCouponBean.getName());
                }

                RouterUtil.parseUrlAndJump(mContext, mCouponBean.getClickUrl(),mCouponBean.getWechatId(),mCouponBean.getWechatName());
            }

            // Dismissed whether or not a coupon was set.
            dismiss();

        } else if (id == R.id.iv_close) {
            dismiss();
        }

    }
}

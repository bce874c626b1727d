/*
 * A dialog fragment that plays a Lottie animation built from a JSON string; when the animation
 * ends, a join button appears and pulses with a breathing animation. getInstance packs the
 * animation JSON, an amount and a URL into the fragment arguments, and initData reads them back
 * and uses the views that initView looked up. Tapping join opens the URL through Router with the
 * amount, notifies an optional callback, stops the pulse and dismisses; the close button stops the
 * pulse and dismisses. The shared animation field is set only when the Lottie animation ends,
 * which is why the start and stop methods check it for null.
 */
package com.welravel.main.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.widget.BaseDialogFragment;
import com.welravel.main.R;
import com.welravel.modulehybird.webview.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 首次付款后弹窗
 */
public class FristPayToCastDialog extends BaseDialogFragment {

    private LottieAnimationView ivDialogImg;
    private ImageView ivDialogClose;
    ImageView ivDialogJoin;

    private ClickJoinInterface clickJoinInterface;

    /**
     * Callers must build the fragment here, because initData finds its data only under these
     * argument keys; a missing amount reads back as 0.
     */
    public static FristPayToCastDialog getInstance(String lottieJson, int introduceMoney, String introduceUrl){

        FristPayToCastDialog dialog = new FristPayToCastDialog();

        Bundle bundle = new Bundle();
        bundle.putString("lottieJson",lottieJson);
        bundle.putInt("introduceMoney",introduceMoney);
        bundle.putString("introduceUrl",introduceUrl);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected int setLayout() {
        return R.layout.main_dialog_frist_pay;
    }

    @Override
    protected void initView(View view) {

        onBack = true;
        ivDialogClose = view.findViewById(R.id.iv_dialog_close);
        ivDialogImg = view.findViewById(R.id.la_dialog_lottie);
        ivDialogJoin = view.findViewById(R.id.iv_dialog_join);

    }

    @Override
    protected void initData() {

        Bundle argument = getArguments();
        // With no arguments, or an empty animation JSON below, initData returns before either
        // click listener is attached, so the close and join views then do nothing when tapped.
        if(argument == null){
            return;
        }

        String lottieJson = argument.getString("lottieJson");
        int introduceMoney = argument.getInt("introduceMoney");
        String introduceUrl = argument.getString("introduceUrl");

        if(TextUtils.isEmpty(lottieJson)){
            return;
        }

        try {
            // The join button stays hidden until this animation finishes; an exception while
            // setting it up is caught, printed, and the animation is cancelled.
            LottieAnimatorUtil.showLottieByJsonStr(ivDialogImg, lottieJson, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    ivDialogJoin.setVisibility(View.VISIBLE);

                    // Loaded only here, so startInviteGoAnim and cannelInviteGoAnim skip their
                    // work until the Lottie animation has ended.
                    animation = AnimationUtils.loadAnimation(mContent,R.anim.main_anim_breathing);

                    // The breathing animation is started right away by startInviteGoAnim below and
                    // started again when this short main-thread timer fires; any timer error is
                    // dropped by the empty error consumer.
                    Observable.timer(50,TimeUnit.MICROSECONDS,AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long integer) throws Exception {

                                    ivDialogJoin.startAnimation(animation);

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                    startInviteGoAnim();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            ivDialogImg.cancelAnimation();
        }

        ivDialogClose.setOnClickListener(v -> {

            cannelInviteGoAnim();

            FristPayToCastDialog.this.dismiss();

        });
        ivDialogJoin.setOnClickListener(v -> {

            // The amount is passed to Router as a string together with a fixed title, using the
            // fragment's activity as context.
            Router.getInstance().handleWebUrl(this.getActivity(),"邀请", introduceUrl, String.valueOf(introduceMoney));

            if(clickJoinInterface != null){
                // The callback runs after navigation is requested and before the dialog closes.
                clickJoinInterface.clickJoin();
            }

            cannelInviteGoAnim();

            FristPayToCastDialog.this.dismiss();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pulse again for the case where the fragment is destroyed without either
        // button being tapped.
        cannelInviteGoAnim();
    }

    Animation animation;

    public void startInviteGoAnim() {
        // Both checks cover calls made before the Lottie animation has ended or before initView
        // has found the join button.
        if (animation != null && ivDialogJoin != null) {
            ivDialogJoin.startAnimation(animation);
        }
    }


    public void cannelInviteGoAnim() {
        if (animation != null && ivDialogJoin != null) {
            ivDialogJoin.clearAnimation();
        }
    }


    public interface ClickJoinInterface{

        void clickJoin();
    }

    /**
     * Set this before the join button is tapped; with no callback set, joining still navigates and
     * dismisses.
     */
    public void setClickJoinInterface(ClickJoinInterface clickJoinInterface){

        this.clickJoinInterface = clickJoinInterface;
    }
}

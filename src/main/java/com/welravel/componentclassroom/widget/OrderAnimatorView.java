/*
 * Shows three ranked avatar cards that pop in one after another and then shrink and slide toward a
 * point the caller gives. loadImageAndName fills the cards, and startAnimate runs the sequence: on
 * the first run each card scales up with an overshoot, and after the third card settles a 1.5 s
 * timer hides the labels, measures the cards and flies them out through playAnimator. The offsets
 * computed there are kept in fields, so later startAnimate calls can first slide the cards back to
 * zero translation through reSet and then replay the entrance. Pending timers are cleared when the
 * view leaves its window.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;
import com.welravel.componentclassroom.R;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderAnimatorView extends ConstraintLayout {

    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView tvNameOne;
    private TextView tvNameTwo;
    private TextView tvNameThree;
    /**
     * mRlOne, mRlTwo and mRlThree are the card containers that get scaled and moved; mTv1, mTv2
     * and mTv3 are made visible on entrance and hidden just before the fly-out.
     */
    RelativeLayout mRlTwo;
    RelativeLayout mTv3;
    private RelativeLayout mTv1;
    private RelativeLayout mTv2;
    RelativeLayout mRlThree;
    RelativeLayout mRlOne;
    /**
     * Fly-out offsets computed in the timer from the measured cards and from mBottom and mLeft;
     * they stay 0 until the first fly-out runs and are reused by reSet on later starts.
     */
    float mTranslateX1;
    /**
     * Set by startAnimate and subtracted from child edges, so they are read in this view's own
     * coordinates.
     */
    int mBottom;
    int mLeft;
    float mTranslateX3;
    float mTranslateY1;
    float mTranslateX2;
    float mTranslateY2;
    float mTranslateY3;
    /**
     * Stays true until a fly-out animation ends, and until then startAnimate replays the entrance
     * directly instead of resetting translations first.
     */
    private boolean isFirst = true;
    /**
     * Collects the fly-out timers so onDetachedFromWindow can cancel any that are still pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public OrderAnimatorView(Context context) {
        super(context);
        init(context);
    }

    public OrderAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the pending timers so the fly-out does not run against a detached view,
        // and it leaves the container usable if the view is attached again.
        mDisposables.clear();
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's children directly to this view, so
        // each lookup below searches that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.room_order_item, this);
        mRlOne = view.findViewById(R.id.ll1);
        mRlTwo = view.findViewById(R.id.ll2);
        mRlThree = view.findViewById(R.id.ll3);
        mTv1 = view.findViewById(R.id.tv1);
        mTv2 = view.findViewById(R.id.tv2);
        mTv3 = view.findViewById(R.id.tv3);
        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
        image3 = view.findViewById(R.id.image3);
        tvNameOne = view.findViewById(R.id.tv_name_one);
        tvNameTwo = view.findViewById(R.id.tv_name_two);
        tvNameThree = view.findViewById(R.id.tv_name_three);
    }

    /**
     * Only items at index 0, 1 and 2 are used, and each is routed by its sort value rather than
     * its position, so two items with the same sort fill the same card; an empty list loads
     * nothing.
     */
    public void loadImageAndName(List<TeacherStudentFlowerItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            TeacherStudentFlowerItemBean bean = list.get(i);
            String head = bean.getHead();
            String username = bean.getUsername();
            int sort = bean.getSort();

            if (i == 0) {
                getSort(head,username,sort);
            }
            if (i == 1) {
                getSort(head,username,sort);
            }
            if (i == 2) {
                getSort(head,username,sort);
            }
        }

    }

    /**
     * Rank 1 goes to the first card and rank 2 to the second; every other value, including 0 or
     * negatives, goes to the third card.
     */
    private void getSort(String head, String username, int sort) {
        if (sort == 1) {
            load(head, image1, username, tvNameOne);
        } else if(sort == 2) {
            load(head, image2, username, tvNameTwo);
        }else {
            load(head, image3, username, tvNameThree);
        }
    }

    /**
     * Glide ties the request to this view and crops the avatar to a circle; the parameters shadow
     * the fields, so the views passed in are the ones filled.
     */
    private void load(String head, ImageView image1, String username, TextView tvNameOne) {
        Glide.with(this)
                .load(head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(image1);
        tvNameOne.setText(username);
    }


   /**
    * bottom and left are only read about 3.3 s later, when the fly-out computes offsets: third
    * card delay 1000 ms plus 800 ms of scaling plus the 1500 ms timer.
    */
   public void startAnimate(int bottom, int left){
       mBottom = bottom;
       mLeft = left;

       if (isFirst) {
           //第一次显示
           playStartAnimator(mTv1, mRlOne, 1.0f, 0);
           // The second card starts 500 ms after the first; each call also restarts the third
           // card's pop-in at 1000 ms, so both calls schedule it at the same moment and each adds
           // its own fly-out listener.
           playStartAnimator(mTv2, mRlTwo, 1.0f, 500);
       }else {
           //以后显示，重新设置显示效果
           reSet(mRlOne,mTranslateY1,-mTranslateX1);
           reSet(mRlTwo,mTranslateY2,-mTranslateX2);
           reSet(mRlThree,mTranslateY3,-mTranslateX3);
       }
   }

    /**
     * Hides the card and runs a 100 ms translation from the given offset back to 0; only
     * mRlThree's set replays the entrance, which lines up because all three sets start together
     * with the same duration.
     */
    private void reSet(RelativeLayout relativeLayout,float ty,float tx) {
        relativeLayout.setVisibility(GONE);
        //Y轴平移的动画
        ObjectAnimator animTranslateY = ObjectAnimator.ofFloat(relativeLayout, TRANSLATION_Y, ty, 0);
        animTranslateY.setDuration(100);
        animTranslateY.setStartDelay(0);
        //x方向位移动画
        ObjectAnimator animTranslateX = ObjectAnimator.ofFloat(relativeLayout, TRANSLATION_X, tx, 0);
        animTranslateX.setDuration(100);
        animTranslateX.setStartDelay(0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animTranslateY, animTranslateX);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (relativeLayout == mRlThree) {
                    playStartAnimator(mTv1, mRlOne, 1.0f, 0);
                    playStartAnimator(mTv2, mRlTwo, 1.0f, 500);
                }
            }
        });

    }



    //拉伸和缩放插值动画
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator();

    //加速插值动画
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * Forces the card and the third card to scale 0 so the overshoot grows them from nothing, then
     * after the third card's scale-up waits 1500 ms, hides tv and mTv3 and starts the fly-out.
     */
    private void playStartAnimator(RelativeLayout tv, RelativeLayout relativeLayout, float scale, long delay) {
        tv.setVisibility(VISIBLE);
        relativeLayout.setVisibility(VISIBLE);
        mTv3.setVisibility(VISIBLE);
        mRlThree.setVisibility(VISIBLE);
        //缩放插值动画(1有刚开始的放大到小，再回到正常状态）
        relativeLayout.setScaleX(0f);
        relativeLayout.setScaleY(0f);
        mRlThree.setScaleX(0f);
        mRlThree.setScaleY(0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(relativeLayout, SCALE_X, 0f, scale);
        animatorX.setDuration(800);
        animatorX.setStartDelay(delay);
        animatorX.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorX.start();

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(relativeLayout, SCALE_Y, 0f, scale);
        animatorY.setDuration(800);
        animatorY.setStartDelay(delay);
        animatorY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorY.start();

        // The third card's delay is fixed at 1000 ms instead of taken from delay, giving starts of
        // 0, 500 and 1000 ms, each growing over 800 ms.
        ObjectAnimator animatorX3 = ObjectAnimator.ofFloat(mRlThree, SCALE_X,  0f, 1f);
        animatorX3.setDuration(800);
        animatorX3.setStartDelay(1000);
        animatorX3.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorX3.start();

        ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(mRlThree, SCALE_Y, 0f, 1f);
        animatorY3.setDuration(800);
        animatorY3.setStartDelay(1000);
        animatorY3.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorY3.start();

        animatorY3.addListener(new AnimatorListenerAdapter() {
            @SuppressLint("CheckResult")
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The timer runs on the Android main-thread scheduler, and keeping it in
                // mDisposables lets onDetachedFromWindow cancel it.
                mDisposables.add(Observable.timer(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .compose(RxUtil.netUI())
                        .subscribeOn(Schedulers.io())
                        .subscribe(aLong -> {
                            tv.setVisibility(GONE);
                            mTv3.setVisibility(GONE);

                            //获取三个控件的宽高，算出偏移量
                            int hOne = (mRlOne.getBottom() - mRlOne.getTop());
                            int hTwo = (mRlTwo.getBottom() - mRlTwo.getTop());
                            int hThree = (mRlThree.getBottom() - mRlThree.getTop());

                            int one = (mRlOne.getRight() - mRlOne.getLeft());
                            int two = (mRlTwo.getRight() - mRlTwo.getLeft());
                            int three = (mRlThree.getRight() - mRlThree.getLeft());


                            // Each Y offset is the gap from the card's bottom to mBottom less a
                            // share of half its height, and hOne/2 is integer division first: a
                            // bottom of 500, mBottom 200 and height 101 give 300 - 50 * 0.55 =
                            // 272.5, applied as -272.5 so the card rises.
                            mTranslateY1 = (mRlOne.getBottom() - mBottom) - (float) (hOne/2 * 0.55);
                            mTranslateY2 = (mRlTwo.getBottom() - mBottom) - (float) (hTwo/2 * 0.5);
                            mTranslateY3 = (mRlThree.getBottom() - mBottom) - (float) (hThree/2 * 0.44);

                            // X3 runs from the third card's right edge to mLeft with a 6 px gap
                            // plus a share of half its width; X2 and X1, through the intermediate
                            // y3, add X3 and the gaps between cards, so all three are placed
                            // relative to the third card's target.
                            mTranslateX3 = (mLeft - mRlThree.getRight()-6) + (float) (three/2 * 0.2);
                            mTranslateX2 = (mRlThree.getLeft() - mRlTwo.getRight() - 6) + (float) (two/2 * 0.4) + mTranslateX3 + (float) (three/2 * 0.2);
                            float y3 = (mRlThree.getLeft() - mRlOne.getRight()) - 6 + (float) (one/2 * 0.45) + mTranslateX3 + (float) (three/2 * 0.2);
                            mTranslateX1 = (mRlOne.getLeft() - mRlTwo.getRight()) - 6 + (float) (one* 0.45) - (mRlOne.getRight() - mRlTwo.getRight()) + y3;

                            // Scales of 0.6, 0.7 and 0.8 shrink the first card most; playAnimator
                            // starts scaling from 1, matching where the pop-in ends.
                            playAnimator(mRlOne, -mTranslateY1, mTranslateX1,0.6f );
                            playAnimator(mRlTwo, -mTranslateY2, mTranslateX2,0.7f );
                            playAnimator(mRlThree, -mTranslateY3, mTranslateX3,0.8f);

                        }));
            }
        });

    }

    /**
     * 平移和缩放四个动画一起
     */
    final void playAnimator(RelativeLayout relativeLayout,float y, float x, float scale) {
        //Y轴平移的动画
        ObjectAnimator animTranslateY = ObjectAnimator.ofFloat(relativeLayout, TRANSLATION_Y, 0f, y);
        // Translation takes 1000 ms while scaling ends at 600 ms; the accelerate interpolator set
        // on the whole set applies to all four children, so each speeds up toward its end.
        animTranslateY.setDuration(1000);
        animTranslateY.setStartDelay(0);
        //x方向位移动画
        ObjectAnimator animTranslateX = ObjectAnimator.ofFloat(relativeLayout, TRANSLATION_X, 0, x);
        animTranslateX.setDuration(1000);
        animTranslateX.setStartDelay(0);

        //x方向缩放
        ObjectAnimator animScaleX1 = ObjectAnimator.ofFloat(relativeLayout, SCALE_X, 1f, scale);
        animScaleX1.setDuration(600);
        animScaleX1.setStartDelay(0);
        //y方向缩放
        ObjectAnimator animScaleY1 = ObjectAnimator.ofFloat(relativeLayout, SCALE_Y, 1f,  scale);
        animScaleY1.setDuration(600);
        animScaleY1.setStartDelay(0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animTranslateY, animTranslateX, animScaleX1, animScaleY1);
        animSet.setInterpolator(ACCELERATE_INTERPOLATOR);
        animSet.start();

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Set when any card's fly-out ends, so the next startAnimate takes the reset path
                // even if the other cards are still moving.
                isFirst = false;
            }
        });

    }

}

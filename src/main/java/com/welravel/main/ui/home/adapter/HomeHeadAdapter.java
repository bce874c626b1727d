/*
 * Wraps another RecyclerView adapter with a home-page header that holds an image banner, a row of
 * shortcut buttons, an online-service link and an optional advertisement. The constructor inflates
 * the header, derives the usable width, binds the annotated views with ButterKnife and registers
 * the header. setHeaderData fills every header part from server lists and can be called again,
 * since it clears the buttons first. It also stores or removes the chosen ad's jump URL in MMKV.
 * onResume and onPause drive the banner's autoplay, and an optional listener is told of ad taps.
 */
package com.welravel.main.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.baserecycleview.wrapper.HeaderAndFooterWrapper;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.BannerScaleTransformer;
import com.welravel.component.widget.RatioLayout;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.main.util.RouterUtil;
import com.welravel.modulehybird.webview.Router;
import com.welravel.writing.R;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

/**
 * 用途：对首页头部的管理
 */

public class HomeHeadAdapter extends HeaderAndFooterWrapper {

    private Context mContext;
    private String image;
    private String url;

    public HomeHeadAdapter(Context context, RecyclerView.Adapter adapter) {
        super(adapter);
        View headerView = View.inflate(context, R.layout.main_head_home, null);
        mContext = context;
        // Usable width is the screen width minus dp_30. The button widths in setHeaderData are
        // derived from it, so it is set here, before any call to that method.
        screentWidth = Dimensions.getScreenWidth(context) - mContext.getResources().getDimensionPixelSize(R.dimen.dp_30);
        // Fills the @BindView fields from headerView; until this runs they are null.
        ButterKnife.bind(this, headerView);
        addHeaderView(headerView);
    }


    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_onlineService)
    TextView tvOnlineService;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mLlButton)
    LinearLayout mLinearLayout;
    @BindView(R.id.mRatioLayout)
    RatioLayout mRatioLayout;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    // 记录屏幕宽度
    private int screentWidth;


    /**
     * banners and buttonsBeans must be non-null, because both are read without checks.
     * advertisesBeans may be null or empty, and then the ad is hidden.
     */
    @SuppressLint("CheckResult")
    public void setHeaderData(List<HomeBean.BannersBean> banners, List<HomeBean.ButtonsBean> buttonsBeans, List<HomeBean.AdvertisesBean> advertisesBeans) {

        // 设置banner
        banner.setAutoPlayAble(banners.size() > 1);
        // Autoplay, set just above, runs only when there is more than one banner, so a single
        // banner stays still.
        banner.setIsClipChildrenMode(true);
        banner.setBannerData(R.layout.main_item_banner, banners);
        banner.setCustomPageTransformer(new BannerScaleTransformer());

        // Each page view is loaded with 8 dp rounded corners and falls back to the default banner
        // icon on error. DiskCacheStrategy.ALL keeps both the source and the transformed image on
        // disk.
        banner.loadImage((banner, model, view, position) -> {
            HomeBean.BannersBean bannersBean = (HomeBean.BannersBean) model;

            //圆角
            int radius = Dimensions.dip2px(8);
            RoundedCorners bitmapTransform = new RoundedCorners(radius);

            Glide.with(mContext)
                    .load(bannersBean.getBanner())
                    .error(R.mipmap.public_icon_banner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(bitmapTransform))
                    .into((ImageView) view);
        });

        // position indexes the same banners list given to setBannerData, so the two must remain
        // the same list.
        banner.setOnItemClickListener((banner1, model, view, position) ->
                Router.getInstance().handleWebUrl(mContext, "首页banner", banners.get(position).getUrl()));

        // Removes the buttons from an earlier call so that repeated calls don't stack duplicates.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < buttonsBeans.size(); i++) {
            View itemView = View.inflate(mContext, R.layout.main_include_home_button, null);
            // The tag carries the button's URL for the click handler below.
            itemView.setTag(buttonsBeans.get(i).getUrl());
            // A copy of i that the lambda can capture, because the loop variable itself changes.
            int index = i;
            itemView.setOnClickListener(v -> {
                String url = (String) v.getTag();
                // A button whose title contains "咨询" opens online service, but only for a
                // logged-in user; anyone else is sent to the login screen instead. The title must
                // be non-null here, since contains is called on it.
                if (buttonsBeans.get(index).getTitle().contains("咨询")) {
                    if (!UserManager.getInstance().isLogin()) {
                        mContext.startActivity(LoginActivity.buildIntent(mContext));
                        return;
                    }
                    RouterUtil.skipOnlineServices(mContext);
                    return;
                }
                Router.getInstance().handleWebUrl(mContext, url);
            });
            // Child 0 of main_include_home_button must be the ImageView and child 1 the TextView.
            // A layout with another order throws ClassCastException.
            ViewGroup viewGroup = (ViewGroup) itemView;
            ((TextView) viewGroup.getChildAt(1)).setText(buttonsBeans.get(i).getTitle());
            Glide.with(mContext)
                    .load(buttonsBeans.get(i).getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((ImageView) viewGroup.getChildAt(0)));

            // The view is added before its layout params are read. Inflated with a null root it
            // has none, and addView gives it default LinearLayout params.
            mLinearLayout.addView(itemView);

            // 设置宽高
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // Two buttons fill the row exactly. Take dp_30, dp_5 and dp_10 at 90, 15 and 30 px on
            // a 1080 px screen: screentWidth is 990, each button is 495 − 15 = 480, and 480 + 30 +
            // 480 = 990.
            layoutParams.width = screentWidth / 2 - mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_44);

            // Only the first button gets a right margin, which forms the gap between it and the
            // second.
            if (i == 0) {
                layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
            }

            itemView.setLayoutParams(layoutParams);
        }

        tvOnlineService.setOnClickListener(v ->

                RouterUtil.skipOnlineServices(mContext));

        // 广告处理
        String jumpUrl = URLConstants.INVATE_POLITE_URL;
        // jumpUrl starts as the invite constant and keeps it unless a matching ad supplies its own
        // URL. adUrl stays null when no ad matches.
        String adUrl = null;
        if (advertisesBeans != null && advertisesBeans.size() > 0) {
            // There is no break, so when several ads match the device type, the last one supplies
            // the image, the URL and mAdvertisesBean.
            for (HomeBean.AdvertisesBean advertisesBean : advertisesBeans) {
                // The matching advertisement is the one onAdClick receives.
                if (AppUtils.isPad(mContext)) {
                    // pad
                    if ("PAD".equals(advertisesBean.getImageType())) {
                        mAdvertisesBean = advertisesBean;
                        adUrl = advertisesBean.getImage();
                        jumpUrl = advertisesBean.getUrl();
                    }
                } else {
                    if ("PHONE".equals(advertisesBean.getImageType())) {
                        mAdvertisesBean = advertisesBean;
                        adUrl = advertisesBean.getImage();
                        jumpUrl = advertisesBean.getUrl();
                    }
                }
            }

            // This is written whenever the list is non-empty, even with no match; in that case the
            // invite constant is stored.
            MMKVUtil.getInstance().putString("YaoQingYouJiang", jumpUrl);
            // 显示出来
            if (TextUtils.isEmpty(adUrl)) {
                mRatioLayout.setVisibility(View.GONE);
            } else {
                mRatioLayout.setVisibility(View.VISIBLE);
                // Holds the jump URL, not the image URL, captured for the click lambda.
                String finalAdUrl = jumpUrl;
                Glide.with(mContext)
                        .load(adUrl)
                        .placeholder(R.mipmap.public_icon_banner)
                        .error(R.mipmap.public_icon_banner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivAd);
                // A tap first notifies the listener, if one is set, then logs an invite-view event
                // and opens the jump URL.
                ivAd.setOnClickListener(v -> {
                    if (mBannerClickLinstener != null)
                        mBannerClickLinstener.onAdClick(mAdvertisesBean);
                    String screenNmae = "课程";
                    SensorsDataEvent.inviteViewEvent(screenNmae);
                    Router.getInstance().handleWebUrl(mContext, "课程go", finalAdUrl);
                });
            }
        } else {
            // A null or empty ad list clears the stored key and hides the ad area.
            MMKVUtil.getInstance().removeKey("YaoQingYouJiang");
            mRatioLayout.setVisibility(View.GONE);

        }

    }

    /**
     * The ad chosen by setHeaderData; the ad click handler passes it to onAdClick.
     */
    private HomeBean.AdvertisesBean mAdvertisesBean;

    /**
     * Returns this so the call can be chained after construction.
     */
    public HomeHeadAdapter setBannerClickLinstener(BannerClickLinstener bannerClickLinstener) {
        this.mBannerClickLinstener = bannerClickLinstener;
        return this;
    }

    public interface BannerClickLinstener {
        void onAdClick(HomeBean.AdvertisesBean advertisesBean);
    }

    private BannerClickLinstener mBannerClickLinstener;

    /**
     * Starts banner autoplay; pair it with onPause from the host's lifecycle.
     */
    public void onResume() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Stops banner autoplay so the banner doesn't keep scrolling while the host is paused.
     */
    public void onPause() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }
}

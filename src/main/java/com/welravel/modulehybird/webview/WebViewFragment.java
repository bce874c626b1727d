/*
 * Hosts a hybrid web page inside a fragment and links it to native features. It places the web
 * view in a frame container, loads the page through Router after a network check, and asks a share
 * presenter whether an off-site link may be shared. Listener objects handed to the web and chrome
 * clients drive the progress bar, the title text, the back arrow and full-screen custom views.
 * Payment results come either from a WeChat code posted on RxBus or from an Alipay task run on a
 * worker thread and returned through a Handler. Both payment paths end in paymentSuccess, which
 * reads the orderType stored when the order info arrived. Share and rule flags set here are read
 * back by the host activity's menu after invalidateOptionsMenu.
 */
package com.welravel.modulehybird.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.constants.Constants;
import com.welravel.component.model.bean.AliPayResult;
import com.welravel.component.model.bean.OtherPayBean;
import com.welravel.component.model.bean.ShareInfoTypeBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.Shareboard;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatShareInfo;
import com.welravel.component.share.WechatView;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.ChannelUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.ShareImage;
import com.welravel.component.util.WechatPayUtils;
import com.welravel.component.util.WechatUtils;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.modulehybird.R2;
import com.welravel.modulehybird.basewebview.IWebViewInitializer;
import com.welravel.modulehybird.basewebview.WebViewInitializer;
import com.welravel.modulehybird.basewebview.client.WebViewClientImpl;
import com.welravel.modulehybird.basewebview.listener.IPageLoadListener;
import com.welravel.modulehybird.basewebview.listener.IPageLoadProgressListener;
import com.welravel.modulehybird.basewebview.util.WebViewUtils;
import com.welravel.modulehybird.mvp.manager.WebViewMvpManager;
import com.welravel.modulehybird.mvp.presenter.ICheckOrderIdPresenter;
import com.welravel.modulehybird.mvp.presenter.ISharePresenter;
import com.welravel.modulehybird.presenter.CheckOrderIdPresenter;
import com.welravel.modulehybird.presenter.CouponPresenter;
import com.welravel.modulehybird.presenter.SharePresenter;
import com.welravel.modulehybird.util.ImageUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;
import java.util.Objects;

/**
 * webView
 */
@Route(path = "/hybird/WebViewFragment")
@MVP_V(
        key = "WebView", packaged = "com.welravel.modulehybird.mvp",
        presenters = {
                CheckOrderIdPresenter.class,
                SharePresenter.class,
                CouponPresenter.class
        }
)
public class WebViewFragment extends BaseWebFragment implements EmptyLottieView.ClickRefresh {

    // Views injected by ButterKnife from the layout returned by getLayoutID. They are null until
    // binding, which is why several callbacks below check progressBar, tvTitle, ivBack and
    // mFrameLayout for null before using them.
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_default_layout)
    LinearLayout mDefaultLayout;
    @BindView(R.id.empty_view)
    EmptyLottieView mEmptyView;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.frame_layout)
    FrameLayout mFrameLayout;
    // Shown or hidden in onViewCreated from isShow, so setTitleBarVisible only takes effect if it
    // is called before the view is created.
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    // Pending callback from the single-Uri file chooser path. Each branch below hands it one
    // value, a Uri or null, and then nulls the field so a later chooser request starts clean.
    private ValueCallback<Uri> mUploadMsg;

    // Pending callback from the array-based chooser path, handled the same way; a picked file is
    // wrapped in a one-element array.
    private ValueCallback<Uri[]> mUploadMsg5Plus;

    // Saved in onShowCustomView so that hideCustomView can tell the web view that its custom view
    // was dismissed.
    private WebChromeClient.CustomViewCallback mCallback;

    private boolean isShow;

    // Read by getShowShareBtn when the menu is rebuilt; written by controlMenu and by both
    // share-check callbacks.
    private boolean isShowShareBtn = false;//是否显示分享按钮

    private boolean isShowRules = false; //显示折扣规则

    private boolean isShowTaskRule = false; //显示周期任务规则

    // May stay null until controlMenu supplies it; share() builds a fallback from the title and
    // URL when it is still null.
    private ShareInfo mShareInfo;//分享数据
    // When it is non-empty and not the literal text "null", share() fetches a poster image instead
    // of opening the share board.
    private String mShareType;

    private ISharePresenter mSharePresenter;

    // Last accepted page title, written by setTitle; getShareImage also passes it as the current
    // page.
    private String mTitleText;

    // Set after a Moments image share so that onResume reloads the page, but only while the rules
    // flag is on.
    private boolean isReload = false;

    // Both subscriptions are released together in onDestroy.
    private Disposable mPermissDisposable;
    private Disposable mPayDispo;

    private ICheckOrderIdPresenter mPresenter;

    // Returns null until initView has created the presenter.
    public ICheckOrderIdPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutID() {
        return com.welravel.modulehybird.R.layout.hybird_webview_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {
        // The presenter delegates come from the manager generated for the @MVP_V annotation.
        // loadPage skips the share check while mSharePresenter is still null.
        mPresenter = WebViewMvpManager.createCheckOrderIdPresenterDelegate(this);
        mSharePresenter = WebViewMvpManager.createSharePresenterDelegate(this);
        // The web view is added to the container only when getWebView returns one.
        if (getWebView() != null) {
            mFrameLayout.addView(getWebView());
        }
        mEmptyView.setClickRefresh(this);
        // Subscribing here means a WeChat result posted while the fragment is alive reaches
        // paymentSuccess.
        initBus();
    }

    public void setTitleBarVisible(boolean isShow) {
        this.isShow = isShow;
    }

    public void setBackViewVisible(int isShow) {
        if (ivBack != null) {
            ivBack.setVisibility(isShow);
        }
    }

    private void initBus() {
        // Listens for WeChat result codes posted under the "wechatPayResult" key, delivered on the
        // main thread because the toasts and the dialog touch the UI. Only ERR_OK reaches
        // paymentSuccess. Every other code only shows a toast and leaves orderType as it was.
        mPayDispo = RxBus.getDefault().register("wechatPayResult", Integer.class, AndroidSchedulers.mainThread()).subscribe(result -> {
            switch (result) {
                case BaseResp.ErrCode.ERR_OK:
                    paymentSuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show("取消支付");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.show("支付被拒绝");
                    break;
                default:
                    ToastUtils.show("支付失败");
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // When offline, the network empty view is shown and loading is skipped. Tapping the empty
        // view calls refresh, which retries through the same loadPage.
        if (!NetWorkUtil.isNetworkAvailable(mActivity)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mDefaultLayout.setVisibility(View.GONE);
            mEmptyView.setNetEmpty();
            return;
        }

        loadPage();
    }

    private void loadPage() {
        // Swapping the empty view back to the content layout is what restores the page after an
        // offline start.
        mEmptyView.setVisibility(View.GONE);
        mDefaultLayout.setVisibility(View.VISIBLE);
        Router.getInstance().loadPage(this, getUrl());
        // 仅对站外链接查询是否可分享
        if (mSharePresenter != null && !getUrl().contains("https://www.artclass.example")) {
            mSharePresenter.checkOtherUrl(getUrl());
        }
    }

    @Override
    public IWebViewInitializer setInitializer() {
        // The fragment supplies its own web view setup and both clients through the
        // IWebViewInitializer methods it overrides below.
        return this;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public WebView initWebView(WebView webView) {
        WebViewInitializer initializer = new WebViewInitializer();
        //设置用户代理
        initializer.setUserArgent("WRITE_APP/1.4.2/10402/" + ChannelUtil.getChannel(mActivity));
        return initializer.createWebView(webView, mActivity);
    }


    private void paySuccessReturnToH5() {
        // Calls the page's "writing" function with parameters built from null, telling the H5 side
        // that payment finished.
        WebViewUtils.nativeToH5js(getWebView(), "writing", WebViewUtils.toH5Params(null));
    }

    /**
     * 是否显示分享按钮的回调
     */
    @MVP_Itr
    public void checkOtherUrlSuccess(boolean status) {
        // The flag is inverted: status true hides the share button and false shows it.
        // invalidateOptionsMenu makes the activity rebuild its menu, which reads getShowShareBtn.
        isShowShareBtn = !status;
        mActivity.invalidateOptionsMenu();
    }

    /**
     * 是否显示分享按钮网络请求返回失败
     */
    @MVP_Itr
    public void checkOtherUrlFaild() {
        // A failed check always hides the share button.
        isShowShareBtn = false;
        mActivity.invalidateOptionsMenu();
    }

    // alipayOrderInfo is handed to payRunnable. orderType is shared by both payment paths;
    // paymentSuccess reads it and then clears it.
    private String alipayOrderInfo;
    private String orderType;

    /**
     * 微信支付
     */
    @MVP_Itr
    public void wechatPayOrderInfoSuccess(OtherPayBean result, String orderType) {
        // When WeChat is missing, the method returns before storing orderType, so a stray success
        // result later shows nothing.
        boolean isInstaller = AppUtils.isWeixinAvilible(mActivity);
        if (!isInstaller) {
            ToastUtils.show(getString(com.welravel.modulehybird.R.string.public_no_instal_weixin));
            return;
        }
        this.orderType = orderType;
        // A null result still records orderType but launches no payment.
        if (result != null) {
            ToastUtils.show("跳转支付");
            WechatPayUtils.getInstance(mActivity).callWechatPay(result.getWeixinAppResult());
        }
    }

    @MVP_Itr
    public void wechatPayOrderInfoFailed(String result) {
        ToastUtils.show(result);
    }

    /**
     * 支付宝
     */
    @SuppressLint("CheckResult")
    @MVP_Itr
    public void aliPayOrderInfoSuccess(String result, String orderType) {
        // The fields are written before the thread starts. Thread.start makes these writes visible
        // to payRunnable, so the two steps must keep this order.
        alipayOrderInfo = result;
        this.orderType = orderType;
        new Thread(payRunnable).start();
    }

    private void paymentSuccess() {
        // With no stored orderType nothing happens, not even the toast. For example, an ERR_OK
        // that arrives with no pending order is ignored.
        if (!TextUtils.isEmpty(orderType)) {
            ToastUtils.show("购买成功");
            // FIRST_ORDER, EXPERIENCE and STAR notify the H5 page, RENEW shows a dialog, and any
            // other type gets only the toast.
            switch (orderType) {
                case "FIRST_ORDER": //首次购买
                case "EXPERIENCE"://体验课
                case "STAR":
                    //支付成功返回主页面调用h5接口
                    paySuccessReturnToH5();
                    break;
                case "RENEW": //续费
                    new AlertDialog.Builder(mActivity)
                            .setTitle("购买成功")
                            .setMessage("您已成功购买课程，我们将在当前课程完课后，为您分配班级和班主任")
                            .setPositiveButton("我知道啦", (dialog, which) -> {
                                // The list index 0 is the oldest history entry, so loading its
                                // original URL jumps to the first page loaded rather than stepping
                                // back once. canGoBack ensures there is history to use.
                                if (getWebView() != null && getWebView().canGoBack()) {
                                    WebBackForwardList mWebBackForwardList = getWebView().copyBackForwardList();
                                    if (mWebBackForwardList != null && mWebBackForwardList.getSize() >= 0) {
                                        WebHistoryItem mCurrentItem = mWebBackForwardList.getItemAtIndex(0);
                                        if (mCurrentItem != null) {
                                            getWebView().loadUrl(mCurrentItem.getOriginalUrl());// 返回到首页
                                        }
                                    }
                                }
                            })
                            .show();
                    break;
            }
            // Clearing the type means a repeated success result does not run the same branch
            // again.
            orderType = null;
        }
    }

    @MVP_Itr
    public void aliPayOrderInfoFailed(String result) {
        ToastUtils.show(result);
    }

    // payV2 blocks until the payment flow returns, so it runs on a worker thread. The result map
    // is sent back through mHandler as a message with what set to 0.
    private final Runnable payRunnable = () -> {
        PayTask alipay = new PayTask(getActivity());
        Map<String, String> result = alipay.payV2(alipayOrderInfo, true);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        this.mHandler.sendMessage(msg);

    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "4000")) {
                        ToastUtils.show("订单支付失败");
                    } else if (TextUtils.equals(resultInfo, "5000")) {
                        ToastUtils.show("重复请求");
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        ToastUtils.show("取消支付");
                    } else if (TextUtils.equals(resultInfo, "6002")) {
                        ToastUtils.show("网络连接出错");
                    } else if (TextUtils.equals(resultInfo, "9000")) {
                        paymentSuccess();
                    }
                    break;
                }
            }
        }
    };


    /**
     * 判断返回是否隐藏
     */
    private void checkBackState() {
        // The back arrow is visible only while the web view has history. INVISIBLE, unlike GONE,
        // keeps its space in the title bar.
        if (getWebView() == null) return;
        if (getWebView().canGoBack()) {
            setBackViewVisible(View.VISIBLE);
        } else {
            setBackViewVisible(View.INVISIBLE);
        }
    }


    @Override
    public WebViewClient initWebViewClient() {
        WebViewClientImpl mWebViewClient = new WebViewClientImpl();
        // The client reports page events to mIPageLoadListener, which drives the progress bar and
        // the title.
        mWebViewClient.setPageLoadListener(mIPageLoadListener);
        return mWebViewClient;
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        // Both chooser forms store their callback and then go through the same permission check
        // and picker.
        WebChromeClientImpl mWebChromeClient = new WebChromeClientImpl(new WebChromeClientImpl.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMsg = uploadMsg;
                showCheckPickure();
            }

            @Override
            public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
                mUploadMsg5Plus = uploadMsg;
                showCheckPickure();
            }
        });

        mWebChromeClient.setPageLoadProgressListener(mIPageLoadProgressListener);
        return mWebChromeClient;
    }

    /**
     * 显示请求相册权限
     */
    public void showCheckPickure() {
        // On denial, both pending callbacks receive null so the page's file input does not stay
        // waiting. The subscription is released in onDestroy.
        mPermissDisposable = new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        showPickure();
                    } else {
                        ToastUtils.show("当前应用缺少【相册】权限,请点击【设置】-【应用权限】打开所需权限");
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(null);
                            mUploadMsg = null;
                        }
                        if (mUploadMsg5Plus != null) {
                            mUploadMsg5Plus.onReceiveValue(null);
                            mUploadMsg5Plus = null;
                        }
                    }
                });
    }

    /**
     * 调用系统相册图片
     */
    private void showPickure() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    /**
     * 系统调用相册回调 上传文件代码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // If no usable path comes back, or the file does not exist, the pending callback
            // receives null, just as if the user had cancelled.
            String path = ImageUtil.retrievePath(getActivity(), null, data);
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                if(mUploadMsg != null){
                    mUploadMsg.onReceiveValue(null);
                    mUploadMsg = null;
                } else {
                    mUploadMsg5Plus.onReceiveValue(null);
                    mUploadMsg5Plus = null;
                }
            } else {
                Uri fileUri = Uri.fromFile(new File(path));
                // The single-Uri callback takes priority; otherwise the array callback gets the
                // file.
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(fileUri);
                    mUploadMsg = null;
                } else {
                    mUploadMsg5Plus.onReceiveValue(new Uri[]{fileUri});
                    mUploadMsg5Plus = null;
                }
                LoggerUtil.e("onActivityResult>>>>>>>>>>>>>" + requestCode);
            }
        }
    }

    private IPageLoadListener mIPageLoadListener = new IPageLoadListener() {

        /**
         * 页面开始加载
         */
        @Override
        public void onLoadStart() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Local storage is written both at the start and at the end of each load.
            WebViewUtils.writeDataToLocalStorage(getWebView());
        }

        /**
         * 页面加载完成
         */
        @Override
        public void onLoadEnd() {
            WebViewUtils.writeDataToLocalStorage(getWebView());
            // Dismisses the shared loading dialog once the page has finished.
            LoadingUtils.getInstance().dismiss();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            setTitle();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Resource loads also refresh the title, which can change before the page finishes.
            setTitle();
        }

        @Override
        public boolean onShouldOverrideUrlLoading(WebView webView, String url) {
            LoggerUtil.d("hybrid","h5 url = " + url);
            // App links are handed to createEventByUrl and consumed, so the web view never tries
            // to open them.
            if(AppUtils.isApp(url)){
                createEventByUrl(url);
                return true;
            }
            // Below Android O the listener loads the URL itself and consumes the event; from O on
            // it returns false so the web view loads it.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                webView.loadUrl(url);
                return true;
            }
            return false;
        }
    };

    private IPageLoadProgressListener mIPageLoadProgressListener = new IPageLoadProgressListener() {
        /**
         * 进度改变
         *
         * @param newProgress progress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void showTitle(String title) {
            // A title event updates both the title text and the back arrow.
            setTitle();
            checkBackState();
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            WebViewUtils.fullScreen(mActivity);
            // The callback is kept for hideCustomView, which restores the normal layout.
            mCallback = callback;
            if (mFrameLayout != null) {
                mFrameLayout.removeAllViews();
            }
            // The view is detached from any old parent first, because adding a view that already
            // has a parent throws.
            WebViewUtils.removeSelfFromParent(view);
            mFrameLayout.addView(view);
            // Other screens learn of the switch through SCREEN_CHANGE, with true for entering and
            // false for leaving.
            RxBus.getDefault().post(Constants.SCREEN_CHANGE, true);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
            RxBus.getDefault().post(Constants.SCREEN_CHANGE, false);
        }
    };

    // Notifies the saved callback, clears the container and re-adds the web view, mirroring the
    // steps of onShowCustomView.
    public void hideCustomView() {
        WebViewUtils.fullScreen(mActivity);
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
        }
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
        if (getWebView() != null) {
            WebViewUtils.removeSelfFromParent(getWebView());
            mFrameLayout.addView(getWebView());
        }
    }


    @MVP_Itr
    public void getShareImage(ShareInfoTypeBean infoTypeBean) {
        ShareImage shareImage = new ShareImage();
        shareImage.setContext(mActivity);
        shareImage.setShareInfo(mShareInfo);
        shareImage.setShareInfoTypeBean(infoTypeBean);
        try {
            String shareUrl = infoTypeBean.getShareUrl();
            if (TextUtils.isEmpty(shareUrl)) {
                shareImage.setQrCodeUrl(mShareInfo.webUrl);
            } else {
                // The QR code URL is the text after the first comma; for "a,b" that is "b". With
                // no comma, indexOf gives -1, and the whole string is used.
                shareImage.setQrCodeUrl(shareUrl.substring(shareUrl.indexOf(",") + 1));
            }
            shareImage.setSensorsEntrancePage(mFromPage);
            shareImage.setSensorsCurrentPage(mTitleText);

        } catch (Exception e) {
            shareImage.setQrCodeUrl(mShareInfo.webUrl);
        }
        shareImage.shareAfter(mActivity);
    }

    @MVP_Itr
    public void getShareImageFaild(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @SuppressLint("NewApi")
    public void share() {
        // A real share type leads to a server-built poster; otherwise the WeChat share board opens
        // with friend and Moments targets.
        if (!TextUtils.isEmpty(mShareType) && !"null".equals(mShareType)) {
            getImageFromNetwork();
        } else {
            if (mShareInfo == null) {
                // The fallback uses the title text as both the share title and the content, with
                // the current URL as the link.
                mShareInfo = new ShareInfo();
                mShareInfo.shareTitle = tvTitle.getText().toString();
                mShareInfo.shareContent = tvTitle.getText().toString();
                mShareInfo.webUrl = getUrl();
            }
            new Shareboard(getActivity())
                    .addActionView(new WechatView(getActivity(), 0, mShareInfo))
                    .addActionView(new WechatCircleView(getActivity(), 0, mShareInfo))
                    .show();
        }
    }

    private void getImageFromNetwork() {
        // A fresh delegate is made for each call. The URL is read from mShareInfo, which
        // controlMenu sets together with the type. The result comes back in getShareImage or
        // getShareImageFaild.
        WebViewMvpManager.createSharePresenterDelegate(this)
                .getShareInfoType(mShareType, mShareInfo.webUrl);
    }

    public void showPoster() {
        share();
    }

    /**
     * h5 调起 app 分享朋友圈
     *
     * @param urlMap 接口所需参数
     */
    public void showFriendCircle(Map<String, String> urlMap) {
        // The image address is read URL-decoded from the "json" key; a missing key or an empty
        // value does nothing.
        if (urlMap != null && urlMap.containsKey("json")) {
            String url = Uri.decode(urlMap.get("json"));
            if (!TextUtils.isEmpty(url)) {
                shareCircleBitmap(url);
            }
        }
    }


    @SuppressLint({"StaticFieldLeak","CheckResult"})
    private void shareCircleBitmap(String url) {
        // A null activity means the fragment is detached, so no share is attempted.
        if (getActivity() == null) {
            return;
        }
        WechatShareInfo shareInfo = new WechatShareInfo();
        shareInfo.setScence(1);
        // The bitmap is loaded by WechatUtils and delivered on the main thread. Errors are only
        // logged. isReload makes onResume reload the page when the user comes back.
        WechatUtils.getInstance(mActivity)
                .pathToBitmap(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    shareInfo.setBitmap(bitmap);
                    shareInfo.setScence(1);
                    isReload = true;
                    WechatUtils.getInstance(mActivity).shareToWechatImage(shareInfo);
                }, e -> LoggerUtil.e(e.getMessage()));

    }


    public void showWebRules() {
        // The rules dialog opens only when the host is a WebViewActivity.
        if (mActivity instanceof WebViewActivity) {
            ((WebViewActivity) mActivity).showRulesDilog();
        }
    }

    private void controlMenu(boolean isShowShareBtn, ShareInfo shareInfo) {
        // The two-argument form clears any share type to null.
        controlMenu(isShowShareBtn, shareInfo, null);
    }

    public void controlMenu(boolean isShowShareBtn, ShareInfo shareInfo, String shareType, String rule, String taskRule, String slid) {
        // Only the exact string "1" turns a rule flag on; null or any other value turns it off.
        isShowRules = Objects.equals("1", rule);
        isShowTaskRule = Objects.equals("1", taskRule);
        controlMenu(isShowShareBtn, shareInfo, shareType);
    }

    public void controlMenu(boolean isShowShareBtn, ShareInfo shareInfo, String shareType) {
        this.isShowShareBtn = isShowShareBtn;
        this.mShareInfo = shareInfo;
        this.mShareType = shareType;
        // Rebuilding the menu makes the activity read the updated flags through the getters below.
        mActivity.invalidateOptionsMenu();
    }


    /**
     * 更新H5标题
     */
    public void setTitle() {
        if (getWebView() == null) return;
        mTitleText = getWebView().getTitle();
        // Empty titles and any title containing "http" are skipped, so a raw address is not shown
        // as the title. Accepted titles are also posted on RxBus under WEBVIEW_TITLE_CHANGE.
        if (!TextUtils.isEmpty(mTitleText) && !mTitleText.contains("http")) {
            if (tvTitle != null) {
                tvTitle.setText(mTitleText);
            }
            RxBus.getDefault().post(Constants.WEBVIEW_TITLE_CHANGE, mTitleText);
        }
    }


    public boolean getShowShareBtn() {
        return isShowShareBtn;
    }

    public boolean getShowRules() {
        return this.isShowRules;
    }

    public boolean getShowTaskRules() {
        return this.isShowTaskRule;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Reloads the page once after a Moments share, only when rules are shown, then clears the
        // flag.
        if (isShowRules && isReload) {
            getWebView().loadUrl(getUrl());
            isReload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both the permission subscription and the WeChat payment subscription.
        RxBus.getDefault().unregister(mPermissDisposable, mPayDispo);
    }

    @Override
    public void refresh() {
        // When still offline, a tap on the empty view does nothing and the empty view stays
        // visible.
        if (!NetWorkUtil.isNetworkAvailable(mActivity)) {
            return;
        }

        loadPage();
    }

    @Override
    public void Skip() {

    }

    @OnClick(R2.id.iv_back)
    public void onClick() {
        // The back arrow steps back in the web history only when there is an earlier page.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        }
    }

}

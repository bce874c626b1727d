/*
 * WebOperatorFactory holds a static registry from WebViewPage name strings to IOperation
 * instances, filled once in the static block. FunEvent and OpenNativePageEvent look up an
 * operation by name and run it with the hosting BaseWebFragment and the full parameter map. Each
 * operation reads its own keys: many decode a URL-encoded json value with Uri.decode and parse it
 * with org.json, and others ignore the params and route through RouterUtil using the application
 * context. Several operations cast the fragment to WebViewFragment and delegate to it, so they
 * rely on that concrete type.
 */
package com.welravel.modulehybird.h5callnative;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.base.BaseApp;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.modulehybird.enums.WebViewPage;
import com.welravel.modulehybird.util.RouterUtil;
import com.welravel.modulehybird.util.StringUtil;
import com.welravel.modulehybird.webview.BaseWebFragment;
import com.welravel.modulehybird.webview.Router;
import com.welravel.modulehybird.webview.WebViewFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebOperatorFactory {
    /**
     * Shared stateless singletons keyed by exact string; each instance is reused for every call,
     * so operations keep no per-call fields.
     */
    private static ArrayMap<String, IOperation> operationMap = new ArrayMap<>();

    static {
        // Every WebViewPage constant except edituser is registered here, so a lookup for edituser
        // returns null.
        operationMap.put(WebViewPage.showShareButton.name, new ShowShareMethod());
        operationMap.put(WebViewPage.showSharePoste.name, new ShowSharePosterMethod());
        operationMap.put(WebViewPage.login.name, new JumpLoginMethod());
        operationMap.put(WebViewPage.customerClick.name, new JumpOnlineServicesMethod());
        operationMap.put(WebViewPage.otherpay.name, new OtherPayMethod());
        operationMap.put(WebViewPage.openWechat.name, new OpenWechatMethod());
        operationMap.put(WebViewPage.storelist.name, new StoreListMethod());
        operationMap.put(WebViewPage.tasklist.name, new TaskListMethod());
        operationMap.put(WebViewPage.closewebview.name, new CloseWebviewMethod());
        operationMap.put(WebViewPage.webview.name, new JumpOtherCourseMethod());
        operationMap.put(WebViewPage.mycourse.name, new JumpMycourseMethod());
        operationMap.put(WebViewPage.commetdetail.name, new JumpWorkDetailMethod());
        operationMap.put(WebViewPage.showCustomerButton.name, new ShowCustomerButton());
        operationMap.put(WebViewPage.browser.name, new BrowserMethod());
        operationMap.put(WebViewPage.sharePosteToWechatMoments.name, new ShareToFriendCircle());
        operationMap.put(WebViewPage.openRuleView.name, new ShowRules());

    }

    @SuppressLint("NewApi")
    public static IOperation getOperataion(String name) {
        // Exact, case-sensitive lookup; an unknown name returns null, and callers then dereference
        // it inside their catch.
        return operationMap.get(name);
    }

    /**
     * Requires a json key and a non-null fragment, and does nothing if either is absent or json is
     * empty. A non-empty url in the decoded JSON is handed to Router with the host activity;
     * otherwise the code navigates to /main/MainActivity. Malformed JSON throws JSONException to
     * the caller.
     */
    private static class BrowserMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            if (params.containsKey("json") && baseWebFragment != null) {
                String dataStr = params.get("json");
                if (!TextUtils.isEmpty(dataStr)) {
                    String json = Uri.decode(dataStr);
                    final JSONObject jsonObject = new JSONObject(json);
                    String url = jsonObject.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        Router.getInstance().handleWebUrl(baseWebFragment.getActivity(), url);
                    } else {
                        ARouter.getInstance().build("/main/MainActivity").navigation();
                    }
                }
            }
        }
    }


    private static class ShowCustomerButton implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            params.containsKey("isShow");
        }
    }


    /**
     * Runs only when commentId is present; the URL-decoded id opens the work detail screen from
     * the application context.
     */
    private static class JumpWorkDetailMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            if (params.containsKey("commentId")) {
                String id = Uri.decode(params.get("commentId"));
                RouterUtil.skipWorkDetail(BaseApp.getApplication(), id);
            }
        }
    }

    /**
     * Ignores both the fragment and the params; it always routes to the course screen.
     */
    private static class JumpMycourseMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            RouterUtil.skipMyCourse(BaseApp.getApplication());
        }
    }

    /**
     * Example: json {"url":"u","data":{"a":1}} stores the string {"a":1} through FlagUtil. The url
     * is only checked for being non-empty, and a missing data value or an empty url stores
     * nothing.
     */
    private static class JumpOtherCourseMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            if (params.containsKey("json") && baseWebFragment != null) {
                String dataStr = params.get("json");
                if (!TextUtils.isEmpty(dataStr)) {
                    String json = Uri.decode(dataStr);
                    final JSONObject jsonObject = new JSONObject(json);
                    String url = jsonObject.optString("url");
                    Object dataObject = jsonObject.opt("data");
                    if (!TextUtils.isEmpty(url) && dataObject != null) {
                        FlagUtil.setWebviewData(dataObject.toString());
                    }
                }
            }
        }
    }

    /**
     * Finishes the host activity only when the fragment, its activity and a not-yet-finishing
     * state all hold. It catches its own exceptions, so it declares no throws.
     */
    private static class CloseWebviewMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) {
            try {
                if (baseWebFragment != null && baseWebFragment.getActivity() != null && !baseWebFragment.getActivity().isFinishing()) {
                    baseWebFragment.getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores its arguments and opens the task centre from the application context.
     */
    private static class TaskListMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            RouterUtil.skipTaskCenterActivity(BaseApp.getApplication());
        }
    }

    /**
     * Ignores its arguments and opens the shop screen from the application context.
     */
    private static class StoreListMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            RouterUtil.skipShopActivity(BaseApp.getApplication());
        }
    }

    /**
     * Needs a json value that decodes to a JSON object.
     */
    private static class OpenWechatMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            String value = Uri.decode(params.get("json"));
            JSONObject json = new JSONObject(value);
            // optInt yields 0 when type is missing, so the id field is copied. Example:
            // {"type":1,"name":"n"} copies "n".
            AppUtils.copyToClipboard(BaseApp.getApplication(), json.optString(json.optInt("type")==0?"id":"name"));//0：微信号，1微信公众号
            RouterUtil.getWechatApi(BaseApp.getApplication());
        }
    }

    /**
     * Reads order fields from the decoded json, with missing fields becoming empty strings through
     * optString. It then asks the WebViewFragment's presenter for pay info using the current
     * user's id. A radio value other than "1" or "2", including an absent one, makes no request.
     */
    private static class OtherPayMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            String value = Uri.decode(params.get("json"));
            JSONObject json = new JSONObject(value);
            String id = json.optString("id");
            String couponId = json.optString("couponId");
            String grouponId = json.optString("grouponId");
            String radio = json.optString("radio");//1为微信 2为支付宝
            String regType = json.optString("regtype");
            WebViewFragment w = (WebViewFragment) baseWebFragment;
            if ("1".equals(radio)) {//Wx 支付
                w.initPresenter().getWechatPayInfo(UserManager.getInstance().getUserEntity().getId(), id, couponId, grouponId, regType);
            } else if ("2".equals(radio)) {//Zfb支付
                w.initPresenter().getAliPayInfo(UserManager.getInstance().getUserEntity().getId(), id, couponId, grouponId, regType);
            }
        }
    }

    /**
     * Ignores its arguments and opens online services from the application context.
     */
    private static class JumpOnlineServicesMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            RouterUtil.skipOnlineServices(BaseApp.getApplication());
        }
    }

    /**
     * Ignores its arguments and opens the login screen from the application context.
     */
    private static class JumpLoginMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            RouterUtil.skipLoginActivity(BaseApp.getApplication());
        }
    }

    /**
     * ShowRules, ShareToFriendCircle and ShowSharePosterMethod all cast the fragment to
     * WebViewFragment, so a different BaseWebFragment subclass throws ClassCastException to the
     * caller.
     */
    private static class ShowRules implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            WebViewFragment w = (WebViewFragment) baseWebFragment;
            w.showWebRules();
        }
    }

    private static class ShareToFriendCircle implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            WebViewFragment w = (WebViewFragment) baseWebFragment;
            w.showFriendCircle(params);

        }
    }

    private static class ShowSharePosterMethod implements IOperation {

        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws Exception {
            WebViewFragment w = (WebViewFragment) baseWebFragment;
            w.showPoster();
        }
    }

    /**
     * Builds share settings from the params and passes them to the fragment's controlMenu. Flags
     * default when their key is absent: showRule "0", isShowTaskRule "0" and isShare "1". isShow
     * counts as true only when it equals "1", so an absent isShow hides the menu.
     */
    private static class ShowShareMethod implements IOperation {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void operation(BaseWebFragment baseWebFragment, Map<String, String> params) throws JSONException {
            String isShow = params.get("isShow");

            String showRule = params.containsKey("showRule") ? params.get("showRule") : "0";
            String isShowTaskRule = params.containsKey("isShowTaskRule") ? params.get("isShowTaskRule") : "0";
            String isShare = params.containsKey("isShare") ? params.get("isShare") : "1";

            WebViewFragment w = (WebViewFragment) baseWebFragment;
            ShareInfo shareInfo = new ShareInfo();
            String type = null;
            // Without json, type and every share field stay null.
            if (params.containsKey("json")) {

                // title, desc and icon from the decoded json fill the ShareInfo fields, and
                // jointUrl builds the share URL from the same map.
                HashMap<String, String> shareMap = StringUtil.jsonToHashMap(Uri.decode(params.get("json")));
                type = shareMap.get("type");
                shareInfo.shareTitle = shareMap.get("title");
                shareInfo.shareContent = shareMap.get("desc");
                shareInfo.shareIcon = shareMap.get("icon");
                shareInfo.webUrl = StringUtil.jointUrl(shareMap);

                if (!TextUtils.isEmpty(shareInfo.webUrl)) {
                    Uri uri = Uri.parse(shareInfo.webUrl);
                    // Example: a share URL ending in ?channelId=7 stores "7" under channelId. A
                    // URL without that query parameter yields null from getQueryParameter, and
                    // that null is what gets stored.
                    String channelId = uri.getQueryParameter("channelId");
                    MMKVUtil.getInstance().putString("channelId", channelId);
                } else {
                    LoggerUtil.e("ShowShareMethod>>>>>>>>>>>>>>>>>>>> 分享的数链接异常！");
                }
            }
            LoggerUtil.e("ShowShareMethod>>>>>>>>>>>>>>>>>>>>" + shareInfo.webUrl + ">>>>>" + showRule);
            // type stays null when no json was given, and the fragment then receives a ShareInfo
            // with null fields.
            w.controlMenu(Objects.equals("1", isShow), shareInfo, type, showRule, isShowTaskRule, isShare);
        }
    }
}

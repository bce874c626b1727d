/*
 * Stand-in server: the paths that the H5 pages' native side calls: whether a page may be shared,
 * the share poster of a share type, and the pay orders of WeChat pay and Alipay (o/v1/pay), which
 * price an unpaid order with the user's coupon. Nothing is paid here: orders stay unpaid.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

class HybirdApi {

    static void register(StandInServer server) {
        // Pages on a host of the black list may not be shared.
        server.route("home/v2/config/getUrlInBlackList", request -> {
            String host = URI.create(request.param("url")).getHost();
            for (JsonElement blocked : server.data.getAsJsonArray("shareBlackList")) {
                if (blocked.getAsString().equals(host)) {
                    return true;
                }
            }
            return false;
        });
        // The poster of a share type: its pictures, text colour and logo.
        server.route("home/v2/config/getShareInfoByType", request -> {
            JsonObject types = server.data.getAsJsonObject("shareTypes");
            if (!types.has(request.param("shareType"))) {
                throw new StandInServer.ApiError(404, "没有这种分享");
            }
            JsonObject poster = types.getAsJsonObject(request.param("shareType")).deepCopy();
            for (String picture : new String[]{"sharePicIn", "sharePicOut", "shareLogo"}) {
                poster.addProperty(picture, request.host + poster.get(picture).getAsString());
            }
            return poster;
        });
        server.route("o/v1/pay/weixinPayForAppoint", request -> {
            JsonObject order = unpaidOrder(server, request);
            Map<String, String> pay = new HashMap<>();
            pay.put("appid", "wx-standin");
            pay.put("partnerid", "standin");
            pay.put("prepayid", "wx" + order.get("id").getAsString() + "-" + price(server, request, order));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", Long.toHexString(System.nanoTime()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", "standin");
            Map<String, Object> result = new HashMap<>();
            result.put("type", "WAPP");
            result.put("weixinAppResult", pay);
            return result;
        });
        // Alipay's order info: a text that the app hands to PayTask as it is.
        server.route("o/v1/pay/payMerchants", request -> {
            JsonObject order = unpaidOrder(server, request);
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + order.get("id").getAsString()
                    + "&total_amount=" + price(server, request, order);
        });
    }

    /** The order of the request's orderId, which must be the logged-in user's and unpaid. */
    private static JsonObject unpaidOrder(StandInServer server, StandInServer.Request request) {
        String userId = request.loggedInUser().get("id").getAsString();
        for (JsonElement element : server.data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("id").getAsString().equals(request.param("orderId")) && order.get("userId").getAsString().equals(userId)) {
                if (!"UNPAID".equals(order.get("status").getAsString())) {
                    throw new StandInServer.ApiError(1, "订单已支付");
                }
                return order;
            }
        }
        throw new StandInServer.ApiError(1, "订单不存在");
    }

    /** The order's amount less the user's unused coupon of couponUserId, if one is given. */
    private static String price(StandInServer server, StandInServer.Request request, JsonObject order) {
        BigDecimal amount = order.get("amount").getAsBigDecimal();
        if (!request.param("couponUserId").isEmpty()) {
            JsonObject coupon = null;
            for (JsonElement element : server.data.getAsJsonArray("userCoupons")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("id").getAsString().equals(request.param("couponUserId"))
                        && candidate.get("userId").equals(order.get("userId")) && !candidate.get("used").getAsBoolean()) {
                    coupon = candidate;
                }
            }
            if (coupon == null) {
                throw new StandInServer.ApiError(1, "优惠券不可用");
            }
            amount = amount.subtract(coupon.get("amount").getAsBigDecimal()).max(BigDecimal.ZERO);
        }
        return amount.setScale(2).toPlainString();
    }
}

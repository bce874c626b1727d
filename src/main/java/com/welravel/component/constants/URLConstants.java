/*
 * Builds the full H5 page addresses by appending a page name to the base that initH5Url returns.
 * That base is the address saved in MMKV under BASE_H5URL when a BASE_TYPE value is stored, and
 * otherwise BaseConstants.BASE_H5_URL. Each field calls initH5Url once, when the class is first
 * initialized, so an environment switch saved later leaves them unchanged until the process
 * restarts. POINT_SHOP_PATH is a fixed address and ignores the switch.
 */
package com.welravel.component.constants;

import android.text.TextUtils;

import com.welravel.component.util.MMKVUtil;

public class URLConstants {

    /**
     * 已切换环境时使用保存的h5地址，否则使用默认地址
     */
    public static String initH5Url(){
        // Only whether BASE_TYPE is empty is checked; its actual value is never compared.
        if (!TextUtils.isEmpty(MMKVUtil.getInstance().getString(Constants.BASE_TYPE))){
            return MMKVUtil.getInstance().getString(Constants.BASE_H5URL);

        }else{
            // Also the result when BASE_TYPE was never saved.
            return BaseConstants.BASE_H5_URL;
        }
    }
    /**
     * 积分兑换商城
     */
    public static final String POINT_SHOP_PATH= "https://www.art-app.example/shop/";//h5地址

    /**
     * 邀请有礼活动
     */
    public static final String INVATE_POLITE_URL= initH5Url()+"invite";
    /**
     * 邀请收益
     */
    public static final String INVATE_PROFIT_URL= initH5Url()+"income";

    /**
     * 订单管理
     */
    public static final String ORDER_MESSAGE_URL= initH5Url()+"orderManage";

    /**
     * 优惠券
     */
    public static final String COUPON_URL= initH5Url()+"coupon";

    /**
     * 用户隐私协议服务条款
     */
    public static final String PRIVACY_PROTOCOL_URL= initH5Url()+"userAgreement";

    /**
     * 服务协议
     */
    public static final String REGISTER_PROTOCOL_URL= initH5Url()+"serviceAgreement";

    /**
     * 儿童隐私协议
     */
    public static final String CHILDREN_PROTOCOL_URL= initH5Url()+"childrenAgreement";

    /**
     * 关于写字机
     */
    public static final String ABOUT_WRITING_URL= initH5Url()+"about";

    /**
     * 积分兑换规则
     */
    public static final String RULE_PATH= initH5Url()+"exchangeRules";

    /**
     * 获取更多小熊币
     */
    public static final String GET_COIN_PATH= initH5Url()+"fewCoins";

    /**
     * 添加教师
     */
    public static final String ADD_TEACHER_PATH= initH5Url()+"addTeacher";

    /**
     * 投诉建议
     */
    public static final String COMPLAINT_FEEDBACK_PATH= initH5Url()+"complaint?entrySource=12";

    /**
     * 地址管理
     */
    public static final String SHIPPING_ADDRESS_PATH= initH5Url()+"addressManage";
}

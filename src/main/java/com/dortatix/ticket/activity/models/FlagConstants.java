/*
 * Gathers the codes the app compares against server responses and request parameters. Most are
 * String flags such as "0", "1" and "2"; the rest are int codes for payment type, page size,
 * request results and star ratings. The class has no behaviour. Each group is the set of values
 * for one field, and the same digit recurs across groups with unrelated meanings, so a code means
 * something only next to the field it is compared with. String flags must be compared with equals,
 * while the int flags work with == or a switch.
 */
package com.dortatix.ticket.activity.models;

/**
 * Constants for parsing data received from Cloud.
 */
public class FlagConstants {

    /**
     * An int limit rather than text, so it can be used directly in arithmetic, for example 10
     * items per page.
     */
    public static final int MAX_CATEGORY_PER_PAGE = 10;

    public static final String IS_PAYPWD_SET = "1";
    public static final String FLAG_MONEY_RECHARGE_CHECKED = "1";
    public static final String FLAG_MONEY_RECHARGE_UNCHECK = "0";
    /**
     * CASHBACK_TYPE_NORMAL and CASHBACK_TYPE_RANGE both hold "1", so an equals check against
     * either one matches the same server value.
     */
    public static final String CASHBACK_TYPE_NORMAL = "1";
    public static final String CASHBACK_TYPE_SPECIAL = "2";
    public static final String CASHBACK_TYPE_RANGE = "1";
    public static final String CSSID_START = "0";
    public static final String ADS_START = "0";

    public static final String FLAG_MONEY_AUTHORIZED = "1";
    public static final String FLAG_MONEY_UNAUTHORIZED = "0";

    /**
     * Paging starts at one, not zero, and the value is text, so getting the next page means
     * parsing this value and formatting the result back to a string.
     */
    public static final String FLAG_DEFAULT_PAGE = "1";  // the page number sent to cloud

    public static final String FLAG_PUSH_MESSAGE = "push_message";

    public static final String FLAG_LOCATION = "send_location";

    public static final String FLAG_MY_MESSAGE = "send_magnum";
        //flag for use balance in payment
    public static final String FLAG_PAY_USE_BALANCE = "1";

// flag for user default address or not
    public static final String FLAG_ISDEFAULT_ADDRESS = "1";
// flag for recommend search
    public static final String FLAG_SEARCH_ISRECOMMEND = "1";


// flag for order status
    public static final String FLAG_ORDER_STATUS_ALL = "";
    public static final String FLAG_ORDER_STATUS_SUCESS = "2";
    public static final String STR_ORDER_STATUS_UNPAY = "待付款";
    public static final String STR_ORDER_STATUS_UNCOMMENT = "待评论";
    public static final String STR_ORDER_STATUS_UNPAY_FACEPAY = "未支付";
    /**
     * Only 0, 2, 4 and 6 are defined as order status codes, so any other status value from the
     * server matches none of these constants.
     */
    public static final String FLAG_ORDER_STATUS_UNPAY = "0";
    public static final String FLAG_ORDER_STATUS_CANCEL = "4";
    public static final String FLAG_ORDER_STATUS_REFUND_SUCESS = "6";

    // flag for privilege status
    public static final String FLAG_PRIVILEGE_STATUS_INVALID = "2";
    public static final String FLAG_PRIVILEGE_STATUS_USED = "1";
    public static final String FLAG_PRIVILEGE_STATUS_UNUSE = "0";
    // flag for GoodsBean discount type and payment discount method
    public static final String FLAG_GOODS_DISCOUNT_TYPE_NODISCOUNT = "0";
    public static final String FLAG_GOODS_DISCOUNT_TYPE_RATE = "1";
    public static final String FLAG_GOODS_DISCOUNT_TYPE_PRICE = "2";
    public static final String FLAG_GOODS_DISCOUNT_TYPE_PRICE_DOUBLE = "3";

    // flag for user bind mobile and wechat
    public static final String FLAG_BIND_TYPE_MOBILE = "1";
    public static final String FLAG_BIND_TYPE_WECHAT = "2";
    public static final String FLAG_BIND_TYPE_ALIPAY = "3";
    public static final String FLAG_BIND_MOBILE_LOGIN = "1";

    // flags for payment type
    public static final int FLAG_QJ_PAY = 0;
    public static final int FLAG_ALIPAY = 1;
    public static final int FLAG_WECHAT_PAY = 2;
    public static final int FLAG_BALANCE_PAY = 3;
    public static final int FLAG_NO_PAY = 4;
    public static final int FLAG_KZJR_PAY = 8;

    // flags for bigImage url
    public static final String FLAG_ADV_TYPE_MERCHANT = "1";//商家页
    public static final String FLAG_ADV_TYPE_RECOMMEND = "2";//推荐页
    // 网页链接类型
    public static final String FLAG_RECOMMEND_TYPE_MERCHANT = "1";//商家id
    public static final String FLAG_RECOMMEND_TYPE_WRITTING = "2";//推荐文章

    // cashbackFlag
    public static final String FLAG_CASHBACK_NO = "0";//无返现
    public static final String FLAG_CASHBACK_YES = "1";

    // bankCardChange
    public static final String FLAG_BANKCARD_CHANGE_NO = "0";//不变更
    public static final String FLAG_BANKCARD_CHANGE_YES = "1"; //变更

    public static final String FLAG_HOT_NO = "0"; //不显示热门标签
    public static final String FLAG_HOT_YES = "1";  //显示热门标签

    //全局广告
    public static final String FLAG_GLOBALADV_TYPE_LAUNCH = "1";  //启动页
    public static final String FLAG_GLOBALADV_TYPE_PAYSUCCESS = "2";  //付款成功后
    public static final String FLAG_GLOBALADV_TYPE_INVESTQJ = "3";  //理财钱包

    /**
     * Both constants are 2, so code that receives the number 2 cannot tell from the number alone
     * which of the two was meant.
     */
    public static final int REQ_CITY_CODE = 2;  //定位城市广播
    public static final int RESULT_CITY_CODE = 2;  //定位城市广播

    public static final int FLAG_ORDER_COMMENT_FULL_STAR = 5;  //满星评价


    /**
     * Channel codes reuse digits: "0" is both COMMENT and FIXED, and "1" is both DEFINED and HOT.
     * An equal value alone therefore can't show which constant of a pair applies.
     */
    public static  final String FLAG_CHANNEL_COMMENT = "0";
    public static  final String FLAG_CHANNEL_DEFINED = "1";
    public static  final String FLAG_CHANNEL_DISTANCE = "2";
    public static  final String FLAG_CHANNEL_FIXED = "0";
    public static  final String FLAG_CHANNEL_HOT = "1";
    public static  final String FLAG_CHANNEL_CASHBACK = "3";



    //---------------优惠券返现类型 1:现金、2:优惠券---------------
    public static final String ADS_COUPON = "1";  //现金
    public static final String ADS_QIANJIA = "2";  //优惠券



}

/*
 * Wraps the Alipay SDK for payment and account authorization. createOrderInfo turns an OrderInfo
 * into a quoted key=value string, signs it with the order's private key and appends the
 * URL-encoded signature. pay builds that string on the caller's thread, then runs PayTask on a new
 * thread and passes the status and trade number to Result4Pay. authV2 builds and signs an auth
 * request from the class constants and runs AuthTask on its own new thread.
 */
package com.dortatix.ticket.activity.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

public class AlipayHelper {
    private static final String TAG = AlipayHelper.class.getSimpleName();
    public static final String PID = "YOUR_ALIPAY_PID";

    // 商户私钥
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";


    // 支付宝公钥
    public static final String ALIPAY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDI6d306Q8fIfCOaTXyiUeJHkrIvYISRcc73s3vF1ZT7XN8RNPwJxo8pWaJMmvyTn9N4HQ632qJBVHf8sxHi/fEsraprwCtzvzQETrNRwVxLO5jVmRGi60j8Ue1efIlzPXV9je9mkjzOmdssymZkh2QhUrCmZYI/FCEa3/cNMW0QIDAQAB";

    // RSA2私钥，为空时使用RSA_PRIVATE
    public static final String RSA2_PRIVATE = "";

    /**
     * appid
     */
    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * This is the activity that PayTask and AuthTask are constructed with inside the worker
     * threads.
     */
    private final Activity mActivity;

    public AlipayHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 客户端生成
     *
     * @param order
     * @return
     */
    public String createOrderInfo(OrderInfo order) {
        // Each value is wrapped in double quotes and the pairs are joined by &. A null field
        // appears as the text null, and price prints as a Double, so 12.5 becomes
        // total_fee="12.5".
        String orderInfo = "partner=" + "\"" + order.partnerId + "\""
                + "&"
                + "service=" + "\"mobile.securitypay.pay\""
                + "&"
                + "seller_id=" + "\"" + order.sellId + "\""
                + "&"
                + "out_trade_no=" + "\"" + order.id + "\""
                + "&"
                + "subject=" + "\"" + order.subject + "\""
                + "&"
                + "body=" + "\"" + order.content + "\""
                + "&"
                + "total_fee=" + "\"" + order.price + "\""
                + "&"
                + "it_b_pay=" + "\"" + order.time + "\""
                + "&"
                + "payment_type=\"1\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + order.callbackUrl + "\"";

        // These fixed pairs are appended before signing, so the signature covers them.
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&show_url=\"m.alipay.com\"";


        Log.d("sign before:", orderInfo);
        String strsign = "";
        // 对订单信息进行签名
        strsign = SignUtils.sign(orderInfo, order.privatekey, false);
        Log.d("sign after:", strsign);
        // 对签名进行URL编码
        try {
            // UTF-8 is guaranteed on every Java platform, so the catch below is not expected to
            // run.
            strsign = URLEncoder.encode(strsign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        orderInfo += "&sign=\"" + strsign + "\"&sign_type=\"RSA\"";
        Log.d("orderInfo:", orderInfo);
        LogUtil.e("resultorder==1");
        return orderInfo;
    }

    /**
     * 客户端生成
     *
     * @param order
     */
    public void pay(OrderInfo order, final Result4Pay payResult) {
        try {
            // The order string is built on the caller's thread, so a failure while building or
            // signing reaches the outer catch and shows a toast. Exceptions inside the runnable
            // are only printed.
            final String orderInfo = createOrderInfo(order);
            LogUtil.e("resultorder==2");
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(mActivity);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(orderInfo, true);
                        LogUtil.e("resultorder==3" + result);
                        AlipayResult alipayResult = new AlipayResult(result);
                        String resultStatus = alipayResult.resultStatus;
                        String out_trade_no = alipayResult.out_trade_no;
                        // The callback runs on the payment thread, so a receiver that touches
                        // views must switch to the UI thread itself. It is not called when the SDK
                        // call or result parsing throws.
                        payResult.onResultPay(resultStatus, out_trade_no);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            MyToast.show("远程呼叫错误.");
        }
    }

    public String resultOrderNumber() {
        // A random UUID with its hyphens removed gives 32 hexadecimal characters.
        String orderNumber = UUID.randomUUID().toString().replaceAll("-", "");
        return orderNumber;
    }

    /**
     * 调用SDK授权
     */
    public void authV2(final Result4Auth authResult) {

        // The current time in milliseconds as text gives each call a fresh target id.
        final String TARGET_ID = System.currentTimeMillis() + "";

        // The RSA2 key is chosen only when RSA2_PRIVATE is non-empty, and otherwise the RSA key is
        // used. The same flag goes to both the map builder and the signer.
        final boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> authInfoMap = AlipayUtil.buildAuthInfoMap(PID, APP_ID, TARGET_ID, rsa2);
        String info = AlipayUtil.buildOrderParam(authInfoMap);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = AlipayUtil.getSign(authInfoMap, privateKey, rsa2);
        final String authInfo = info + "&" + sign;
        System.out.println("authinfo:" + authInfo);
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                System.out.println("result:" + result);
                // Like the pay callback, this runs on the worker thread, and the raw result map is
                // wrapped in AlipayResult before being handed on.
                authResult.onResultAuth(new AlipayResult(result));
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }

    /**
     * 根据支付结果值判断，返回具体结果类型 返回相应界面
     */
    private String getResultInfo(String result) {
        // Codes not listed below yield an empty string. result must not be null, since equals is
        // called on it.
        String resultInfo = "";
        if (result.equals("9000")) {// 9000返回结果-处理成功
            resultInfo = "操作成功";
        } else if (result.equals("4000")) {// 4000返回结果-系统异常
            resultInfo = "系统异常";
        } else if (result.equals("4001")) {// 4001返回结果-数据格式不正确
            resultInfo = "数据格式不正确";
        } else if (result.equals("4003")) {// 4003-该用户绑定的支付宝账户被冻结或不允许支付
            resultInfo = "支付宝冻结";
        } else if (result.equals("4004")) {// 4004-该用户已解除绑定

            resultInfo = "用户绑定解除";
        } else if (result.equals("4005")) {// 4005-绑定失败或没有绑定
            resultInfo = "绑定失败";
        } else if (result.equals("4006")) {// 4006-订单支付失败
            resultInfo = "支付失败";
        } else if (result.equals("4010")) {// 4010-重新绑定账户
            resultInfo = "重新绑定账户";
        } else if (result.equals("6000")) { // 6000返回结果-支付系统正在升级
            resultInfo = "支付系统正在升级";
        } else if (result.equals("6001")) { // 6001返回结果-用户途中取消操作
            resultInfo = "用户途中取消操作";
        } else if (result.equals("6002")) {// 6002返回结果-网络异常
            resultInfo = "网络异常";
        }
        return resultInfo;
    }
}

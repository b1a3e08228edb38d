/*
 * Starts Alipay and WeChat payments and turns each outcome into a success or failure callback that
 * carries the caller's identification string back unchanged. For Alipay, payV2 runs on ThreadPool
 * and its result map passes through a main-looper Handler, so the callback is delivered on the
 * main thread. For WeChat, OrderResult fields are copied into a PayReq that WXPayEntryActivity
 * sends, and its callback is translated here. A null callback is allowed everywhere; the payment
 * still runs and the outcome is dropped.
 */
package net.solratra.cb123.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.utils.CmLog;
import net.solratra.cb123.utils.ThreadPool;
import net.solratra.cb123.wxapi.WXPayEntryActivity;

public class PaymentHelper {

    /**
     * 支付宝支付
     */
    public static void alipay(Activity activity,final String payStr, final String identification, final OnAlipayCallback callback) {
        // Bound to the main looper so handleMessage, and with it every callback, runs on the main
        // thread even though the result is produced on a pool thread.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100: {
                        // obj is the map payV2 returned, posted under what 100 by the task below.
                        Map<String, String> payResult = (Map<String, String>) msg.obj;
                        payResult.get("result");
                        String resultStatus = payResult.get("resultStatus");
                        // Only status "9000" counts as success; "6001" and every other status,
                        // including a null one, end in onAlipayFail with the raw status as
                        // resultCode.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (callback != null) {
                                callback.onAlipaySuccess(identification);
                            }
                        } else {
                            // 用户取消支付
                            if (TextUtils.equals(resultStatus, "6001")) {
                                if (callback != null) {
                                    callback.onAlipayFail(identification, resultStatus, "取消支付");
                                }
                            } else {
                                if (callback != null) {
                                    callback.onAlipayFail(identification, resultStatus, "支付失败");
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Submitted before returning, so alipay returns at once and the outcome arrives later
        // through the Handler.
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payStr, true);
                // The what value 100 must match the case in handleMessage; any other value falls
                // to default and no callback fires.
                Message msg = mHandler.obtainMessage(100, result);
                msg.sendToTarget();
            }
        });
    }

    public static void authAlipay(Activity _activity,String _authAlipayString, OnAlipayAuthCallback onAlipayAuthCallback){
        AuthTask authTask = new AuthTask(_activity);
        authTask.authV2(_authAlipayString,true);
    }

    public interface OnAlipayAuthCallback{
        void onAlipaySuccess(String identification);

        void onAlipayFail(String identification, String resultCode, String resultMsg);
    }

    public interface OnAlipayCallback {

        void onAlipaySuccess(String identification);

        void onAlipayFail(String identification, String resultCode, String resultMsg);
    }

    /**
     * requestCode receives the errorCode reported by WXPayEntryActivity, for example -2 for the
     * cancel case.
     */
    public interface OnWeixinCallback {

        void onWeixinSuccess(String identification);

        void onWeixinFail(String identification, int requestCode, String result);
    }


    /**
     * 功能描述:微信支付
     * 参   数: Context context, 你自己的activity，
     *         OrderResult model, 下单返回的支付参数
     *         String identification, 自己决定的
     *          OnWeixinCallback callback  回调
     */
    public static void weixinHelperPay(final Context context, OrderResult model, final String identification, final OnWeixinCallback callback) {
        WXAPIFactory.createWXAPI(context, model.appid, false);
        // Each field is copied one-to-one from the OrderResult; packageValue comes from
        // packageStr.
        PayReq request = new PayReq();
        request.appId = model.appid;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        request.packageValue = model.packageStr;
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        WXPayEntryActivity.weixinPay(context, request.appId, request,
                new WXPayEntryActivity.WXPayCallback() {
                    @Override
                    public void onWxPaySuccess() {
                        if (callback != null) {
                            callback.onWeixinSuccess(identification);
                        }
                    }

                    @Override
                    public void onWxPayFail(int errorCode) {
                        // Logged before the callback check, so errors are recorded even when
                        // callback is null.
                        CmLog.e("微信支付返回错误码", "" + errorCode);
                        if (callback != null) {
                            // Only -2 maps to the cancel message; any other code, such as -1, gets
                            // the generic failure message, with the code passed through.
                            if (errorCode == -2) {
                                callback.onWeixinFail(identification, errorCode, "取消支付");
                            } else {
                                callback.onWeixinFail(identification, errorCode, "支付失败");
                            }
                        }
                    }
                });
    }

}

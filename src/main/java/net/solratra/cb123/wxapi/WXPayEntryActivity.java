/*
 * Sends a WeChat Pay request and relays its result to one stored callback. weixinPay rejects the
 * request while the static counter shows an earlier payment or when WeChat is not installed.
 * Otherwise it stores the callback, increments the counter and sends the request. WeChat then
 * opens this activity, which passes the intent to the API; onResp decrements the counter and
 * reports the outcome. The callback is cleared in onDestroy.
 */
package net.solratra.cb123.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicInteger;

import net.solratra.cb123.application.App;
import net.solratra.cb123.utils.LogUtility;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Local error codes passed to onWxPayFail: -2005 when a payment is already counted as pending,
     * -2006 when WeChat is not installed.
     */
    public static final int ERRCODE_AGAIN_PAY = -2005;
    public static final int ERRCODE_NOT_INSTALL = -2006;

    private static WXPayCallback mWXPayCallback;
    private IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";
    private static AtomicInteger mPayQueueCount = new AtomicInteger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, App.getInstance().weixin_appid, false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            boolean result = api.handleIntent(getIntent(), this);
            // A false result means the intent had nothing for this handler, so the activity
            // closes.
            if (!result) {
                finish();
            }
        } catch (Exception e) {
            Log.e("Error: ", "Unable to handleIntent: " + e.getMessage());
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused activity before the new intent is
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        mPayQueueCount.decrementAndGet();
        // For a pay response, error code 0 is success and any other code goes to onWxPayFail, then
        // the activity closes. Other response types report failure without finishing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                if (mWXPayCallback != null) {
                    mWXPayCallback.onWxPaySuccess();
                }
            } else {
                if (mWXPayCallback != null) {
                    LogUtility.e("Fail to pay by Weinxi, errcode: " + resp.errCode);
                    mWXPayCallback.onWxPayFail(resp.errCode);
                }
            }
            finish();
        } else {
            if (mWXPayCallback != null) {
                mWXPayCallback.onWxPayFail(resp.errCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static callback releases the caller once this screen closes, so any later
        // result is not delivered.
        mWXPayCallback = null;
        super.onDestroy();
    }

    public interface WXPayCallback {
        public void onWxPaySuccess();

        public void onWxPayFail(int errCode);
    }

    public static void weixinPay(Context context, String appid, PayReq req, WXPayCallback wxPayCallback) {
        if (mPayQueueCount.get() > 0) {
            if (wxPayCallback != null) {
                wxPayCallback.onWxPayFail(ERRCODE_AGAIN_PAY);
            }
            mPayQueueCount.decrementAndGet();
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid, false);
        msgApi.registerApp(appid);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        if (!sIsWXAppInstalledAndSupported) {
            if (wxPayCallback != null) {
                wxPayCallback.onWxPayFail(ERRCODE_NOT_INSTALL);
                mPayQueueCount.decrementAndGet();
            }
            return;
        }
        // The callback must be stored before sendReq, because onResp reads it when WeChat returns.
        mWXPayCallback = wxPayCallback;
        mPayQueueCount.incrementAndGet();
        msgApi.sendReq(req);

    }

}

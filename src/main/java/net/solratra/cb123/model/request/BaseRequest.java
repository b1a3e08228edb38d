/*
 * Common request envelope carrying the login token, optional client metadata, a payload in param
 * and paging settings in querySetting. The no-argument constructor, which every BaseRequest
 * subclass shown here runs, only reads the token from GlobalData. The wrapping constructors also
 * stamp client, SDK level and versions.
 */
package net.solratra.cb123.model.request;

import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.solratra.cb123.utils.GlobalData;

/**
 * 通用请求
 */

public class BaseRequest implements Serializable {
    /**
     * Created by the first put call and then shared with param, so later puts land in the same
     * map.
     */
    private Map<String, String> paramMap;

    public BaseRequest() {
        token = GlobalData.getInstance().getToken();
    }

    public String token;
    public String client;
    public String osVer;
    public String appVer;
    public Integer apiVer;
    public Object param;
    public CommonParamBean querySetting;

    /**
     * Wraps another request as the payload, with the client set to Android, osVer set to the SDK
     * level as text, and fixed app and API versions.
     */
    public BaseRequest(BaseRequest requestParam) {
        token = GlobalData.getInstance().getToken();
        client = "Android";
        osVer = Build.VERSION.SDK_INT + "";
        appVer = "1.4";
        apiVer = 1;
        param = requestParam;
    }

    public BaseRequest(BaseRequest requestParam, CommonParamBean commonParamBean) {
        token = GlobalData.getInstance().getToken();
        client = "Android";
        osVer = Build.VERSION.SDK_INT + "";
        appVer = "1.4";
        apiVer = 1;
        querySetting = commonParamBean;
        param = requestParam;
    }

    public BaseRequest(CommonParamBean commonParamBean) {
        token = GlobalData.getInstance().getToken();
        client = "Android";
        osVer = Build.VERSION.SDK_INT + "";
        appVer = "1.4";
        apiVer = 1;
        querySetting = commonParamBean;
    }

    /**
     * Unlike the other constructors, this one leaves the token, client and version fields null.
     * Null arguments are replaced with empty beans, so param and querySetting are never null
     * afterwards.
     */
    public BaseRequest(CommonParamBean commonParamBean, BusinessParamBean businessParamBean) {
        param = businessParamBean == null ? new BusinessParamBean() : businessParamBean;
        querySetting = commonParamBean == null ? new CommonParamBean() : commonParamBean;
    }

    public static class BusinessParamBean {
    }

    public static class CommonParamBean {
        public int pageIndex;

        public int pageSize;
    }

    /**
     * 以键值对方式添加参数，首次调用时用参数表替换param
     */
    public BaseRequest put(String key, String value) {
        // The first put replaces whatever a constructor stored in param. For example, new
        // BaseRequest(req).put("a","1") leaves param as {a=1}, and req is no longer referenced.
        if (paramMap == null) {
            paramMap = new HashMap<>();
            param = paramMap;
        }
        paramMap.put(key, value);
        return this;
    }
}

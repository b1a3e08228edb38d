/*
 * Holds app-wide fixed values: the server host and API path joined into the API base URL, a
 * success code, protocol type keys, classify types, role names and icon state names. It also has
 * one helper that builds an audio URL from an id. Every field is static and final, so the only
 * shared state is these fixed values.
 */
package net.solratra.cb123.common;

public class CommonConfigs {

    public static final String CB123_HOST = "https://app-host.example";
    public static final String API_PATH = "/cb123api/";
    public static final int NETWORK_SUCCESS_CODE = 0;
    /**
     * The result ends with API_PATH's trailing slash, so a path appended to it needs no leading
     * slash, as getAudioPath relies on.
     */
    public static final String CB123_BASE_URL = CB123_HOST + ":443" + API_PATH;

    public static final int code_interval_time = 60;
    public static final String DB_PATH = "";

    public static final String CURRENT_PROTOCOL_CLIENT = "ProtocolYingyongbao";

    public static final String icons_status_disable = "disable";
    public static final String icons_status_press = "press";
    public static final String icons_status_default = "default";

    /**
     * 协议类型：新版本
     */
    public static final String PROTOCOL_NEW_VERSION = "NewVersion";

    /**
     * 协议类型：关于我们
     */
    public static final String PROTOCOL_TYPE_PROTOCOLABOUTUS = "ProtocolAboutUs";

    /**
     * 协议类型：版权声明
     */
    public static final String PROTOCOL_TYPE_PROTOCOLCOPYRIGHT = "ProtocolCopyright";

    /**
     * 协议类型：隐私协议
     */
    public static final String PROTOCOL_TYPE_PROTOCOLPRIVACY = "ProtocolPrivacy";
    /**
     * 协议类型：付款协议
     */
    public static final String PROTOCOL_TYPE_PROTOCOLRECHARGE = "ProtocolRecharge";

    /**
     * 协议类型：服务协议
     */
    public static final String PROTOCOL_TYPE_PROTOCOLSERVICE = "ProtocolService";

    /**
     * 协议类型：MAXQUERYNUM
     */
    public static final String PROTOCOL_TYPE_MAXQUERYNUM = "MaxQueryConditionNum";

    /**
     * 协议类型：VipMode
     */
    public static final String PROTOCOL_VIP_MODE="ProtocolVipMode";


    /**
     * 分类类型,文件夹
     */
    public static final int CLASSIFY_TYPE_FOLDER = 0;
    /**
     * 分类类型,文件
     */
    public static final int CLASSIFY_TYPE_FILE = 1;

    /**
     * Appends search_bar/audio/ and the uuid to CB123_BASE_URL with no encoding; for uuid "a1" the
     * result is CB123_BASE_URL followed by search_bar/audio/a1. A null uuid yields the text null
     * at the end, as Java string concatenation does.
     */
    public static String getAudioPath(String uuid){
        return CB123_BASE_URL+"search_bar/audio/"+uuid;
    }

    /**
     * vip
     */
    public static final String ROLE_VIP = "vip";

    /**
     * guest
     */
    public static final String ROLE_GUEST = "guest";
}

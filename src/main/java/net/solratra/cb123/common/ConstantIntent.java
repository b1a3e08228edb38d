/*
 * Collects string keys for values passed between screens, string tags naming where a banner leads,
 * and long codes named after the combination id key. A sender and receiver match only if both use
 * the same constant. BANNER_TARGET_ARTICLESMORE and BANNER_TARGET_SELFSHARE hold the same text, so
 * a receiver comparing strings cannot tell them apart.
 */
package net.solratra.cb123.common;

/**
 * 全局常量，Intent常量
 */

public class ConstantIntent {
    // 传值类型
    public final static String INTENT_DELIVERY_ELEMENT_TYPE = "intent_delivery_element_type";

    //资讯传值，分享更多标签
    public static final String BANNER_TARGET_ARTICLESMORE = "shareMore";

    //资讯传值，资讯标签
    public static final String BANNER_TARGET_SOOTHE = "soothe";

    //资讯传值，资讯更多
    public static final String BANNER_TARGET_SOOTHEMORE = "sootheMore";

    //资讯传值，组合标签
    public static final String BANNER_TARGET_COMBINATION = "combination";

    //资讯传值，VIP标签
    public static final String BANNER_TARGET_VIP = "vip";

    //资讯传值，人生去路标签
    public static final String BANNER_TARGET_LIFE = "life";

    //资讯传值，人生去路更多标签
    public static final String BANNER_TARGET_LIFEMORE = "lifeMore";


    //资讯传值，灵魂拷问更多标签
    public static final String BANNER_TARGET_SOULMORE = "soulMore";
    //资讯传值，分享更多标签
    public static final String BANNER_TARGET_SELFSHARE = "shareMore";

    //资讯传值，社区标签
    public static final String BANNER_TARGET_COMMUNITY = "community";

    //资讯传值，首页标签
    public static final String BANNER_TARGET_HOME = "home";

    //资讯传值，灵魂拷问标签
    public static final String BANNER_TARGET_SOUL = "soul";

    //资讯传值，开户标签
    public static final String BANNER_TARGET_STARTMORE = "startMore";


    //传值主题UUID
    public static final String INTENT_DELIVERY_INTENT_DELIVERY_COMBINATION_UUID = "intent_delivery_element_combination_uuid";
    /**
     * Named for a numeric id, where the key above it is named for a uuid; the long constants below
     * carry this key's name as their prefix.
     */
    public static final String INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID = "intent_delivery_element_combination_id";
    public static final String INTENT_DELIVERY_LOCATION = "intent_delivery_location";
    /**
     * These codes are long values, not ints, and all distinct: 101 to 107 run in sequence, with
     * 111 outside that run.
     */
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_01_usage = 101; // 使用教程
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_111_finance_explain = 111; // 金融术语讲解
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_02_bbs = 102; // 社区
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_03_score = 103; // 评分
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_04_trend = 104; // 走势
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_05_cb_statistic = 105; // 可转债统计
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_06_stock_focus = 106; // 股票关注
    public static final long INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_07_data_download = 107; // 数据下载


    /**
     * Holds only the key name; the tab index itself travels under this key.
     */
    public static final String INTENT_DELIVERY_INTENT_MAIN_TAB_INDEX = "intent_delivery_intent_main_tab_index";

    //传值给编辑昵称页面
    public static final String INTENT_DELIVERY_INTENT_BASICINFO_EDIT_NICKNAME = "intent_delivery_intent_basicinfo_edit_nickname";
}

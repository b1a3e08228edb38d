package net.solratra.cb123.common;

/**
 * 常量businessCode
 */
public class ConstantBusinessCode {

    // 注册后，返回码
    public static final int BUSINESSCODE_REG = 17;

    //登录后，返回码
    public static final int BUSINESSCODE_LOGIN = 18;
}

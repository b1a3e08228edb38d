/*
 * Server settings result carrying one integer switch.
 */
package net.solratra.cb123.model.response;

public class SeverSettingResult extends BaseResponse {
    public int usejianshenzhuangbackend;// 1：使用，0：不使用 (后台用来判断app显示建身账)
}

/*
 * User profile with a role, sex as a code and as text, VIP days and flag, a token, the avatar as
 * both a path and a full URL, nickname, birthday, phone and counts.
 */
package net.solratra.cb123.model.response;

public class UserResult extends BaseResponse {
    public RoleResult role;
    public String sex;
    public String sexStr;
    public int vipDays;
    public String token;
    public String avatar;//路径
    public String avatarUrl;//完整的http路径
    public String nickName;
    public String birthday;
    public String phone;
    public int seedCount;
    public int collectCount;
    public boolean isVIP;

}

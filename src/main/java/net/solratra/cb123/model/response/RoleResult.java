/*
 * A user role with a name, a numeric level and a type string; UserResult embeds it.
 */
package net.solratra.cb123.model.response;

public class RoleResult extends BaseResponse {
    public String name;
    public int level;
    public String type;
}

/*
 * Generic envelope carrying a status code, a message, a typed data payload and an API version.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public String apiVer;
}

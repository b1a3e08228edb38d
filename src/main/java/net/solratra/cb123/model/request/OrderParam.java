/*
 * Order request with two serial numbers, a payment method and an int status.
 */
package net.solratra.cb123.model.request;

public class OrderParam extends BaseRequest{
    public String sn;
    public String orderSn;
    public String payMethod;
    public int status;
}

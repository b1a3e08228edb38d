package net.solratra.cb123.model.response;

import java.io.Serializable;

/**
 * One message of the example list.
 */
public class MessageResult implements Serializable {
    public String title;
    public String content;
    public String time;
}

package net.solratra.cb123.model.response;

import java.io.Serializable;

/**
 * One message of the example list. ListExampleActivity adds blank ones and ListAdapter shows a
 * numbered row for each, so it carries no fields.
 */
public class MessageResult implements Serializable {
}

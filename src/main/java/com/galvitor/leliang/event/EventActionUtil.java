/*
 * Holds one public string constant, TYPE_ACTION, for shared use.
 */
package com.galvitor.leliang.event;

public class EventActionUtil {
    public static final String TYPE_ACTION="MyDangQianEvent%%%%%";
}

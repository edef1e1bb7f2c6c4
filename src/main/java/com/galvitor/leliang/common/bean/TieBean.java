/*
 * Plain mutable holder of five public fields with no JSON annotations.
 */
package com.galvitor.leliang.common.bean;

public class TieBean {
    public int favnum;
    public String message;
    public int messageNum;
    public String time;
    public String title;
}

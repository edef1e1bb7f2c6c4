/*
 * Holds one month's summary row of dates and in and out totals, all as strings. LoganSquare
 * reaches the private fields through the getter and setter pairs.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MothList {
    @JsonField
    private String mothDate;
    @JsonField
    private String date;
    /**
     * Kept as text, so the totals are never added or checked here.
     */
    @JsonField
    private String in;
    @JsonField
    private String out;

    public String getMothDate() {
        return mothDate;
    }

    public void setMothDate(String mothDate) {
        this.mothDate = mothDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }
}

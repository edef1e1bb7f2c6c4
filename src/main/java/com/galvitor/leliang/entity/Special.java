/*
 * Holds a status, a time split into day, hour, minute and second parts, and an end time string.
 * Every field is marked for JSON mapping and is read and written through its getter and setter by
 * Special$$JsonObjectMapper. It implements Serializable, so an instance can be passed as a
 * serialized value.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * status: 0 not started, 1 running, 2 ended. day..second is the time left; endTime is
 * yyyy-MM-dd HH:mm:ss.
 */
@JsonObject
public class Special implements Serializable {
    @JsonField
    private int status;
    /**
     * The parts are stored as received and are never carried over into each other here, so nothing
     * limits second to 59.
     */
    @JsonField
    private long day;
    @JsonField
    private long hour;
    @JsonField
    private long minute;
    @JsonField
    private long second;
    /**
     * Kept as text; this class does no date parsing, so the value passes through as received.
     */
    @JsonField
    private String endTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getHour() {
        return hour;
    }

    public void setHour(long hour) {
        this.hour = hour;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

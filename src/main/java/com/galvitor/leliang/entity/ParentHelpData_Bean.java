/*
 * Holds one record's data in mutable fields with a getter and setter for each one; nothing is
 * validated, derived or copied, so each getter returns exactly what the last setter stored.
 */
package com.galvitor.leliang.entity;

public class ParentHelpData_Bean {
    private String helpContext;
    private int    helpLevel;
    private String helpName;
    private int    helpParentId;
    private String helpParentName;
    /**
     * An int field that was never set reads as 0, so an id or level of 0 looks the same as one
     * that was never assigned, while unset String fields read as null.
     */
    private int    id;
    /**
     * useful and useless are two independent counters; no method here changes one when the other
     * is set.
     */
    private int    useful;
    private int    useless;

    public String getHelpContext() {
        return helpContext;
    }

    public void setHelpContext(String helpContext) {
        this.helpContext = helpContext;
    }

    public int getHelpLevel() {
        return helpLevel;
    }

    public void setHelpLevel(int helpLevel) {
        this.helpLevel = helpLevel;
    }

    public String getHelpName() {
        return helpName;
    }

    public void setHelpName(String helpName) {
        this.helpName = helpName;
    }

    public int getHelpParentId() {
        return helpParentId;
    }

    public void setHelpParentId(int helpParentId) {
        this.helpParentId = helpParentId;
    }

    public String getHelpParentName() {
        return helpParentName;
    }

    public void setHelpParentName(String helpParentName) {
        this.helpParentName = helpParentName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUseful() {
        return useful;
    }

    public void setUseful(int useful) {
        this.useful = useful;
    }

    public int getUseless() {
        return useless;
    }

    public void setUseless(int useless) {
        this.useless = useless;
    }
}

/*
 * Plain holder for four account counts and a nickname, with public fields that the mapper reads
 * and writes directly.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AccountInfo {
    @JsonField
    public int waitComment;
    @JsonField
    public int daifaNum;
    @JsonField
    public String nickName;
    @JsonField
    public int daifuNum;
    @JsonField
    public int daishouNum;
}

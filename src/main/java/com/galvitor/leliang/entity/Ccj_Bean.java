/*
 * Holds a set of earnings and count figures, four stored as int and one as double, each behind a
 * getter and setter. Ccj_Bean$$JsonObjectMapper fills it through the setters and reads it back
 * through the getters, using the field names as JSON keys. Because it is Serializable, it can also
 * be passed as a serialized object.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class Ccj_Bean implements Serializable{
	/**
	 * 昨日收益（块）
	 */
	@JsonField
	private  int yesterdayIncome;
	/**
	 * 块月收益（块）
	 */
	@JsonField
	private  int groupJinMonth;
	/**
	 * 累计获块（个）
	 */
	@JsonField
	private  int grouthJinAccount;
	/**
	 * 累计获块（块）
	 */
	@JsonField
	private double  grouthJinAll;
	/**
	 *昨日获块（个）
	 */
	@JsonField
	private  int grouthJinYesterday;
	public int getYesterdayIncome() {
		return yesterdayIncome;
	}
	public void setYesterdayIncome(int yesterdayIncome) {
		this.yesterdayIncome = yesterdayIncome;
	}
	public int getGroupJinMonth() {
		return groupJinMonth;
	}
	public void setGroupJinMonth(int groupJinMonth) {
		this.groupJinMonth = groupJinMonth;
	}
	public int getGrouthJinAccount() {
		return grouthJinAccount;
	}
	public void setGrouthJinAccount(int grouthJinAccount) {
		this.grouthJinAccount = grouthJinAccount;
	}
	/**
	 * This is the only double in the class; the mapper reads it with getValueAsDouble, while the
	 * other four fields use getValueAsInt.
	 */
	public double getGrouthJinAll() {
		return grouthJinAll;
	}
	public void setGrouthJinAll(double grouthJinAll) {
		this.grouthJinAll = grouthJinAll;
	}
	public int getGrouthJinYesterday() {
		return grouthJinYesterday;
	}
	public void setGrouthJinYesterday(int grouthJinYesterday) {
		this.grouthJinYesterday = grouthJinYesterday;
	}
	
	

}

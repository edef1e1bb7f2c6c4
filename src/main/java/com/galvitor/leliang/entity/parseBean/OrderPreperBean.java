/*
 * Carries what an order needs while it is being prepared: a quantity, the chosen product
 * attributes, the product itself and a scid string, all as plain mutable fields.
 */
package com.galvitor.leliang.entity.parseBean;

import java.io.Serializable;

/**
 *订单准备bean
 *
 */
public class OrderPreperBean implements Serializable{
	/**
	 * The quantity starts at 1, and setNumber accepts any int, including zero or a negative value.
	 */
	private int number=1;
	private ProductAttributesListBean attributes;//产品属性
	private ProductInfo p; //产品信息
	private String scid;

	public String getScid() {
		return scid;
	}

	public void setScid(String scid) {
		this.scid = scid;
	}

	public ProductInfo getP() {
		return p;
	}

	public void setP(ProductInfo p) {
		this.p = p;
	}

	public ProductAttributesListBean getAttributes() {
		return attributes;
	}

	public void setAttributes(ProductAttributesListBean attributes) {
		this.attributes = attributes;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}


}

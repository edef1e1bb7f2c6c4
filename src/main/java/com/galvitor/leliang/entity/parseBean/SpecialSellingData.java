/*
 * Holds a special sale's data: a list of product entries and one Special object, both nullable.
 * LoganSquare maps both to JSON by their field names.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.ProductSpecialList;
import com.galvitor.leliang.entity.Special;

import java.io.Serializable;
import java.util.List;

/**
 * 	专场买卖
 *
 */
@JsonObject
public class SpecialSellingData implements Serializable {
	/**
	 * The list is kept exactly as the setter received it; parsing sets either a new ArrayList or
	 * null.
	 */
	@JsonField
	private List<ProductSpecialList> productSpecialList;
	@JsonField
	private Special special;

	public List<ProductSpecialList> getProductSpecialList() {
		return productSpecialList;
	}

	public void setProductSpecialList(List<ProductSpecialList> productSpecialList) {
		this.productSpecialList = productSpecialList;
	}

	public Special getSpecial() {
		return special;
	}

	public void setSpecial(Special special) {
		this.special = special;
	}
}

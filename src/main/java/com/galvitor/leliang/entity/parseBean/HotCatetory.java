/*
 * Holds one hot-search category entry as six nullable strings. The LoganSquare annotations expose
 * it to JSON mapping, and HotCatetory$$Parcelable subclasses it for Parcel transport. Serializable
 * lets it also travel through Java serialization.
 */
package com.galvitor.leliang.entity.parseBean;

import com.baoyz.pg.Parcelable;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 	热门分类
 *
 */

@Parcelable
@JsonObject
public class HotCatetory implements Serializable {
	/**
	 * The mapper reads and writes these fields under keys equal to the field names, and reaches
	 * them only through the getters and setters below.
	 */
	@JsonField
	private String categoryNo;//热搜分类编号
	@JsonField
	private String hotIntroduce;//热搜分类描述
	@JsonField
	private String hotPic;//热搜分类图片
	@JsonField
	private String hotTitle;//热搜分类标题
	@JsonField
	private String hotType;//热搜商品关联类型
	@JsonField
	private String productRelationId;//热搜商品关联Id

	public String getCategoryNo() {
		return categoryNo;
	}

	public void setCategoryNo(String categoryNo) {
		this.categoryNo = categoryNo;
	}

	public String getHotIntroduce() {
		return hotIntroduce;
	}

	public void setHotIntroduce(String hotIntroduce) {
		this.hotIntroduce = hotIntroduce;
	}

	public String getHotPic() {
		return hotPic;
	}

	public void setHotPic(String hotPic) {
		this.hotPic = hotPic;
	}

	public String getHotTitle() {
		return hotTitle;
	}

	public void setHotTitle(String hotTitle) {
		this.hotTitle = hotTitle;
	}

	public String getHotType() {
		return hotType;
	}

	public void setHotType(String hotType) {
		this.hotType = hotType;
	}

	public String getProductRelationId() {
		return productRelationId;
	}

	public void setProductRelationId(String productRelationId) {
		this.productRelationId = productRelationId;
	}

	/**
	 * Lists all six fields in quotes; a null field shows as the text null inside the quotes.
	 */
	@Override
	public String toString() {
		return "HotCatetory{" +
				"categoryNo='" + categoryNo + '\'' +
				", hotIntroduce='" + hotIntroduce + '\'' +
				", hotPic='" + hotPic + '\'' +
				", hotTitle='" + hotTitle + '\'' +
				", hotType='" + hotType + '\'' +
				", productRelationId='" + productRelationId + '\'' +
				'}';
	}
}

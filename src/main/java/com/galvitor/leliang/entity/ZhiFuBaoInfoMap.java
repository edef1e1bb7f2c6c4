package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * ZhiFuBaoInfoMap$$JsonObjectMapper matches JSON keys to these exact field names, so renaming a
 * field means changing the key strings there as well, or that value silently stops parsing.
 */
@JsonObject
public class ZhiFuBaoInfoMap implements Serializable{
	@JsonField
    private String zhiFuBaoNo;// 支付宝账号
	@JsonField
    private String zhiFuBaoName;// 支付宝(姓名)
	@JsonField
    private String headPic;// 头像
	@JsonField
    private String zfbUserAcct;//支付宝账户
	/**
	 * A primitive int, so an absent or unconvertible userNo leaves 0, and serialization always
	 * writes it instead of omitting it.
	 */
	@JsonField
	private int userNo;
	
	@JsonField
    private String zfbRealname;//支付宝姓名

	/**
	 * @return the zhiFuBaoNo
	 */
	public String getZhiFuBaoNo() {
		return zhiFuBaoNo;
	}

	/**
	 * @param zhiFuBaoNo the zhiFuBaoNo to set
	 */
	public void setZhiFuBaoNo(String zhiFuBaoNo) {
		this.zhiFuBaoNo = zhiFuBaoNo;
	}

	/**
	 * @return the zhiFuBaoName
	 */
	public String getZhiFuBaoName() {
		return zhiFuBaoName;
	}

	/**
	 * @param zhiFuBaoName the zhiFuBaoName to set
	 */
	public void setZhiFuBaoName(String zhiFuBaoName) {
		this.zhiFuBaoName = zhiFuBaoName;
	}

	/**
	 * @return the headPic
	 */
	public String getHeadPic() {
		return headPic;
	}

	/**
	 * @param headPic the headPic to set
	 */
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	/**
	 * @return the zfbUserAcct
	 */
	public String getZfbUserAcct() {
		return zfbUserAcct;
	}

	/**
	 * @param zfbUserAcct the zfbUserAcct to set
	 */
	public void setZfbUserAcct(String zfbUserAcct) {
		this.zfbUserAcct = zfbUserAcct;
	}

	/**
	 * @return the userNo
	 */
	public int getUserNo() {
		return userNo;
	}

	/**
	 * @param userNo the userNo to set
	 */
	public void setUserNo(int userNo) {
		this.userNo = userNo;
	}

	/**
	 * @return the zfbRealname
	 */
	public String getZfbRealname() {
		return zfbRealname;
	}

	/**
	 * @param zfbRealname the zfbRealname to set
	 */
	public void setZfbRealname(String zfbRealname) {
		this.zfbRealname = zfbRealname;
	}

	

}

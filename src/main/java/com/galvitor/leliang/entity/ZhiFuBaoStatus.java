package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * All five values are text, including status, and their meaning is left to callers. The key
 * strings in ZhiFuBaoStatus$$JsonObjectMapper must match these field names, including lowercase
 * "useracct" and "realname".
 */
@JsonObject
public class ZhiFuBaoStatus implements  Serializable{
    @JsonField
	private String status;// 状态
	@JsonField
	private String useracct;// 支付宝账户
	@JsonField
	private String statusStr;// 实名认证结果
	@JsonField
	private String realname;// 实名认证姓名
	@JsonField
	private String headPic;// 头像
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the useracct
	 */
	public String getUseracct() {
		return useracct;
	}
	/**
	 * @param useracct the useracct to set
	 */
	public void setUseracct(String useracct) {
		this.useracct = useracct;
	}
	/**
	 * @return the statusStr
	 */
	public String getStatusStr() {
		return statusStr;
	}
	/**
	 * @param statusStr the statusStr to set
	 */
	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
	/**
	 * @return the realname
	 */
	public String getRealname() {
		return realname;
	}
	/**
	 * @param realname the realname to set
	 */
	public void setRealname(String realname) {
		this.realname = realname;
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
	

	
}

/*
 * Plain holder for one user record: each field is a String with one getter and one setter, and no
 * method reads any other field, so there is no shared state, validation or call order to respect.
 * A new instance starts with every field null. Values are stored and returned exactly as given,
 * including amounts, counts, dates and status codes kept as text. The fields cover two
 * zfb-prefixed account values, pregnancy and baby details, referral and spending totals, contact
 * and location data, and a group of capitalized money, time and rank values.
 */
package com.galvitor.leliang.entity;

public class User {
	/**
	 * Held as text, not a number, so a caller that needs a count must parse it and deal with null
	 * or non-numeric values.
	 */
	private String totalCount;
	private String status;
	private String statusStr;
	private String zfbRealname;
	private String zfbUserAcct;
	// 怀孕宝宝情况

	private String userPregnantState;
	/**
	 * The baby date, weight and height fields are free text; no format or unit is checked here, so
	 * parsing is left to whoever reads them.
	 */
	private String babyExceptedBirthday;
	private String babyBirthday;
	private String babyNickname;
	private String babyBirthWeight;
	private String babyBirthHeight;
	private String babySex;

	
	/**
	 * These four figures are Strings, so no arithmetic or rounding happens in this class; a value
	 * such as "12.50" comes back exactly as stored.
	 */
	private String totalConsumption;// 累计消费金额
	private String recommendNumber;// 累计推荐人数
	private String rewardAmount;// 累计佣金金额
	private String rewardRatio;// 奖励比例
	private String district;
	private String city;
	private String province;
	private String handpic;
	private String phone;
	private String sex;
	private String email;
	/**
	 * This field is separate from NickName below; getNickname and setNickname touch only this one.
	 */
	private String nickname;

	/**
	 * From here the field names start with a capital letter. Each setter assigns the field without
	 * this., which works only because its parameter name differs in case; for example,
	 * setUseCZB(useCZB) writes UseCZB.
	 */
	private String UseCZB;

	private String TrueMoney;
	private String GrantTime;
	private String GrantMoney;
	/**
	 * Separate from nickname above, with its own accessors getNickName and setNickName, so setting
	 * one leaves the other unchanged.
	 */
	private String NickName;
	private String Rank;
	private String GetCZJmmoney;
	private String ReachState;
	private String IndentMoney;
	private String GiveMoneyTime;
	private String GetCZBTime;
	private String ReachTime;

	/**
	 * @return the babyExceptedBirthday
	 */
	public String getBabyExceptedBirthday() {
		return babyExceptedBirthday;
	}

	/**
	 * @param babyExceptedBirthday
	 *            the babyExceptedBirthday to set
	 */
	public void setBabyExceptedBirthday(String babyExceptedBirthday) {
		this.babyExceptedBirthday = babyExceptedBirthday;
	}

	/**
	 * @return the babyBirthday
	 */
	public String getBabyBirthday() {
		return babyBirthday;
	}

	/**
	 * @param babyBirthday
	 *            the babyBirthday to set
	 */
	public void setBabyBirthday(String babyBirthday) {
		this.babyBirthday = babyBirthday;
	}

	/**
	 * @return the babyNickname
	 */
	public String getBabyNickname() {
		return babyNickname;
	}

	/**
	 * @param babyNickname
	 *            the babyNickname to set
	 */
	public void setBabyNickname(String babyNickname) {
		this.babyNickname = babyNickname;
	}

	/**
	 * @return the babyBirthWeight
	 */
	public String getBabyBirthWeight() {
		return babyBirthWeight;
	}

	/**
	 * @param babyBirthWeight
	 *            the babyBirthWeight to set
	 */
	public void setBabyBirthWeight(String babyBirthWeight) {
		this.babyBirthWeight = babyBirthWeight;
	}

	/**
	 * @return the babyBirthHeight
	 */
	public String getBabyBirthHeight() {
		return babyBirthHeight;
	}

	/**
	 * @param babyBirthHeight
	 *            the babyBirthHeight to set
	 */
	public void setBabyBirthHeight(String babyBirthHeight) {
		this.babyBirthHeight = babyBirthHeight;
	}

	/**
	 * @return the babySex
	 */
	public String getBabySex() {
		return babySex;
	}

	/**
	 * @param babySex
	 *            the babySex to set
	 */
	public void setBabySex(String babySex) {
		this.babySex = babySex;
	}

	/**
	 * @return the userPregnantState
	 */
	public String getUserPregnantState() {
		return userPregnantState;
	}

	/**
	 * @param userPregnantState
	 *            the userPregnantState to set
	 */
	public void setUserPregnantState(String userPregnantState) {
		this.userPregnantState = userPregnantState;
	}

	public String getRewardAmount() {
		return rewardAmount;
	}

	public void setRewardAmount(String rewardAmount) {
		this.rewardAmount = rewardAmount;
	}

	public String getRewardRatio() {
		return rewardRatio;
	}

	public void setRewardRatio(String rewardRatio) {
		this.rewardRatio = rewardRatio;
	}

	public String getTotalConsumption() {
		return totalConsumption;
	}

	public void setTotalConsumption(String totalConsumption) {
		this.totalConsumption = totalConsumption;
	}

	public String getRecommendNumber() {
		return recommendNumber;
	}

	public void setRecommendNumber(String recommendNumber) {
		this.recommendNumber = recommendNumber;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHandpic() {
		return handpic;
	}

	public void setHandpic(String handpic) {
		this.handpic = handpic;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getUseCZB() {
		return UseCZB;
	}

	public void setUseCZB(String useCZB) {
		UseCZB = useCZB;
	}

	public String getTrueMoney() {
		return TrueMoney;
	}

	public void setTrueMoney(String trueMoney) {
		TrueMoney = trueMoney;
	}

	public String getGrantTime() {
		return GrantTime;
	}

	public void setGrantTime(String grantTime) {
		GrantTime = grantTime;
	}

	public String getGrantMoney() {
		return GrantMoney;
	}

	public void setGrantMoney(String grantMoney) {
		GrantMoney = grantMoney;
	}

	public String getNickName() {
		return NickName;
	}

	/**
	 * Writes NickName, not nickname; the parameter name differs from the field so the unqualified
	 * assignment hits the field.
	 */
	public void setNickName(String name) {
		NickName = name;
	}

	public String getRank() {
		return Rank;
	}

	public void setRank(String rank) {
		Rank = rank;
	}

	public String getGetCZJmmoney() {
		return GetCZJmmoney;
	}

	public void setGetCZJmmoney(String getCZJmmoney) {
		GetCZJmmoney = getCZJmmoney;
	}

	public String getReachState() {
		return ReachState;
	}

	public void setReachState(String reachState) {
		ReachState = reachState;
	}

	public String getIndentMoney() {
		return IndentMoney;
	}

	public void setIndentMoney(String indentMoney) {
		IndentMoney = indentMoney;
	}

	public String getGiveMoneyTime() {
		return GiveMoneyTime;
	}

	public void setGiveMoneyTime(String giveMoneyTime) {
		GiveMoneyTime = giveMoneyTime;
	}

	public String getGetCZBTime() {
		return GetCZBTime;
	}

	public void setGetCZBTime(String getCZBTime) {
		GetCZBTime = getCZBTime;
	}

	public String getReachTime() {
		return ReachTime;
	}

	public void setReachTime(String reachTime) {
		ReachTime = reachTime;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	/**
	 * These two fields share names with fields in ZhiFuBaoInfoMap, but nothing in this class
	 * copies values between the two types.
	 */
	public String getZfbRealname() {
		return zfbRealname;
	}

	public void setZfbRealname(String zfbRealname) {
		this.zfbRealname = zfbRealname;
	}

	public String getZfbUserAcct() {
		return zfbUserAcct;
	}

	public void setZfbUserAcct(String zfbUserAcct) {
		this.zfbUserAcct = zfbUserAcct;
	}

}

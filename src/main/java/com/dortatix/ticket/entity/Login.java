/*
 * Holds a signed-in user's details as plain strings: money amounts, two identifiers, face and code
 * images, names, certificate and mobile numbers, login time and session id. Each field has a plain
 * getter and setter; nothing here checks, parses or stores the values.
 */
package com.dortatix.ticket.entity;

/**
 * 登录
 */
public class Login {
	
	/**
	 * Same two money fields as GetBanlance, kept as unparsed text.
	 */
	private String CanWithdrawal;
	
	private String TotalMoney;

	/**
	 * UID and UserID are separate fields with separate accessors; setting one never changes the
	 * other.
	 */
	private String UID;

	private String userFace;
	
	private String UserQyCodeImg;
	
	private String UserName;
	
	private String NickName;
	/**
	 * 证件号
	 */
	private String CertNo;
	/**
	 * 手机号
	 */
	private String MobileNo;
	/**
	 * 登陆时的时间
	 */
	private String time;
	
	/**
	 * Stored exactly as given; nothing here expires or refreshes it.
	 */
	private String sessionId;
	
	private String UserID;

	public String getCanWithdrawal() {
		return CanWithdrawal;
	}

	public void setCanWithdrawal(String canWithdrawal) {
		CanWithdrawal = canWithdrawal;
	}

	public String getTotalMoney() {
		return TotalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		TotalMoney = totalMoney;
	}

	public String getUID() {
		return UID;
	}

	public void setUID(String uID) {
		UID = uID;
	}

	public String getUserFace() {
		return userFace;
	}

	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}

	public String getUserQyCodeImg() {
		return UserQyCodeImg;
	}

	public void setUserQyCodeImg(String userQyCodeImg) {
		UserQyCodeImg = userQyCodeImg;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getCertNo() {
		return CertNo;
	}

	public void setCertNo(String certNo) {
		CertNo = certNo;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

}

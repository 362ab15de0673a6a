/*
 * Holds two money amounts, the withdrawable and the total, as strings with plain getters and
 * setters and no parsing.
 */
package com.dortatix.ticket.entity;

public class GetBanlance {

	private String CanWithdrawal;

	private String TotalMoney;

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

}

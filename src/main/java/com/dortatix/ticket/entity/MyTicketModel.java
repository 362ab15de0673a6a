/*
 * Carries one ticket between the code and the TicketList table. TicketDBManger writes
 * ticketEndTime to ticket_time, OldMemberCard to ticket_cardid, Balance to ticket_cardmoney,
 * recommend to ticket_sumtotal and RuleType to ticket_tag, and reads them back by column index.
 */
package com.dortatix.ticket.entity;

public class MyTicketModel {

	/**
	 * Must be non-null when stored, because ticket_image is NOT NULL.
	 */
	private String tickImage;

	private String ticketEndTime;

	/**
	 * Must be non-null when stored, because ticket_name is NOT NULL.
	 */
	private String ticketName;

	private String tickPass;

	/**
	 * Written to the INTEGER column ticket_id but read back with getString, so it returns as text.
	 */
	private String TicketID;
	
	private String TicketOutTbl;
	
	/**
	 * Must be non-null when stored, and it is the value that getList and deleteTicketListCache
	 * match rows on.
	 */
	private String ticketState;
	
	private String recommend;
	
	private String Balance;
	
	private String OldMemberCard;
	
	private String RuleType;

	public String getRuleType() {
		return RuleType;
	}

	public void setRuleType(String ruleType) {
		RuleType = ruleType;
	}

	public String getOldMemberCard() {
		return OldMemberCard;
	}

	public void setOldMemberCard(String oldMemberCard) {
		OldMemberCard = oldMemberCard;
	}

	public String getBalance() {
		return Balance;
	}

	public void setBalance(String balance) {
		Balance = balance;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getTicketState() {
		return ticketState;
	}

	public void setTicketState(String ticketState) {
		this.ticketState = ticketState;
	}

	public String getTicketOutTbl() {
		return TicketOutTbl;
	}

	public void setTicketOutTbl(String ticketOutTbl) {
		TicketOutTbl = ticketOutTbl;
	}

	public String getTicketID() {
		return TicketID;
	}

	public void setTicketID(String ticketID) {
		TicketID = ticketID;
	}

	public String getTickPass() {
		return tickPass;
	}

	public void setTickPass(String tickPass) {
		this.tickPass = tickPass;
	}

	public String getTicketName() {
		return ticketName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public String getTicketEndTime() {
		return ticketEndTime;
	}

	public void setTicketEndTime(String ticketEndTime) {
		this.ticketEndTime = ticketEndTime;
	}

	public String getTickImage() {
		return tickImage;
	}

	public void setTickImage(String tickImage) {
		this.tickImage = tickImage;
	}

}

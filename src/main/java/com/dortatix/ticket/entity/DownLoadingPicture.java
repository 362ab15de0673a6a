/*
 * Holds one advert's settings as text: pop-up chance, name, image address, link, display rule and
 * display time. Each field has a plain getter and setter with no checks or parsing.
 */
package com.dortatix.ticket.entity;

public class DownLoadingPicture {

	/**
	 * Kept as a String; nothing here turns it into a number.
	 */
	private String ad_chance;// 广告弹出机会

	private String ad_name;// 广告名称

	private String ad_img;// 广告图片地址

	private String link_adress;// 链接地址
	
	private String ad_rule;// 广告显示规则
	
	private String ad_showtime;// 广告显示时间

	public String getAd_chance() {
		return ad_chance;
	}

	public void setAd_chance(String ad_chance) {
		this.ad_chance = ad_chance;
	}

	public String getAd_name() {
		return ad_name;
	}

	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}

	public String getAd_img() {
		return ad_img;
	}

	public void setAd_img(String ad_img) {
		this.ad_img = ad_img;
	}

	public String getLink_adress() {
		return link_adress;
	}

	public void setLink_adress(String link_adress) {
		this.link_adress = link_adress;
	}

	public String getAd_rule() {
		return ad_rule;
	}

	public void setAd_rule(String ad_rule) {
		this.ad_rule = ad_rule;
	}

	public String getAd_showtime() {
		return ad_showtime;
	}

	public void setAd_showtime(String ad_showtime) {
		this.ad_showtime = ad_showtime;
	}
}

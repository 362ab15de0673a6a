/*
 * Serializable start-up data: update flags, content id and type, image and other addresses, labels
 * and a web view title, all as public strings.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

public class StartAdvData implements Serializable{
    public String  isUpdate;
    
    public String  content_id;
	public String  content_type;	
	public String imgUrl;
	/*表示是否有更新 0：没有更新；1：有更新*/
	public String newSsid;
	
	public String qjUrl;
	/*为1时跳转金射线理财*/
	public String csmlable;
	/*3、ssid:是否点击了更新按钮，1表示点击，0未点击
4、tag:区分是正常更新（0）还是强制更新（1）
*/
	public String taglable;
	/*app启动后需要加载的webviewtitle*/
	public String webviewTitle;
	/**
	 * Prints all nine fields in declaration order, so a new field must be added here by hand to
	 * appear in the output.
	 */
	@Override
	public String toString() {
		return "StartAdvData{isUpdate='" + isUpdate + "', content_id='"
				+ content_id + "', content_type='" + content_type + "', imgUrl='"
				+ imgUrl + "', newSsid='" + newSsid + "', qjUrl='" + qjUrl
				+ "', csmlable='" + csmlable + "', taglable='" + taglable
				+ "', webviewTitle='" + webviewTitle + "'}";
	}
	
	
}

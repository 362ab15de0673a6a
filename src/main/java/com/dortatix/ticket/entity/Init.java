/*
 * Holds three strings: a server phone number, a new version and a download URL, each set and read
 * through plain accessors.
 */
package com.dortatix.ticket.entity;

public class Init {
	
	private String serverPhone;
	
	/**
	 * Kept as text; nothing here compares it with the installed version.
	 */
	private String NewVersion;
	
	private String DownloadUrl;

	public String getServerPhone() {
		return serverPhone;
	}

	public void setServerPhone(String serverPhone) {
		this.serverPhone = serverPhone;
	}

	public String getNewVersion() {
		return NewVersion;
	}

	public void setNewVersion(String newVersion) {
		NewVersion = newVersion;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

}

/*
 * Bean holding a version code and a download URL as strings, so comparing versions requires
 * parsing the code first.
 */
package com.dortatix.ticket.entity;

/**
 * 新版本：版本号和下载地址。
 */
public class VersionType {

	private String versioncode;
	private String url;

	public String getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

/*
 * Public-field record for one activity entry: coordinates as text, share and video fields, and a
 * boxed Boolean atten that can be null.
 */
package com.dortatix.ticket.activity.models;

public class ActivityBean {

    public String aid;
    public String title;
    public String createTime;
    public String vid;
    public String latitude;
    public String longitude;
    public String article_selpoint;
    public String distanceDesc;
    public String html_url;
    public String shareUrl;
    public String shareContent;
    public String vodUrl;
    public String playAuth;
    public String shareImg;
    public String attId;
    public Boolean atten;
}

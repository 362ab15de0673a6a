package com.dortatix.ticket.activity.models.pojo;

/**
 * 爆料推荐-详细页信息
 */
public class RecommendDetail {
	public String title;
	public String content;// 展示内容
	public String imgUrl;// 图片url
	public String tag1;// 标签1
	public String tag2;// 标签2
	public String shareUrl;// 分享链接
	public String shareContent;// 分享内容
	/**
	 * Null when absent, so check it before iterating.
	 */
	public String[] bigUrlList;
	public String sharePic;
}

package com.dortatix.ticket.activity.models.pojo;

/**
 * Every field is a string; created is not parsed here.
 */
public class GoodsActivity {
	/** 类别id */
	public String aid;
	/** 标题 */
	public String title;
	/** 内容 */
	public String content;
	/** 图片路径 */
	public String imgUrl;
	/** 时间戳 */
	public String created;
}

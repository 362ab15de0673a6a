package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

/**
 * 爆料推荐-类型 bean
 */
public class RecommendCategory implements Serializable {

	public String id;// id
	public String recommendId;// 商品id
	public String recommendName;// 商品名称
	public String recommendThumbnail;// 商品缩略图
	public String recommendImg;// 商品图片
	public String recommendUrl;// 商品Url
	public String recommendSort;// 商品排序
	/** 发布类型：0-爆料推荐 1-检验大会堂 */
	public String releaseType;
	public String recommendType;// 推荐类型
	public String remark;// 备注
	public String classifyId;// 类型id
	public String createTime;// 创建时间
	public String operator;// 操作人
	public String operateTime;// 操作时间
	public String field1;// 城市名称
	public String field2;
	public String isNewRecord;// 是否新纪录
	public String delFlag;

	public String cityName;

	/**
	 * This is the only constructor. The first argument is stored in classifyId, the recommendId
	 * field is left null, and every other field starts null.
	 */
	public RecommendCategory(String recommendId, String recommendName) {
		this.classifyId = recommendId;
		this.recommendName =recommendName;
	}
}

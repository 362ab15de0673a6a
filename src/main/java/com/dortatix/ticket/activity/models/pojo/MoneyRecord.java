package com.dortatix.ticket.activity.models.pojo;

/**
 * type holds one of the numeric codes listed below as a string; amount is not parsed here.
 */
public class MoneyRecord {
	public String merchant_name;
	public String order_no;
	public String create_date;
	public String amount;
	/**101、102关注活动赠送积分；
	 * 201、202、301、302、303、304发布营销活动扣除占有金；
	 * 401、402、403参与销售商的扫码出单赠送点积分，营销活动扣除赠送赚钱占；
	 * 501、502、503、商户客户出单，流程提供商扣除占有金赠送赚钱占；
	 * 601、602提现扣除积分
	 * 701、703消费扣除点积分赠送占有金
	 * 801、802后台添加赠送金额，后台扣除金额
	 * 9001、9002购买理财赠送理财价值积分和安全金，购买基金扣除安全金；
	 * 1001、1002购买鑫保宝赠送鑫保宝金额积分和安全金，购提取鑫保宝扣除安全金；
	 * 1201、1202、1203、1204、1205、1206消费赠送生活价值积分，消费优惠劵返鑫保宝金额；
	 * 1301、1302 生活、理财扣除积分国投通银行活期转入转出；
	 */
	public String type;
}

/*
 * ModelBase result that carries one UserBean in a public data field.
 */
package com.dortatix.ticket.activity.models;

/**
 * 登录/找回密码/第三方登录/注册接口返回结果实体
 */
public class NewUserModel extends ModelBase {
    public UserBean data;
}

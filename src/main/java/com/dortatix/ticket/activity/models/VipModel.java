package com.dortatix.ticket.activity.models;

public class VipModel extends ModelBase {
}

/*
 * Declares no members, so any instance holds no data of its own.
 */
package com.dortatix.ticket.activity.models;

public class SmsCodeBean {
}

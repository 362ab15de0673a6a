/*
 * Holds the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.dortatix.ticket.activity;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.dortatix.ticket.activity.permission.JPUSH_MESSAGE";
	}
}

/*
 * Contract for encoding plain text with a password into a string.
 */
package com.dortatix.ticket.activity.utils.crypto;

public interface IEncoder {

    /**
     * 加密
     */
    String encode(String plain, String pwd);
}

/*
 * Contract for decoding a source string with a password back into text.
 */
package com.dortatix.ticket.activity.utils.crypto;

public interface IDecoder {

    /**
     * 解码
     */
    String decode(String src, String pwd);
}

/*
 * Callback getTag that delivers two string lists, tagname and tagnull, in one call.
 */
package com.dortatix.ticket.activity.interfaces;

import java.util.List;

public interface InterfaceTag {
    void getTag(List<String> tagname, List<String> tagnull);
}

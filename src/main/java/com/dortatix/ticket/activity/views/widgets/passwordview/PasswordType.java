package com.dortatix.ticket.activity.views.widgets.passwordview;

/**
 * Password type enum.
 */
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}

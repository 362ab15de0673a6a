/*
 * Contract for a password entry view: it sets the input type and visibility, clears, sets and
 * reads the password, and registers a change listener.
 */
package com.dortatix.ticket.activity.views.widgets.passwordview;

/**
 * The core interface for the GridPasswordView
 */

interface PasswordView {

    void setPasswordType(PasswordType passwordType);

    void setPasswordVisibility(boolean visible);

    void togglePasswordVisibility();

    void clearPassword();

    void setPassword(String password);

    String getPassWord();

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

}

package com.dortatix.ticket.activity.views.widgets.passwordview;

/**
 * Stand-in for GridPasswordView (com.jungly:gridPasswordView, not served on Maven Central), the
 * grid password view whose interface PasswordView names. The tree uses only its listener type.
 */
public class GridPasswordView {

    public interface OnPasswordChangedListener {
    }
}

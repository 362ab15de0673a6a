package com.dortatix.ticket.activity.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds at most one progress dialog for the whole app.
 */
public class DialogUtil
{
    private static ProgressDialog sProgressDlg;

    private static Context sDlgContext;

    /**
     * 显示 ProgressDialog方法
     */

    public static void showProgressDialog(Context context)
    {
        // The dialog is tied to the context that created it. A call with another context replaces
        // it; calls with the same context reuse it until cancelProgressDialog clears it.
        if (sProgressDlg != null && sDlgContext != context) {
            try {
                if (sProgressDlg.isShowing()) {
                    sProgressDlg.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sProgressDlg = null;
            sDlgContext = null;
        }
        if (sProgressDlg == null) {
            sProgressDlg = new ProgressDialog(context);
            sDlgContext = context;
            sProgressDlg.setTitle("加载中...");
            sProgressDlg.setMessage("请稍候...");
            sProgressDlg.setIndeterminate(true);
            // Not cancelable, so only cancelProgressDialog closes it.
            sProgressDlg.setCancelable(false);
        }

        // Errors from show are only printed, so a failed show does not crash the caller.
        try {
            sProgressDlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消ProgressDialog方法
     */

    public static void cancelProgressDialog()
    {
        if (sProgressDlg != null) {
            if (sProgressDlg.isShowing()) {
                sProgressDlg.dismiss();
            }

            // Cleared so the next show builds a new dialog with the caller's context.
            sProgressDlg = null;
            sDlgContext = null;
        }
    }
}

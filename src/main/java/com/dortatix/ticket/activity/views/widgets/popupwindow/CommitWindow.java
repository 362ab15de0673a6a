/*
 * Fills a full-screen popup with a title, an explanation and two buttons, and hides the title or
 * the explanation when it has no text. show stores the position to report and centres the popup on
 * the parent's window. Each button reports through the InterfaceFinanceLocation given to
 * setInterFaceNextLocation and then dismisses the popup.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceFinanceLocation;
import com.dortatix.ticket.activity.utils.Utils;

/**
 * 确认弹窗：标题、说明、取消/确定。"no" 回传 0，"yes" 回传 show 时给的 position。
 */
public class CommitWindow extends PopupWindow {

    /**
     * Stays -1 until show is called with a parent; the yes button reports whatever value is stored
     * here.
     */
    private int postion = -1;
    private InterfaceFinanceLocation interFaceNextLocation;

    public CommitWindow(View parent, Context context, String title, String explain, String noName, String yesName) {
        View view = View.inflate(context, R.layout.view_commit_popuwindow, null);
        // The layout holds two sections, and only lin_clear_cancirm is shown here.
        view.findViewById(R.id.lin_clear_cancirm).setVisibility(View.VISIBLE);
        view.findViewById(R.id.lin_clear_succees).setVisibility(View.GONE);
        TextView tv_commit_title = (TextView) view.findViewById(R.id.tv_commit_title);
        TextView tv_commit_explain = (TextView) view.findViewById(R.id.tv_commit_explain);
        TextView not_clear = (TextView) view.findViewById(R.id.not_clear);
        TextView clear = (TextView) view.findViewById(R.id.clear);
        // 空的标题或说明不显示
        tv_commit_title.setText(title);
        tv_commit_title.setVisibility(Utils.notEmpty(title) ? View.VISIBLE : View.GONE);
        tv_commit_explain.setText(explain);
        tv_commit_explain.setVisibility(Utils.notEmpty(explain) ? View.VISIBLE : View.GONE);
        not_clear.setText(noName);
        clear.setText(yesName);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background lets an outside touch or the back key dismiss the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        not_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // interFaceNextLocation must be set before a button is tapped, because neither
                // handler checks it for null.
                interFaceNextLocation.setClassListner("no", 0);
                dismiss();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interFaceNextLocation.setClassListner("yes", postion);
                dismiss();
            }
        });
    }

    public void setInterFaceNextLocation(InterfaceFinanceLocation interFaceNextLocation) {
        this.interFaceNextLocation = interFaceNextLocation;
    }

    public void show(View parent, int postion) {
        if (parent != null) {
            // A null parent leaves the popup hidden and postion unchanged.
            this.postion = postion;
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}

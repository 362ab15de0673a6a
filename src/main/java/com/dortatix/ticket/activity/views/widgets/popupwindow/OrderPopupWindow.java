/*
 * Shows a drop-down menu of three order filters below an anchor view. Each option forwards its tap
 * to the InterfaceOrder set through setInterfaceOrder(), which must be called before the first
 * tap. The clicks do not dismiss the window themselves. On API 24 and above, showAsDropDown()
 * limits the height to the visible space below the anchor.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceOrder;

public class OrderPopupWindow extends PopupWindow {
   private Context mContext;
   private TextView tv_pay_success,tv_cancle,tv_refund_success;
    private InterfaceOrder interfaceOrder;

    public OrderPopupWindow(Context context) {
        mContext = context;

        View view = View.inflate(mContext, R.layout.popupwindow_order, null);

        tv_pay_success = (TextView) view.findViewById(R.id.tv_pay_success);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_refund_success = (TextView) view.findViewById(R.id.tv_refund_success);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // The window is built with no background drawable.
        this.setBackgroundDrawable(null);

        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.setContentView(view);
        // Each handler only calls the listener and leaves the window open.
        tv_pay_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceOrder.onPaySueecss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceOrder.onCancle();
            }
        });
        tv_refund_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceOrder.onRefundSueecss();
            }
        });
    }

    public void show(View parent) {
        showAsDropDown(parent);
    }
    @Override
    public void showAsDropDown(View anchor ) {

        // 从 Android 7.0 起，按锚点以下的可见区域计算弹窗高度
        if(Build.VERSION.SDK_INT>=24){
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The screen height minus the bottom of the anchor's visible area gives the space
            // below it; for example, 1920 - 400 = 1520 pixels.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
           setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public void setInterfaceOrder(InterfaceOrder interfaceOrder){
        this.interfaceOrder = interfaceOrder;
    }

}

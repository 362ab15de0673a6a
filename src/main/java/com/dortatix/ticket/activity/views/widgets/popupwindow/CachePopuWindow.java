/*
 * Full-screen popup that asks before clearing cached images. Confirming clears the bitmap cache
 * and the MyProjectApi disk cache and swaps in the success panel. Two seconds later a handler
 * message writes the new cache size into the TextView given to the constructor, restores the
 * confirm panel and closes the popup. Declining simply closes it.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.BitMapCache;
import com.dortatix.ticket.activity.utils.FileUtil;

public class CachePopuWindow extends PopupWindow {

    private Activity mContext;
    private TextView not_clear;
    private TextView clear;
    private LinearLayout lin_clear_cancirm;
    private LinearLayout lin_clear_succees;
    /**
     * Runs two seconds after a clear: it writes the new cache size into the passed TextView, puts
     * the confirm panel back for the next opening and closes the popup.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView parent = (TextView) msg.obj;
            parent.setText(FileUtil.FormetFileSize(BitMapCache.getInstance().getBitmapCacheSize()));
            lin_clear_cancirm.setVisibility(View.VISIBLE);
            lin_clear_succees.setVisibility(View.GONE);
            dismiss();
        };
    };

    public CachePopuWindow(View parent, Context context) {
        // The context must be an Activity, or this cast fails.
        this.mContext = (Activity) context;
        View view = View.inflate(mContext, R.layout.view_cache_popuwindow, null);
        lin_clear_cancirm = (LinearLayout) view.findViewById(R.id.lin_clear_cancirm);
        not_clear = (TextView) view.findViewById(R.id.not_clear);
        clear = (TextView) view.findViewById(R.id.clear);
        lin_clear_succees = (LinearLayout) view.findViewById(R.id.lin_clear_succees);
        // Starts on the confirm panel; the success panel shows only after a clear.
        lin_clear_cancirm.setVisibility(View.VISIBLE);
        lin_clear_succees.setVisibility(View.GONE);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touchable setting can dismiss the popup
        // on outside taps.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        // Both buttons share one listener class that tells them apart by view id; parent must be a
        // TextView, because the clear path casts it.
        not_clear.setOnClickListener(new MyOnClick(parent));
        clear.setOnClickListener(new MyOnClick(parent));
    }


    private class MyOnClick implements View.OnClickListener {
        private View parent;
        public MyOnClick(View parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.not_clear:
                    lin_clear_cancirm.setVisibility(View.VISIBLE);
                    lin_clear_succees.setVisibility(View.GONE);
                    dismiss();
                    break;
                case R.id.clear:
                    BitMapCache.getInstance().removeBitmapSize();
                    MyProjectApi.getInstance().deleteDiskCache();
                    lin_clear_cancirm.setVisibility(View.GONE);
                    lin_clear_succees.setVisibility(View.VISIBLE);
                    // The parent TextView travels in the message so the delayed handler can
                    // refresh it.
                    Message message = new Message();
                    message.obj = (TextView) parent;
                    mHandler.sendMessageDelayed(message, 2000);
                    break;
            }
        }
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

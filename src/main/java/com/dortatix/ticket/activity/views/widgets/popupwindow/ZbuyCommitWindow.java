/*
 * Shows a centred confirmation dialog with an optional title, an optional explanation and up to
 * two buttons. show() with texts decides which parts are visible, and the show() overload with a
 * position only records a position for the confirm button. Pressing "not clear" reports ("no", 0),
 * and pressing "clear" reports ("yes", postion). Both buttons then dismiss, and they need
 * setInterFaceNextLocation() to have been called.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceFinanceLocation;
import com.dortatix.ticket.activity.utils.Utils;

public class ZbuyCommitWindow extends PopupWindow {

    private Activity mContext;
	/**
	 * Stays -1 unless show(View, int) records a position, and the confirm button reports it.
	 */
	private int postion = -1;
	private LinearLayout lin_clear_cancirm,lin_clear_succees;
	private TextView tv_commit_title,tv_commit_explain,not_clear,clear,tv_lins;
	private InterfaceFinanceLocation interFaceNextLocation;
    public ZbuyCommitWindow(View parent, Context context) {
        mContext = (Activity) context;
        View view = View.inflate(mContext, R.layout.view_commit_popuwindow, null);
        lin_clear_cancirm=(LinearLayout) view.findViewById(R.id.lin_clear_cancirm);
        lin_clear_succees=(LinearLayout) view.findViewById(R.id.lin_clear_succees);
       lin_clear_cancirm.setVisibility(View.VISIBLE);
       // The confirm layout is shown and the success layout is hidden, and nothing here swaps
       // them.
       lin_clear_succees.setVisibility(View.GONE);
       tv_commit_title=(TextView) view.findViewById(R.id.tv_commit_title);
       tv_commit_explain=(TextView) view.findViewById(R.id.tv_commit_explain);
       not_clear=(TextView) view.findViewById(R.id.not_clear);
       clear=(TextView) view.findViewById(R.id.clear);
       tv_lins=(TextView) view.findViewById(R.id.tv_lins);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        not_clear.setOnClickListener(new MyOnClick(parent));
        clear.setOnClickListener(new MyOnClick(parent));

    }
    public void setInterFaceNextLocation(InterfaceFinanceLocation interFaceNextLocation){
        this.interFaceNextLocation = interFaceNextLocation;
    }
    private class MyOnClick implements View.OnClickListener{
		private View parent;
		public MyOnClick(View parent){
			this.parent = parent;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.not_clear:
				// The cancel button always reports 0 as the position.
				interFaceNextLocation.setClassListner("no", 0);
				dismiss();
				break;
			case R.id.clear:
				// Reports the last recorded position, or -1 if none was recorded.
				interFaceNextLocation.setClassListner("yes",postion);
				dismiss();
				break;
			default:
				break;
			}
		}
	}
	public void  show(View parent,String title,String explain,String noName,String yesName) {
		if (parent != null) {
			// The title and explanation are hidden when empty, but the buttons below are hidden
			// only when null, so an empty button label still shows the button.
			if (Utils.notEmpty(title)) {
				tv_commit_title.setText(title);
				tv_commit_title.setVisibility(View.VISIBLE);
			} else {
				tv_commit_title.setVisibility(View.GONE);
			}
			if (Utils.notEmpty(explain)) {
				tv_commit_explain.setText(explain);
				tv_commit_explain.setVisibility(View.VISIBLE);
			} else {
				tv_commit_explain.setVisibility(View.GONE);
			}
			if (yesName != null) {
				clear.setText(yesName);
				clear.setVisibility(View.VISIBLE);
			} else {
				clear.setVisibility(View.GONE);
			}
			if (noName != null) {
				not_clear.setText(noName);
				not_clear.setVisibility(View.VISIBLE);
			} else {
				not_clear.setVisibility(View.GONE);
			}
			// The divider appears only when both buttons are shown; for example, show(p, "T", "",
			// null, "OK") shows the title and only "OK", with no divider.
			if(noName==null||yesName==null){
				tv_lins.setVisibility(View.GONE);
			} else {
				tv_lins.setVisibility(View.VISIBLE);
			}

			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}
    /**
     * Leaves the texts from the previous show unchanged and records the position only when parent
     * is non-null.
     */
    public void show(View parent,int postion) {
		if (parent != null) {
			
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
			this.postion =postion;
		}
	}

    @Override
    public void dismiss() {
        super.dismiss();
    }

	

}

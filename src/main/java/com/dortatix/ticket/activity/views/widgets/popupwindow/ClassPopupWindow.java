/*
 * Two-level category picker shown as a drop-down below an anchor view. initPopClassList fills the
 * top list from MerClassBean entries. Row 0 reports "all". A row with children opens a sub-list
 * whose pick is forwarded, and a row without children reports its merchant name at once. Every
 * choice goes to the InterfaceNextClass set through setInterFaceNextClass, so that must be set
 * before any tap. refreshAdapter clears the highlight and hides the sub-list again.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceClass;
import com.dortatix.ticket.activity.interfaces.InterfaceNextClass;
import com.dortatix.ticket.activity.models.Child;
import com.dortatix.ticket.activity.models.MerClassBean;
import com.dortatix.ticket.activity.views.adapters.PopwindowClassAdapter;
import com.dortatix.ticket.activity.views.adapters.PopwindowSubClassAdapter;

import java.util.List;

public class ClassPopupWindow extends PopupWindow {

    private Context mContext;
    private ListView lv_popclass;
    private ListView lv_popsubclass;
    private TextView textview;
    private TextView textview_2;
    private PopwindowClassAdapter pca;
    private InterfaceNextClass interfacenextClass;

    public ClassPopupWindow(Context context) {
        this.mContext = context;
        View view = View.inflate(mContext, R.layout.class_popupwindow_class,
                null);
        lv_popclass = (ListView) view.findViewById(R.id.lv_popwindow_class);
        lv_popsubclass = (ListView) view.findViewById(R.id.lv_popwindow_subclass);
        // Both text views act as tap-to-close areas around the lists.
        textview = (TextView) view.findViewById(R.id.view);
        textview_2 = (TextView) view.findViewById(R.id.textview_2);
        lv_popclass.setVisibility(View.VISIBLE);
        lv_popsubclass.setVisibility(View.GONE);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background lets the content behind show through and lets outside taps
        // close the popup.
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(cd);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setContentView(view);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassPopupWindow.this.dismiss();
            }
        });
        textview_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassPopupWindow.this.dismiss();
            }
        });

    }

    public void show(View parent) {
        showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is cut to the space below the anchor, so the popup sits under
        // the anchor instead of using MATCH_PARENT; for example, a 1920-pixel screen with the
        // anchor ending at 300 gives 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Set interface
     */
    public void setInterFaceNextClass(InterfaceNextClass interFaceClass) {
        // This must be set before any row is tapped, because every click path calls it.
        this.interfacenextClass = interFaceClass;
    }

    /**
     * Init PopclassList
     *
     * @param popClassRes 设置类别列表数据
     */
    public void initPopClassList(final List<MerClassBean> popClassRes) {
        // Row positions index popClassRes directly, and row 0 is treated as "all".
        pca = new PopwindowClassAdapter(popClassRes, mContext);
        lv_popclass.setAdapter(pca);
        lv_popclass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists are shown first, and each branch below hides the sub-list where it
                // isn't needed.
                lv_popclass.setVisibility(View.VISIBLE);
                lv_popsubclass.setVisibility(View.VISIBLE);
                if (position == 0) {
                    // Row 0 reports "全部" with no child and leaves the highlighted row unchanged.
                    interfacenextClass.setClassListner("全部", null);
                    lv_popsubclass.setVisibility(View.GONE);
                } else {
                    MerClassBean pr = popClassRes.get(position);
                    List<Child> list = pr.getChild();
                    // A row with children opens the sub-list; a row without children reports the
                    // merchant name right away.
                    if (list != null && list.size() > 0) {

                        PopwindowSubClassAdapter psca = new PopwindowSubClassAdapter(
                                pr.getMerchantName(), list, mContext);
                        // Highlights the chosen row, and notifyDataSetInvalidated redraws the top
                        // list.
                        pca.setSelectItem(position);
                        pca.notifyDataSetInvalidated();
                        lv_popsubclass.setAdapter(psca);
                        // A new sub-list adapter is built on each tap; its pick is forwarded along
                        // with the child, and the sub-list is hidden again.
                        psca.setInterFaceClass(new InterfaceClass() {
                            @Override
                            public void setClassListner(String Subclass, Child subchild) {
                                interfacenextClass.setClassListner(Subclass, subchild);
                                lv_popsubclass.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        lv_popsubclass.setVisibility(View.GONE);
                        pca.setSelectItem(position);
                        pca.notifyDataSetInvalidated();
                        interfacenextClass.setClassListner(pr.getMerchantName(), null);
                    }
                }
            }
        });

    }

    /**
     * Clears the highlight with -1 and hides the sub-list; it does nothing before initPopClassList
     * has built the adapter.
     */
    public void refreshAdapter() {
        if (pca != null) {
            pca.setSelectItem(-1);
            lv_popsubclass.setVisibility(View.GONE);
            pca.notifyDataSetInvalidated();
        }
    }

}

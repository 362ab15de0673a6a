/*
 * Shows a drop-down picker with two levels of categories below an anchor view.
 * initPopLocationList() fills the top list. Picking the first row reports "全部". Picking a row
 * without children reports that row's name. Picking a row with children opens a second list, and a
 * pick in that list is reported together with its Child. setInterFaceNextLocation() must be called
 * before any row is tapped, because every pick goes through that listener. refreshAdapter() clears
 * the highlighted row and hides the second list.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceClass;
import com.dortatix.ticket.activity.interfaces.InterfaceNextLocation;
import com.dortatix.ticket.activity.models.Child;
import com.dortatix.ticket.activity.models.MerClassBean;
import com.dortatix.ticket.activity.views.adapters.PopwindowClassAdapter;
import com.dortatix.ticket.activity.views.adapters.PopwindowSubClassAdapter;

import java.util.List;

public class LocationPopupWindow extends PopupWindow {
   private Context mContext;
   private ListView lv_poplocation;
   private ListView lv_popsublocation;
   private TextView textview,textview_2;
    private InterfaceNextLocation interFaceNextLocation;
   /**
    * Adapter for the top list; it stays null until initPopLocationList() runs, and
    * refreshAdapter() checks for that.
    */
   private PopwindowClassAdapter pca;

    public LocationPopupWindow(Context context) {
        mContext = context;

        View view = View.inflate(mContext, R.layout.class_popwindow_location, null);

        lv_poplocation = (ListView) view.findViewById(R.id.lv_popwindow_location);
        lv_popsublocation = (ListView) view.findViewById(R.id.lv_popwindow_sublocation);
        textview = (TextView) view.findViewById(R.id.textview);
        textview_2 = (TextView) view.findViewById(R.id.textview_2);
        lv_poplocation.setVisibility(View.VISIBLE);
        lv_popsublocation.setVisibility(View.GONE);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        ColorDrawable cd = new ColorDrawable(0x00000);
        // A non-null background lets the focusable, outside-touchable window close on outside
        // taps.
        this.setBackgroundDrawable(cd);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        this.setContentView(view);
        // Both text views simply close the picker without reporting a choice.
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textview_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View parent){
        showAsDropDown(parent);
    }
    @Override
    public void showAsDropDown(View anchor ) {

        // 从 Android 7.0 起，按锚点以下的可见区域计算弹窗高度
        if(Build.VERSION.SDK_INT>=24){
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
           setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public void setInterFaceNextLocation(InterfaceNextLocation interFaceNextLocation){
        this.interFaceNextLocation = interFaceNextLocation;
    }


    /**
     * The list passed in is kept by the click handler, and row positions index straight into it,
     * so it must match what the adapter shows.
     */
    public void initPopLocationList(final List<MerClassBean> popClassRes) {
         pca = new PopwindowClassAdapter(popClassRes, mContext);
        lv_poplocation.setAdapter(pca);
        lv_poplocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists are made visible first, and each branch below hides the second list
                // again when it is not needed.
                lv_poplocation.setVisibility(View.VISIBLE);
                lv_popsublocation.setVisibility(View.VISIBLE);
                // Row 0 means every category: it reports "全部" with a null Child, whatever that
                // row's bean holds.
                if (position == 0) {
                    interFaceNextLocation.setClassListner("全部", null);
                   lv_popsublocation.setVisibility(View.GONE);
                } else {
                    MerClassBean pr = popClassRes.get(position);
                    List<Child> list = pr.getChild();
                    if (list!=null&&list.size()>0){
                        PopwindowSubClassAdapter psca = new PopwindowSubClassAdapter(pr.getMerchantName(),list,mContext);
                        // Only rows that have children get the highlight, and
                        // notifyDataSetInvalidated() redraws the top list with it.
                        pca.setSelectItem(position);
                        pca.notifyDataSetInvalidated();
                        lv_popsublocation.setAdapter(psca);
                        // A pick in the second list is forwarded with its Child, and the second
                        // list then hides while the window stays open.
                        psca.setInterFaceClass(new InterfaceClass() {
                            @Override
                            public void setClassListner(String classfication, Child child) {
                                interFaceNextLocation.setClassListner(classfication, child);
                                lv_popsublocation.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        lv_popsublocation.setVisibility(View.GONE);
                        // A row without children is reported by its merchant name with a null
                        // Child.
                        interFaceNextLocation.setClassListner(pr.getMerchantName(), null);
                    }
                }
            }
        });
    }
    public void refreshAdapter(){
        if (null!=pca) {
            // -1 selects no row.
            pca.setSelectItem(-1);
            lv_popsublocation.setVisibility(View.GONE);
            pca.notifyDataSetInvalidated();
        }
    }

}

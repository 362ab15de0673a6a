/*
 * Wraps an inflated item_hor_scroll layout and lets callers replace the contents of its inner
 * lin_hor row with a list of views. Each constructor stores the context and inflater and then
 * calls initView, which must run before setImage because setImage writes into the row that
 * initView finds.
 */
package com.dortatix.ticket.activity.views.widgets.addviewrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortatix.ticket.activity.R;

import java.util.List;

public class MyHorScrollView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mLayout;
    private LinearLayout lin_hor;
    String url = "/userfiles/1/images/recommend/2017/05/%E5%B0%8A%E5%93%81%E5%8F%B0%E6%B9%BE%E2%80%9C%E6%B5%AA%E6%BC%AB%E5%9E%A6%E4%B8%81%E2%80%9D8%E6%97%A5456x234.jpg";

    public MyHorScrollView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public MyHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public MyHorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }


    public void initView(){
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the row is found among its children.
        mLayout = (View) mInflater.inflate(R.layout.item_hor_scroll,this);
        lin_hor= (LinearLayout) mLayout.findViewById(R.id.lin_hor);

    }


    /**
     * The row is cleared first, so each call replaces the old views rather than appending to them,
     * and an empty list leaves the row empty.
     */
    public void setImage(List<View> views){
        lin_hor.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            lin_hor.addView(views.get(i));
        }
    }

}

/*
 * A list adapter that shows each Child's name as a row in a popup list. Tapping a row passes the
 * merchant name given to the constructor and that row's Child to InterfaceClass.setClassListner.
 * While a finger is down, MyOnTouch paints the title red and shows the right-hand icon. Lifting
 * the finger, or dragging more than 10 pixels, restores the normal colour and hides the icon.
 * setInterFaceClass must be called before any row is clicked, because the click handler calls
 * through that field.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceClass;
import com.dortatix.ticket.activity.models.Child;
import com.dortatix.ticket.activity.utils.LogUtil;

import java.util.List;

public class PopwindowSubClassAdapter extends BaseAdapter{
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private List<Child> list = null;
    private int selectItem = -1;
    private String merchantName;
    private InterfaceClass interfaceClass;
    /**
     * The list is kept by reference, so later changes to it show up on the next redraw; a null
     * list gives zero rows.
     */
    public PopwindowSubClassAdapter(String merchantName, List<Child> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.merchantName = merchantName;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
    }

    public void setInterFaceClass(InterfaceClass interFaceClass){
        interfaceClass = interFaceClass;
    }
    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder vHolder;
        if(convertView == null) {
            // Inflating with the parent but not attaching lets the row take the parent's layout
            // params; the holder is stored in the tag so recycled rows skip the lookups.
            convertView = layoutInflater.inflate(R.layout.class_popwindow_classitem_child,viewGroup,false);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        }else{
            vHolder = (ViewHolder)convertView.getTag();
        }
        // Final so the click listener created below captures this row's item.
        final Child popRes = list.get(position);

        vHolder.tv_title.setText(popRes.getName());
        // Colour and icon are reset on every bind, because a recycled row may still carry the
        // pressed look that MyOnTouch set.
        vHolder.iv_right.setVisibility(View.GONE);
        vHolder.tv_title.setTextColor(context.getResources().getColor(R.color.normal));
        // A new listener replaces the old one on each bind, so a recycled row always reports the
        // item it currently shows.
        vHolder.layout_popitem_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interfaceClass.setClassListner(merchantName,popRes);
            }
        });
        // A fresh touch listener is bound to this row's own title and icon views.
        vHolder.layout_popitem_class.setOnTouchListener(new MyOnTouch(vHolder.tv_title, vHolder.iv_right));
        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_right;
        public TextView tv_title;
        private FrameLayout layout_popitem_class;

        public ViewHolder(View convertView) {

            iv_right = (ImageView) convertView.findViewById(R.id.iv_popitem_class);
            tv_title = (TextView) convertView.findViewById(R.id.tv_popitem_class);
            layout_popitem_class = (FrameLayout) convertView.findViewById(R.id.layout_popitem_class);

        }
    }

    class MyOnTouch implements View.OnTouchListener{
        private TextView textView;
        private ImageView imageView;
        /**
         * x1/y1 hold the ACTION_DOWN point and x2/y2 the latest ACTION_MOVE point.
         */
        private float x1,x2,y1,y2;
        public MyOnTouch(TextView textView, ImageView imageView){
            this.textView = textView;
            this.imageView = imageView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    x1 = event.getX();
                    y1 = event.getY();
                    textView.setTextColor(context.getResources().getColor(R.color.red));
                    imageView.setVisibility(View.VISIBLE);
                    LogUtil.e("adapter点击");
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.e("adapter up");
                    textView.setTextColor(context.getResources().getColor(R.color.normal));
                    imageView.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    x2 = event.getX();
                    y2 = event.getY();
                    LogUtil.e("adapter点击 event.getX()=="+event.getX()+"  x=="+x1);
                    // For example, down at (100,50) and a move to (112,50) gives a gap of 12,
                    // which is over 10, so the highlight is cleared; a move to (105,58) keeps it.
                    if((Math.abs(x2 - x1)>10 || Math.abs(y2 - y1)> 10)){
                        textView.setTextColor(context.getResources().getColor(R.color.normal));
                        imageView.setVisibility(View.GONE);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own handling still runs
            // and the click listener still fires.
            return false;
        }
    }
}

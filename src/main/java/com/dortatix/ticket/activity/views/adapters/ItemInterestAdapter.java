/*
 * Feeds a list widget with one row per InerestBean, showing a picture, a title, a sale point, a
 * cashback badge and a grid of coupons. Rows are recycled, with their child views cached in a
 * ViewcashHolder stored as the row's tag. The text and the badge are filled at once from the bean.
 * Coupons are fetched per row from InterestService and applied in a callback only if the grid's
 * tag still holds the bean's id. setScrollState can stop these fetches while the list scrolls, and
 * turning it off redraws the list so the visible rows fetch their coupons.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.InerestBean;
import com.dortatix.ticket.activity.models.InterestCouponModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.InterestService;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemInterestAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private List<InerestBean> mList=new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * False by default, so coupons are fetched from the very first draw.
     */
    private boolean scrollState=false;
    private Context mContext;
    public ItemInterestAdapter(Context context) {
        mInflater=LayoutInflater.from(context);
        mContext=context;
    }
    public void setData(List<InerestBean> beanList){
        // Keeps the caller's list object itself, so later edits to it appear after the next
        // notifyDataSetChanged.
        mList = beanList;
        notifyDataSetChanged();
    }

    /**
     * 为了滚动时不加载优惠券
     * @param scrollState  true不加载
     *
     */
    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
        // Only switching back to false redraws the list; the redrawn rows then call getView with
        // the flag off and request their coupons. Switching to true just stops new requests.
        if(!scrollState)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow a bean when setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewcashHolder viewHolder;
        // A fresh row is inflated without attaching it to the parent, and its holder is created
        // and tagged once.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.item_interest,viewGroup,false);
            viewHolder=new ViewcashHolder(convertView);
            // The picture height is set only when the row is inflated; recycled rows keep the size
            // they already have.
            UIUtils.setListImageHeightFramlayout(mContext, viewHolder.iv_back_pic);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewcashHolder) convertView.getTag();
        }
        final InerestBean inerestBean= (InerestBean) getItem(position);
        if(inerestBean!=null){
            // An empty URL sets the placeholder explicitly, so a recycled row never keeps the
            // previous item's picture.
            if(Utils.notEmpty(inerestBean.getImageUrl())) {
                MyProjectApi.getInstance().diaplayImage(inerestBean.getImageUrl(),
                        viewHolder.iv_back_pic, R.mipmap.img_default_bigger, 0, 0);
            }else{
                viewHolder.iv_back_pic.setImageResource(R.mipmap.img_default_bigger);
            }
            // Empty texts hide their views instead of leaving stale text from a recycled row.
            if(Utils.notEmpty(inerestBean.getTitle())){
                viewHolder.tv_title.setText(inerestBean.getTitle());
                viewHolder.tv_title.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_title.setVisibility(View.GONE);
            }
            if(Utils.notEmpty(inerestBean.getSalePoint())){
                viewHolder.tv_saipoint.setText(inerestBean.getSalePoint());
                viewHolder.tv_saipoint.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_saipoint.setVisibility(View.GONE);
            }
            // Both tags record which bean the row now shows; the coupon callback compares against
            // the grid's tag.
            viewHolder.gv_coupon.setTag(inerestBean.getId());
            viewHolder.lins_cashback.setTag(inerestBean.getId());
            if(viewHolder.lins_cashback.getTag().equals(inerestBean.getId())){
                // The badge needs a non-empty typeA and a non-empty zgfx. typeA "0" uses the
                // common background with the label 返现, and any other value uses the top background
                // with 最高返现. For example, zgfx "5" shows as "5%". An empty typeA hides the badge.
                if(Utils.notEmpty(inerestBean.getTypeA())){
                    if("0".equals(inerestBean.getTypeA())){
                        if(Utils.notEmpty(inerestBean.getZgfx())){
                            viewHolder.lins_cashback.setBackgroundResource(R.mipmap.cash_common);
                            viewHolder.cashback_rio.setText("返现");
                            viewHolder.tv_scale.setText(inerestBean.getZgfx()+"%");
                            viewHolder.lins_cashback.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.lins_cashback.setVisibility(View.GONE);
                        }
                    }else{
                        if(Utils.notEmpty(inerestBean.getZgfx())) {
                            viewHolder.lins_cashback.setBackgroundResource(R.mipmap.cashback_top);
                            viewHolder.cashback_rio.setText("最高返现");
                            viewHolder.tv_scale.setText(inerestBean.getZgfx() + "%");
                            viewHolder.lins_cashback.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.lins_cashback.setVisibility(View.GONE);
                        }
                    }
                }else{
                    viewHolder.lins_cashback.setVisibility(View.GONE);
                }
            }else{
                viewHolder.lins_cashback.setVisibility(View.GONE);
            }
            // A final copy so the anonymous callback can capture the holder.
            final ViewcashHolder finalViewHolder = viewHolder;
            if(!scrollState){

                // The request is keyed by getSaid, not getId, and it is sent again every time the
                // row is bound, including on redraws.
                InterestService.getInstance().getCoupon(mContext,inerestBean.getSaid(), new ModelBase.OnResult() {
                            @Override
                            public void OnListener(ModelBase respBase) {
                                if(respBase.isSuccess()){
                                    // The cast relies on every successful response to this call
                                    // being an InterestCouponModel.
                                    InterestCouponModel model = (InterestCouponModel) respBase;
                                    List<String> listcoupon = new ArrayList<String>();
                                    if(model!=null&&model.getData()!=null&&model.getData().size()>0){
                                        List<String> listvalue = new ArrayList<String>();
                                        // Every value is gathered but only the first is used, and
                                        // which one comes first depends on the map's iteration
                                        // order.
                                        for(Map.Entry<String,String> pair : model.getData().entrySet()){
                                            listvalue.add(pair.getValue().toString());
                                        }
                                        if(listvalue!=null&&listvalue.size()>0){
                                            // The first value is split on commas, one grid cell
                                            // per piece; for example, "a,b" gives two cells.
                                            String[] lists = listvalue.get(0).split(",");
                                            for(int i = 0;i<lists.length;i++){
                                                listcoupon.add(lists[i]);
                                            }
                                        }
                                        if(listcoupon!=null&&listcoupon.size()>0){
                                                // the row may have been recycled for another item meanwhile
                                                if (finalViewHolder.gv_coupon.getTag().equals(inerestBean.getId())) {
                                                    GridInterestAdapter adapter = new GridInterestAdapter(listcoupon, mContext);
                                                    finalViewHolder.gv_coupon.setAdapter(adapter);
                                                    finalViewHolder.gv_coupon.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }else if (finalViewHolder.gv_coupon.getTag().equals(inerestBean.getId())) {
                                            // An empty or missing coupon map hides the grid and
                                            // clears its adapter, if the row still shows this item.
                                            GridInterestAdapter adapter = new GridInterestAdapter(null, mContext);
                                            finalViewHolder.gv_coupon.setAdapter(adapter);
                                            finalViewHolder.gv_coupon.setVisibility(View.GONE);
                                    }
                                }else if (finalViewHolder.gv_coupon.getTag().equals(inerestBean.getId())) {
                                    GridInterestAdapter adapter = new GridInterestAdapter(null, mContext);
                                    finalViewHolder.gv_coupon.setAdapter(adapter);
                                    finalViewHolder.gv_coupon.setVisibility(View.GONE);
                                }
                            }
                        });
            }else{
                // While scrolling, the grid gets an empty adapter so a recycled row does not show
                // the previous item's coupons; its visibility is left as it was.
                GridInterestAdapter adapter = new GridInterestAdapter(null, mContext);
                finalViewHolder.gv_coupon.setAdapter(adapter);
            }
        }

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * rebind.
     */
    static class ViewcashHolder {
        private ImageView iv_back_pic;
        private TextView tv_title;
        private TextView tv_saipoint;
        private LinearLayout lins_cashback;
        private TextView cashback_rio;
        private TextView tv_scale;
        private MyGridView gv_coupon;
        public ViewcashHolder(View itemView) {
            iv_back_pic= (ImageView) itemView.findViewById(R.id.iv_back_pic);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
            tv_saipoint= (TextView) itemView.findViewById(R.id.tv_saipoint);
            lins_cashback = (LinearLayout) itemView.findViewById(R.id.lins_cashback);
            cashback_rio = (TextView)itemView.findViewById(R.id.cashback_rio);
            tv_scale = (TextView)itemView.findViewById(R.id.tv_scale);
            gv_coupon = (MyGridView)itemView.findViewById(R.id.gv_coupon);
        }
    }
}

/*
 * Fills a list of payment options, one row per PayTypeBean, with a logo, a name, a check mark and,
 * for pay type "0", a balance with a shortfall notice. setData swaps in a new list and the order
 * total used for the balance comparison, and it clears the selection. setPosition marks one row as
 * chosen. Both call notifyDataSetChanged, so getView reads the list, payTotal and positionClick
 * again for each visible row. setData must run before a type "0" row with a balance is drawn,
 * because the comparison reads payTotal.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeBean;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class AdapterPayType extends BaseAdapter{

    private Context mContext;
    private List<PayTypeBean> mOpenlist;
    /**
     * Order total set by setData. A type "0" row shows its shortfall notice when the parsed
     * balance is below this value.
     */
    private Double payTotal;
    private LayoutInflater infalter ;
    /**
     * Index of the chosen row, or -1 when no row is chosen. setData resets it to -1.
     */
    private int positionClick =-1;

    /**
     * Keeps the given list as it is and creates the inflater once for all rows.
     */
    public AdapterPayType(Context context, List<PayTypeBean> listType){
        this.mContext = context;
        this.mOpenlist = listType;
        infalter = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mOpenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mOpenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PayHolder payHolder;
        // Rows are recycled. A row is inflated and its child views are looked up only when there
        // is no row to reuse. The holder is then cached in the view's tag so later calls skip the
        // lookups.
        if(convertView == null){
            convertView = infalter.inflate(R.layout.item_pay_type,null);
            payHolder = new PayHolder();
            payHolder.check_pay_type = (ImageView) convertView.findViewById(R.id.check_pay_type);
            payHolder.tv_pay_name = (TextView) convertView.findViewById(R.id.tv_pay_name);
            payHolder.iv_pay_logo = (ImageView) convertView.findViewById(R.id.iv_pay_logo);
            payHolder.rl_pay = (RelativeLayout) convertView.findViewById(R.id.rl_pay);
            payHolder.lins_amount = (LinearLayout) convertView.findViewById(R.id.lins_amount);
            payHolder.tv_balance_less = (TextView) convertView.findViewById(R.id.tv_balance_less);
            payHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(payHolder);
        }else {
            payHolder = (PayHolder) convertView.getTag();
        }
        PayTypeBean payTypeBean = (PayTypeBean) getItem(position);
        if(payTypeBean != null) {
            // A missing logo falls back to the default image, so a recycled row does not keep the
            // previous option's logo.
            if(Utils.notEmpty(payTypeBean.getPayLogo())){
                MyProjectApi.getInstance().setGlideImg(mContext, payTypeBean.getPayLogo(), payHolder.iv_pay_logo, R.mipmap.img_default_big, 0.0);
            }else {
                payHolder.iv_pay_logo.setImageResource(R.mipmap.img_default_big);
            }

            if(Utils.notEmpty(payTypeBean.getPayName())){
                payHolder.tv_pay_name.setText(payTypeBean.getPayName());
            }else{
                payHolder.tv_pay_name.setText("");
            }
            if(Utils.notEmpty(payTypeBean.getPayType())){
                // Pay type "8" hides the whole row area, and any other non-empty type shows it.
                if("8".equals(payTypeBean.getPayType())){
                    payHolder.rl_pay.setVisibility(View.GONE);
                }else {
                    payHolder.rl_pay.setVisibility(View.VISIBLE);
                }
                if("0".equals(payTypeBean.getPayType())){
                    payHolder.lins_amount.setVisibility(View.VISIBLE);
                    // The balance text is shown as given, and the comparison parses it. For
                    // example, balance "50.00" with payTotal 80.0 gives 50.0 < 80.0, so the
                    // shortfall notice is shown, while "100" would hide it. A balance that does
                    // not parse is logged, and the notice is left as it was.
                    if(Utils.notEmpty(payTypeBean.getBalance())){
                        payHolder.tv_amount.setText(payTypeBean.getBalance());
                        try {
                            Double mBalance =Double.valueOf(payTypeBean.getBalance());
                            if(mBalance >= payTotal){
                                payHolder.tv_balance_less.setVisibility(View.GONE);
                            }else {
                                payHolder.tv_balance_less.setVisibility(View.VISIBLE);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // With no balance, "0.00" is shown and the shortfall notice is made
                        // visible.
                        payHolder.tv_amount.setText("0.00");
                        payHolder.tv_balance_less.setVisibility(View.VISIBLE);
                    }
                }else {
                    payHolder.lins_amount.setVisibility(View.GONE);
                }
            }else {
                // An empty or missing pay type hides the row area.
                payHolder.rl_pay.setVisibility(View.GONE);
            }
        }
        // The check mark is set on every call, whether or not a row is chosen, so a recycled row
        // does not carry an old check.
        if(positionClick !=-1){
            if(positionClick == position){
                payHolder.check_pay_type.setBackgroundResource(R.mipmap.icon_checked_pay);
            }else {
                payHolder.check_pay_type.setBackgroundResource(R.mipmap.icon_uncheck_pay);
            }
        }else {
            payHolder.check_pay_type.setBackgroundResource(R.mipmap.icon_uncheck_pay);
        }
            return convertView;
    }

    private class PayHolder{
        ImageView check_pay_type;
        ImageView iv_pay_logo;
        TextView tv_pay_name;
        TextView tv_balance_less;
        TextView tv_amount;
        RelativeLayout rl_pay;
        LinearLayout lins_amount;
    }
    /**
     * Marks one row as chosen and redraws, and -1 clears the choice. The index is compared with
     * positions only, so a value that matches no row leaves every row unchecked.
     */
    public void setPosition(int positionClickT) {
        this.positionClick = positionClickT;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the total, then clears the selection, so no row is checked until
     * setPosition is called again.
     */
    public void setData(List<PayTypeBean> listType, Double payTotal) {
        this.mOpenlist = listType;
        this.payTotal = payTotal;
        positionClick = -1;
        notifyDataSetChanged();
    }
}

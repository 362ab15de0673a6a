/*
 * A payment-method picker that wraps a ListView backed by AdapterPayType. initView binds the list
 * and attaches the adapter; initData hands the methods and total to the adapter, resets payType to
 * -1 and installs the item-click handler. A row of type "0" is accepted only if its balance parses
 * as a number and is at least the total, while other types are always accepted. Accepting a row
 * marks it through setPosition and stores its parsed type; for type "0" it also records whether a
 * payment password is set. Callers read the result through getPayType and getIsSetPwd.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeBean;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.AdapterPayType;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 支付方式列表
 */
public class PayListView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.list_pay_type)
    ListView listPayType;

    /**
     * -1 means no row has been accepted since the last initData.
     */
    private int payType = -1;

    private LinearLayout mLayout;
    private Context mContext;
    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater;
    private AdapterPayType adapterPayType;
    public PayListView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * initData does not reset this; only an accepted type-"0" row or setIsSetPwd changes it.
     */
    private boolean isSetPayPwd = false;//是否设置支付密码，默认为没有设置false

    public PayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public PayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        mLayout = (LinearLayout)mInflater.inflate(R.layout.view_list_pay,this);
        ButterKnife.bind(this, mLayout);
        // listType is a field initializer, so it already exists when the constructor calls
        // initView. The adapter gets its real rows later through setData.
        adapterPayType = new AdapterPayType(mContext, listType);
        listPayType.setAdapter(adapterPayType);
    }

    /**
     * initData's parameter of the same name shadows this field, so this list only ever serves as
     * the adapter's initial data.
     */
    List<PayTypeBean> listType = new ArrayList<PayTypeBean>();

    /**
     * Each call replaces the previous click listener, and that listener captures this payTotal.
     */
    public void initData(List<PayTypeBean> listType,final Double payTotal){
        payType = -1;
        adapterPayType.setData(listType, payTotal);
        listPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the list's adapter, so position indexes the data given to
                // setData.
                PayTypeBean typeBean = (PayTypeBean) parent.getAdapter().getItem(position);
                if ("0".equals(typeBean.getPayType())) {
                    if (typeBean != null) {
                        try {
                            // Example: a balance of "50.00" with a total of 49.5 is accepted,
                            // while with a total of 60 the tap is ignored and the earlier choice
                            // stays. A balance that does not parse is caught below and also
                            // changes nothing.
                            Double mBalance = Double.valueOf(typeBean.getBalance());
                            if(mBalance >= payTotal){
                                adapterPayType.setPosition(position);
                                payType = Integer.parseInt(typeBean.getPayType());
                                // Only "1" counts as a password being set; empty or any other
                                // value gives false.
                                if(Utils.notEmpty(typeBean.getIsSetPwd())){
                                    if("1".equals(typeBean.getIsSetPwd())){
                                        isSetPayPwd = true;
                                    }else {
                                        isSetPayPwd = false;
                                    }
                                }else {
                                    isSetPayPwd = false;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                }else {
                    // Non-balance methods are accepted without any amount check; type "2", for
                    // example, gives payType 2.
                    adapterPayType.setPosition(position);
                    payType =Integer.parseInt(typeBean.getPayType());
                }

            }
        });

    }

    public int getPayType(){
        return payType;
    }
    public void setPayType(int paytype){
         payType = paytype;
    }

    public Boolean getIsSetPwd(){
        return isSetPayPwd;
    }

    public void setIsSetPwd(Boolean b){
        isSetPayPwd = b;
    }


    @Override
    public void onClick(View v) {

    }
}

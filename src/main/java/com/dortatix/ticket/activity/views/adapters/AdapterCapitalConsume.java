/*
 * Shows CapitalBean entries as item_capital rows. Each row shows either a balance, when the
 * account is opened, or an open button. getView reuses rows through a cached PayHolder, shows the
 * highlighted block and left icon only for third-party type "0", and fills in the name. When
 * isOpen is "1" the balance is shown with a ¥ prefix. Otherwise the open button gets a listener
 * that calls openCapital. openCapital starts either the opening screen or a mobile-binding screen,
 * depending on whether the stored user has a mobile number.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.capitalconsume.BindMobileCaptalActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.OpenCapitalQjActivity;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalBean;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class AdapterCapitalConsume extends BaseAdapter {
    private Context mContext;
    private LayoutInflater infalter;
    /**
     * Stored as given; getCount and getItem do not check for null, so this list must be non-null.
     */
    private List<CapitalBean> mOpenlist;

    public AdapterCapitalConsume(Context context, List<CapitalBean> openList) {
        mContext = context;
        mOpenlist = openList;
        infalter = LayoutInflater.from(mContext);
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        PayHolder payHolder = null;
        // New rows are inflated once and their child views cached in the tag; recycled rows reuse
        // the cached views.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.item_capital, null);
            payHolder = new PayHolder();
            payHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            payHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            payHolder.lins_amount = (LinearLayout) convertView.findViewById(R.id.lins_amount);
            payHolder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            payHolder.tv_open = (TextView) convertView.findViewById(R.id.tv_open);
            convertView.setTag(payHolder);
        } else {
            payHolder = (PayHolder) convertView.getTag();
        }
        final CapitalBean item = (CapitalBean) getItem(position);
        if (item != null) {
            // Type "0" shows the layout block and sets a left drawable on the name; any other
            // type, or an empty one, only hides the block.
            if (Utils.notEmpty(item.getThirdpType())) {
                if ("0".equals(item.getThirdpType())) {
                    Utils.setDrwableLeft(mContext,R.mipmap.img_capital_qj,payHolder.tv_name);
                    payHolder.rl_layout.setVisibility(View.VISIBLE);
                } else {
                    payHolder.rl_layout.setVisibility(View.GONE);
                }
            } else {
                payHolder.rl_layout.setVisibility(View.GONE);
            }
            if (Utils.notEmpty(item.getName())) {
                payHolder.tv_name.setText(item.getName());
            } else {
                // The name is reset to empty so that a recycled row does not keep the previous
                // item's name.
                payHolder.tv_name.setText("");
            }
            // Only "1" counts as opened. Example: balance "12.50" is shown as "¥12.50" and the
            // open button is hidden.
            if (Utils.notEmpty(item.getIsOpen()) && "1".equals(item.getIsOpen())) {
                payHolder.lins_amount.setVisibility(View.VISIBLE);
                payHolder.tv_open.setVisibility(View.GONE);
                if (Utils.notEmpty(item.getBalance())) {
                    payHolder.tv_amount.setText("¥" + item.getBalance());
                } else {
                    payHolder.tv_amount.setText("");
                }
            } else {
                payHolder.lins_amount.setVisibility(View.GONE);
                payHolder.tv_open.setVisibility(View.VISIBLE);
                // Setting a fresh listener replaces the one a recycled row carried, so a click
                // acts on this row's item.
                payHolder.tv_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCapital(item);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Chooses the next screen for an unopened item. If the stored user has a non-empty mobile
     * number, only type "0" starts OpenCapitalQjActivity, passing type, background picture and
     * agreement URL when present; other types start nothing. Without a mobile number,
     * BindMobileCaptalActivity starts for any type, passing type and background picture when
     * present.
     */
    private void openCapital(CapitalBean item) {
        // UserPersist.getUserInfo() is dereferenced directly, so a null user here would throw
        // NullPointerException.
        if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            if (Utils.notEmpty(item.getThirdpType()) && "0".equals(item.getThirdpType())) {
                Intent intent = new Intent(mContext, OpenCapitalQjActivity.class);
                if (Utils.notEmpty(item.getThirdpType())) {
                    intent.putExtra("thirdType", item.getThirdpType());
                }
                if (Utils.notEmpty(item.getBackPic())) {
                    intent.putExtra("backPic", item.getBackPic());
                }
                if (Utils.notEmpty(item.getAgreementUrl())) {
                    intent.putExtra("agreementUrl",item.getAgreementUrl());
                }
                mContext.startActivity(intent);
            }
        } else {
            // Extras are added only when non-empty, so the started screen must cope with them
            // being absent.
            Intent intent = new Intent(mContext, BindMobileCaptalActivity.class);
            if (Utils.notEmpty(item.getThirdpType())) {
                intent.putExtra("thirdType", item.getThirdpType());
            }
            if (Utils.notEmpty(item.getBackPic())) {
                intent.putExtra("backPic", item.getBackPic());
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Child views of one row, looked up once at inflation so later binds avoid findViewById.
     */
    private class PayHolder {
        TextView tv_name;
        TextView tv_amount;
        TextView tv_open;
        LinearLayout lins_amount;
        RelativeLayout rl_layout;
    }
}

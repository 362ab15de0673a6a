/*
 * Feeds a list of tickets into a list view, one recycled row per ticket, and lets the user
 * activate or gift a ticket from its row. setData supplies the list and a status tag, and getView
 * binds each row. Only for tag "0" does getView show the activate and gift buttons, which share
 * one click listener. Activation sends a request directly, while gifting first opens a
 * phone-number dialog. Both requests end in a callback that hides the progress dialog, shows a
 * toast and, on success, passes the status tag to the activity callback.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ticket.TicketListActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Ticket;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.TicketService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TicketGiveAwayDialog;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Ticket> mTicketList;

    private Context mContext;
    private User mUser;
    /**
     * Status tag from the last setData call. Only "0" makes the row buttons visible, and it is
     * passed back on every successful activate or gift.
     */
    private String mCurrentStatus;
    /**
     * May stay null; both result callbacks check it before use.
     */
    private TicketListActivity.AdapterCallBack mCallback;

    public TicketListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    /**
     * Keeps the list by reference and redraws at once. A null list gives an empty view, since
     * getCount then returns 0.
     */
    public void setData(List<Ticket> ticketList, String tag) {
        mTicketList = ticketList;
        mCurrentStatus = tag;
        notifyDataSetChanged();
    }

    public void setAdapterCallBack(TicketListActivity.AdapterCallBack adapterCallBack) {
        mCallback = adapterCallBack;
    }

    @Override
    public int getCount() {
        return mTicketList == null ? 0 : mTicketList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTicketList == null ? null : mTicketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Ticket data = (Ticket) getItem(position);
        if (data != null) {
            holder.dateView.setText("有效期:" + data.end_time);
            holder.usedCountView.setText("已使用: " + data.use_count + "次");
            holder.nameView.setText(data.goods_name);

            holder.imageView.setTag(data.is_img);
            MyProjectApi.getInstance().diaplayImage(data.is_img, holder.imageView, 0, 0);

            // Each button carries its row position in its tag for the shared listener. Visibility
            // is reset to gone on every bind, so a recycled row never keeps buttons from an
            // earlier status.
            holder.activeBtn.setTag(position);
            holder.activeBtn.setVisibility(View.GONE);
            holder.activeBtn.setOnClickListener(listener);
            holder.giftBtn.setTag(position);
            holder.giftBtn.setVisibility(View.GONE);
            holder.giftBtn.setOnClickListener(listener);
            if ("0".equals(mCurrentStatus)) {
                holder.activeBtn.setVisibility(View.VISIBLE);
                holder.giftBtn.setVisibility(View.VISIBLE);
            }
        }
        convertView.setEnabled(false);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.date)
        TextView dateView;
        @Bind(R.id.used_count)
        TextView usedCountView;
        @Bind(R.id.btn_active)
        Button activeBtn;
        @Bind(R.id.btn_gift)
        Button giftBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tells the two buttons apart by their current label, compared with the string resources,
     * rather than by id; a label matching neither does nothing. The tag is unboxed straight to an
     * int, so it must be the Integer set in getView.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Ticket data = (Ticket) getItem(position);
            Button clickBtn = (Button) v;
            if (clickBtn.getText().equals(mContext.getString(R.string.btn_ticket_active))) {
                // The progress dialog stays up until callbackActivate cancels it. The request uses
                // the user's uid and the ticket's pass.
                DialogUtil.showProgressDialog(mContext);
                TicketService.getInstance().activateTicket(mUser.uid, data.ticket_pass, callbackActivate);
            } else if (clickBtn.getText().equals(mContext.getString(R.string.btn_ticket_gift))) {
                showGiveDialog(data);
            }
        }
    };

    private ModelBase.OnResult callbackActivate = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase mb) {
            // Cancelled first, so the dialog closes on both success and failure. A failure toast
            // appends the server's resultMsg to the generic error text.
            DialogUtil.cancelProgressDialog();
            if (mb.isSuccess()) {
                MyToast.show("激活成功!");
                if (mCallback != null) {
                    mCallback.ticketActivateSuccess(mCurrentStatus);
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + mb.resultMsg);
            }
        }
    };

    /**
     * Same flow as callbackActivate, but success is reported through ticketGiveSuccess.
     */
    private ModelBase.OnResult callbackGive = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase mb) {
            DialogUtil.cancelProgressDialog();
            if (mb.isSuccess()) {
                MyToast.show("赠送成功!");
                if (mCallback != null) {
                    mCallback.ticketGiveSuccess(mCurrentStatus);
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + mb.resultMsg);
            }
        }
    };

    private void showGiveDialog(final Ticket data) {
        final TicketGiveAwayDialog dialog = new TicketGiveAwayDialog(mContext, R.style.MyDialog);
        // The confirm button works in two steps, chosen by its label. While it shows the step-one
        // text, a valid number goes to confirmPhoneNum. With any other label, the dialog closes
        // and the give-away request is sent with the ticket's uid and the number.
        dialog.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView btn = (TextView) v;
                String num = dialog.getPhoneNum();
                // Both checks come before the step test, so an empty or malformed number only
                // shows a toast and leaves the dialog open.
                if (!Utils.notEmpty(num)) {
                    MyToast.show(R.string.input_phonenum);
                } else if (!Utils.isMobileNO(num)) {
                    MyToast.show(R.string.error_message_phonenum_error);
                } else if (btn.getText().equals(mContext.getString(R.string.btn_ticket_gift_dialog_step1))) {
                    dialog.confirmPhoneNum(num);
                } else {
                    // The progress dialog shown next stays up until callbackGive cancels it.
                    dialog.cancel();
                    DialogUtil.showProgressDialog(mContext);
                    TicketService.getInstance().giveAwayTicket(data.uid, num, callbackGive);
                }
            }
        });
        dialog.show();
    }

}

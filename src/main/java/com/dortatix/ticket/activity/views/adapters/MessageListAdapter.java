/*
 * Binds Message items to rows of item_message_list. setData swaps in a new list and refreshes.
 * getView reuses rows through a ViewHolder in the view tag, and for each row sets the title,
 * content, date and an unread dot.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.Message;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseAdapter {
    private List<Message> mMessageList;
    private LayoutInflater mInflater;

    public MessageListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Passing null empties the list view, since getCount then returns zero.
     */
    public void setData(List<Message> messageList) {
        mMessageList = messageList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageList == null ? null : mMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated against parent without being attached; reused rows bring their
        // holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Message message = (Message) getItem(position);
        // Every field is written on each bind, with null text shown as empty, so a reused row
        // shows nothing of the earlier message. The dot is visible only when isRead is "0". Any
        // other value, null included, makes it INVISIBLE, which keeps its space so the text does
        // not shift.
        if (message != null) {
            holder.titleView.setText(message.msgTitle == null ? "" : message.msgTitle);
            holder.contentView.setText(message.msgContent == null ? "" : message.msgContent);
            holder.dateView.setText(message.sendDtString == null ? "" : message.sendDtString);
            // 未读消息显示红点
            holder.dotView.setVisibility("0".equals(message.isRead) ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        View dotView;
        TextView titleView;
        TextView contentView;
        TextView dateView;

        public ViewHolder(View view) {
            dotView = view.findViewById(R.id.msg_dot);
            titleView = (TextView) view.findViewById(R.id.msg_title);
            contentView = (TextView) view.findViewById(R.id.msg_content);
            dateView = (TextView) view.findViewById(R.id.msg_date);
        }
    }
}

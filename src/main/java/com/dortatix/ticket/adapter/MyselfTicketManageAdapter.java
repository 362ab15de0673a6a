/*
 * Shows a user's tickets in one of three row layouts chosen by flagOfTicket. Flag 31 is for usable
 * tickets with balance and recommendation text, 33 for unused tickets with activate and give
 * buttons, and 32 for expired tickets. Each branch inflates its own layout and Holder when no view
 * is passed in, and otherwise reuses the tag. It then fills name, state, end date and picture from
 * the MyTicketModel at that position. The two buttons of the 33 layout start
 * ActivateTicketDialogActivity or ZengsongActivity, passing the ticket's name and pass as extras.
 */
package com.dortatix.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortatix.ticket.activity.ActivateTicketDialogActivity;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.ZengsongActivity;
import com.dortatix.ticket.entity.MyTicketModel;

import java.util.List;

public class MyselfTicketManageAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * Held by reference, so changes the caller makes to the list show up at the next count or
	 * bind.
	 */
	private List<MyTicketModel> mList;
	/**
	 * 图片加载及显示
	 */
	protected ImageLoader imageLoader;
	/**
	 * 图片显示配置
	 */
	private DisplayImageOptions options;
	/**
	 * 用于区分可使用未使用，过期票 flag==31可使用 32为过期票 33为未使用票
	 */
	private int flagOfTicket;

	/**
	 * The flag stays fixed for the adapter's lifetime. Every recycled row therefore comes from the
	 * same branch, and its tag is a Holder filled for that layout.
	 */
	public MyselfTicketManageAdapter(Context mContext,
			DisplayImageOptions options, List<MyTicketModel> list,
			int flagOfTicket) {
		this.mContext = mContext;
		mList = list;
		this.flagOfTicket = flagOfTicket;
		imageLoader = ImageLoader.getInstance();
		this.options = options;
	}

	/**
	 * Sets no flag, so flagOfTicket keeps the int default of 0.
	 */
	public MyselfTicketManageAdapter(Context mContext,
			DisplayImageOptions options, List<MyTicketModel> mList2) {
		this.mContext = mContext;
		this.mList = mList2;
		imageLoader = ImageLoader.getInstance();
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never called.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? 0 : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three branches are separate ifs rather than else-ifs; because the flag never
		// changes, at most one runs per call.
		if (31 == flagOfTicket) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				// Inflates from the context passed to the constructor, not from an application
				// context.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.myticket_item, null);
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.myticket_item_name);
				holder.dateTextView = (TextView) convertView
						.findViewById(R.id.myticket_item_time);
				holder.cardId = (TextView) convertView
						.findViewById(R.id.cardId);
				holder.ticketState = (TextView) convertView
						.findViewById(R.id.myticket_item_state);
				holder.cardMoney = (TextView) convertView
						.findViewById(R.id.money);
				holder.sumTotal = (TextView) convertView
						.findViewById(R.id.sumTotal);
				holder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			MyTicketModel model = mList.get(position);
			// A null element is skipped and its row gets no new binding.
			if (model != null) {
				// getRuleType must be non-null because equals is called on it. Rule type "3" shows
				// the balance instead of the date: "12.5" gives 卡内余额:12.5元, while an empty value
				// or the text "null" gives 0.
				if (model.getRuleType().equals("3")) {
					holder.cardMoney.setVisibility(View.VISIBLE);
					holder.dateTextView.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(model.getBalance())&&!model.getBalance().equals("null")) {
						holder.cardMoney.setText("卡内余额:" + model.getBalance() + "元");
					}else{
						holder.cardMoney.setText("卡内余额:" + "0" + "元");
					}
				} else {
					// Both views have their visibility set in each branch, because a reused row
					// may carry the opposite state from its last ticket.
					holder.cardMoney.setVisibility(View.GONE);
					holder.dateTextView.setVisibility(View.VISIBLE);
				}
				// The date text is set even while rule type 3 has hidden it. The end time is cut
				// to its first 11 characters, so a non-empty value must be at least that long.
				if (TextUtils.isEmpty(model.getTicketEndTime())) {
					holder.dateTextView.setText("有效期:");
				} else {
					holder.dateTextView.setText("有效期:"
							+ model.getTicketEndTime().substring(0, 11));
				}
				// An empty recommendation hides sumTotal; the else branch shows it again for
				// reused rows.
				if (TextUtils.isEmpty(model.getRecommend())) {

					holder.sumTotal.setVisibility(View.GONE);
				} else {
					holder.sumTotal.setVisibility(View.VISIBLE);
					holder.sumTotal.setText(model.getRecommend());
				}

				// The name and state views follow the same pattern: hidden when the value is
				// empty, shown and filled otherwise.
				if (TextUtils.isEmpty(model.getTicketName())) {
					holder.nameTextView.setVisibility(View.GONE);
				} else {
					holder.nameTextView.setVisibility(View.VISIBLE);
					holder.nameTextView.setText(model.getTicketName());
				}

				if (TextUtils.isEmpty(model.getTicketState())) {
					holder.ticketState.setVisibility(View.GONE);
				} else {
					holder.ticketState.setVisibility(View.VISIBLE);
					holder.ticketState.setText(model.getTicketState());
				}

				// The shared ImageLoader loads the ticket image into ivPhoto with the options the
				// caller supplied.
				imageLoader.displayImage(model.getTickImage(), holder.ivPhoto,
						options);
			}

		}

		if (33 == flagOfTicket) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.myticket_no_useitem, null);
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.myticket_no_usename);
				holder.dateTextView = (TextView) convertView
						.findViewById(R.id.myticket_no_usetime);
				holder.ticketState = (TextView) convertView
						.findViewById(R.id.myticket_no_usestate);
				holder.cardMoney = (TextView) convertView
						.findViewById(R.id.myticket_no_useprice);
				holder.ivPhoto = (ImageView) convertView
						.findViewById(R.id.ivPhoto_no_use);
				// Only this layout has the activate and give buttons, so their Holder fields stay
				// null in the other branches.
				holder.jihuoView = (Button) convertView
						.findViewById(R.id.jihuo);
				holder.zengsongView = (Button) convertView
						.findViewById(R.id.zengsong);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Declared final so the click listeners below can capture this row's ticket.
			final MyTicketModel model = mList.get(position);
			if (model != null) {
				if (TextUtils.isEmpty(model.getTicketName())) {
					holder.nameTextView.setVisibility(View.GONE);
				} else {
					holder.nameTextView.setVisibility(View.VISIBLE);
					holder.nameTextView.setText(model.getTicketName());
				}

				if (TextUtils.isEmpty(model.getTicketState())) {
					holder.ticketState.setVisibility(View.GONE);
				} else {
					holder.ticketState.setVisibility(View.VISIBLE);
					holder.ticketState.setText(model.getTicketState());
				}

				// Here the balance is shown as a face value, 面值:N元. An empty value hides it
				// instead of showing 0 as the 31 branch does.
				if (TextUtils.isEmpty(model.getBalance())) {
					holder.cardMoney.setVisibility(View.GONE);
				} else {
					holder.cardMoney.setVisibility(View.VISIBLE);
					holder.cardMoney.setText("面值:" + model.getBalance() + "元");
				}

				if (TextUtils.isEmpty(model.getTicketEndTime())) {
					holder.dateTextView.setVisibility(View.GONE);
				} else {
					holder.dateTextView.setVisibility(View.VISIBLE);
					// Keeps the first 11 characters of the end time, so a non-empty value must
					// have at least that many.
					holder.dateTextView.setText(model.getTicketEndTime()
							.substring(0, 11));
				}

				// The listener is replaced on every bind, so a reused row's button acts on the
				// ticket now shown, not on the one it was first bound to.
				holder.jihuoView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								ActivateTicketDialogActivity.class);
						// The activation screen receives the name under TicketName and the ticket
						// pass under jihuoma.
						intent.putExtra("TicketName", model.getTicketName());
						intent.putExtra("jihuoma", model.getTickPass());
						mContext.startActivity(intent);
					}
				});

				// The give screen gets the same two values, but the pass is passed under the key
				// TickPass.
				holder.zengsongView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								ZengsongActivity.class);
						intent.putExtra("TicketName", model.getTicketName());
						intent.putExtra("TickPass", model.getTickPass());
						mContext.startActivity(intent);
					}
				});

				imageLoader.displayImage(model.getTickImage(), holder.ivPhoto,
						options);
			}
		}

		// The expired layout has no money, total or button views, so only name, state, date and
		// image are bound.
		if (32 == flagOfTicket) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.myticket_timeout_item, null);
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.myticket_timeout_name);
				holder.dateTextView = (TextView) convertView
						.findViewById(R.id.myticket_timeout_time);
				holder.ticketState = (TextView) convertView
						.findViewById(R.id.myticket_timeout_state);
				holder.ivPhoto = (ImageView) convertView
						.findViewById(R.id.ivPhoto_timeout);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			final MyTicketModel model = mList.get(position);
			if (model != null) {
				if (TextUtils.isEmpty(model.getTicketName())) {
					holder.nameTextView.setVisibility(View.GONE);
				} else {
					holder.nameTextView.setVisibility(View.VISIBLE);
					holder.nameTextView.setText(model.getTicketName());
				}

				if (TextUtils.isEmpty(model.getTicketState())) {
					holder.ticketState.setVisibility(View.GONE);
				} else {
					holder.ticketState.setVisibility(View.VISIBLE);
					holder.ticketState.setText(model.getTicketState());
				}

				if (TextUtils.isEmpty(model.getTicketEndTime())) {
					holder.dateTextView.setVisibility(View.GONE);
				} else {
					holder.dateTextView.setVisibility(View.VISIBLE);
					// The same 11-character cut as the other branches applies here.
					holder.dateTextView.setText(model.getTicketEndTime()
							.substring(0, 11));
				}
				imageLoader.displayImage(model.getTickImage(), holder.ivPhoto,
						options);
			}
		}
		// The same view that was bound is returned. With a flag outside 31, 32 and 33, this is the
		// view that was passed in.
		return convertView;
	}

	/**
	 * One Holder class serves all three layouts. Fields absent from a layout stay null: cardId and
	 * sumTotal are found only for flag 31, and the two buttons only for flag 33.
	 */
	static class Holder {
		/**
		 * 票款名字
		 */
		TextView nameTextView;
		/**
		 * 有效期
		 */
		TextView dateTextView;
		/**
		 * 票种状态
		 */
		TextView ticketState;
		/**
		 * 票款id
		 */
		TextView cardId;
		/**
		 * 不同未使用票的金额
		 */
		TextView cardMoney;
		/**
		 * 合计
		 */
		TextView sumTotal;
		/**
		 * 图片
		 */
		ImageView ivPhoto;
		/**
		 * 激活按钮
		 */
		Button jihuoView;
		/**
		 * 赠送按钮
		 */
		Button zengsongView;
	}
}

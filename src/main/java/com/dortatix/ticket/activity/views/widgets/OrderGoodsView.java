/*
 * Shows one purchased item of an order in a row inflated from a layout, with its name, price,
 * quantity, image and a free-gift tag, and lets the user open the item's detail page or share it.
 * Only the three-argument constructor supplies the item and the user. It stores them before
 * initView runs, because initView wires the click handlers and calls fillData at once. Views built
 * from XML leave both null, so nothing is filled and neither click does anything. hideShareBtn and
 * showShareBtn only toggle the share button after construction.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.ShoppingDetailsActivity;
import com.dortatix.ticket.activity.models.pojo.OrderGoods;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.Utils;

public class OrderGoodsView extends LinearLayout {

	@Bind(R.id.image)
	ImageView imageView;

	@Bind(R.id.name)
	TextView mNameView;

	@Bind(R.id.price)
	TextView mPriceView;

	@Bind(R.id.img_give)
	ImageView mGiveTagView;

	@Bind(R.id.amount)
	TextView mAmountView;

	@Bind(R.id.btn_share)
	Button mShareBtn;
	
	private Context mContext;
	private LayoutInflater mInflater;
	private LinearLayout mLayout;
	private OrderGoods mOrderGoods;
	private User mUser;

	public OrderGoodsView(Context context, OrderGoods goods, User user) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mOrderGoods = goods;
		mUser = user;
		initView();
	}

	public OrderGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	public OrderGoodsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		// Inflating with this as root attaches the layout to this view; binding must come before
		// the listeners below because it sets mShareBtn.
		mLayout = (LinearLayout) mInflater.inflate(R.layout.view_goods_item, this);
		ButterKnife.bind(this, mLayout);
		mShareBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share token is uid and gid joined by a semicolon, then encrypted and placed
				// between currency signs inside the text passed to ShareUtil; for uid 7 and gid 42
				// the plain token is "7;42".
				if (null != mOrderGoods && null != mUser) {
					String sharepwd = mUser.uid + ";" + mOrderGoods.gid;
					String encryptSharepwd = "";
					try {
						encryptSharepwd = CryptoUtil.encryptWithPadding(sharepwd,"YOUR_KEY");
					} catch (Exception e) {
						e.printStackTrace();
					}
					String shareText = "复制这条信息，打开手机"+MyApplication.getContext().getString(R.string.app_name)+"即可看到【"+mOrderGoods.goodsName+"】￥"+encryptSharepwd+"￥票口令";
					ShareUtil.share(mContext, shareText);
				}
			}
		});
		
		mLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A detail page opens only when the item has a non-empty gid, which is passed
				// under the "goodsid" extra.
				if(mOrderGoods!=null && Utils.notEmpty(mOrderGoods.gid)) {
					Intent intent = new Intent(mContext, ShoppingDetailsActivity.class);
					intent.putExtra("goodsid", mOrderGoods.gid);
					mContext.startActivity(intent);
				}
			}
		});
		fillData();
	}

	private void fillData() {
		if (null != mOrderGoods) {
			mNameView.setText(mOrderGoods.goodsName);
			mPriceView.setText("￥" + mOrderGoods.price);
			// A price that parses above zero hides the gift tag, and zero or below shows it, so
			// "0" marks the item as given free. A non-numeric price leaves the tag as the layout
			// set it, and an empty price skips the check.
			if (Utils.notEmpty(mOrderGoods.price)) {
				try {
					if (Double.valueOf(mOrderGoods.price) > 0) {
						mGiveTagView.setVisibility(View.GONE);
					} else {
						mGiveTagView.setVisibility(View.VISIBLE);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			mAmountView.setText("购买数量: " + mOrderGoods.detailCount);
			// The image URL is stored as the view's tag before the image load is requested for it.
			imageView.setTag(mOrderGoods.isImg);
			MyProjectApi.getInstance().diaplayImage(mOrderGoods.isImg, imageView, 0, 0);
		}
	}

	public void hideShareBtn() {
		// INVISIBLE keeps the button's space in the row, so the layout does not shift.
		mShareBtn.setVisibility(View.INVISIBLE);
	}

	public void showShareBtn() {
		mShareBtn.setVisibility(View.VISIBLE);
	}
}

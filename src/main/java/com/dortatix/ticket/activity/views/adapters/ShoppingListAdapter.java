/*
 * Shows goods as rows with an image, titles, prices, tags and two action buttons, and handles
 * sharing and favourite toggling from those buttons. getView reuses rows through ViewHolder, fills
 * each row from its Goods, and stores the row position as the tag of both buttons. The shared
 * listener reads that tag back, then either shares a text or starts a favourite save or delete,
 * remembering the clicked button in mCurrentClickView. The callback later uses the remembered
 * view's tag to update that item's fid and the button's selected state.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.FavouritesModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Goods;
import com.dortatix.ticket.activity.models.pojo.ShoppingReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.FavouritesService;
import com.dortatix.ticket.activity.utils.CryptoUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

/**
 * 商品列表
 */
public class ShoppingListAdapter extends BaseAdapter {

	private List<Goods> mGoodsList;
	private LayoutInflater mInflater;
	private Context mContext;
	private User mUser;
	/**
	 * Set on each favourite click and read by callback to find which row to update.
	 */
	private View mCurrentClickView;
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The tag is the row position that getView last bound to this button.
			int position = (int) v.getTag();
			Goods goods = (Goods) getItem(position);
			ShoppingReq req = new ShoppingReq();
			if (mUser != null) {
				req.uid = mUser.uid;
			}
			req.goodsid = goods.gid;
			req.goodsname = goods.goodsName;
			req.memberprive = goods.memberPrive;

			// A favourite click toggles the item. A non-empty fid means the item is already a
			// favourite, so it is deleted by that id; otherwise it is saved with req. Both paths
			// open a progress dialog that callback closes.
			switch (v.getId()) {
			case R.id.share:
				if (goods != null && mUser != null) {
					// The user id and goods id are joined by a semicolon before encryption, so uid
					// 7 and gid 42 give "7;42". If encryption throws, the text is still shared,
					// with nothing between the two ￥ signs.
					String sharepwd =mUser.uid+";"+goods.gid;
					String encryptSharepwd ="";
					try {
						encryptSharepwd = CryptoUtil.encryptWithPadding(sharepwd,"CHANGEME");
					} catch (Exception e) {
						e.printStackTrace();
					}
					String shareText = "复制这条信息，打开手机" + MyApplication.getContext().getString(R.string.app_name) + "即可看到【" + goods.goodsName + "】￥"+encryptSharepwd+"￥票口令";
					ShareUtil.share(mContext, shareText);
				}
				break;
			case R.id.favourites:
				mCurrentClickView = v;
				DialogUtil.showProgressDialog(mContext);
				if (Utils.notEmpty(goods.fid)) {
					FavouritesService.getInstance().delFavorite(goods.fid, callback);
				}
				else {
					FavouritesService.getInstance().saveFavorite(req, callback);
				}
				break;
			}
		}
	};

	public ShoppingListAdapter(Context context, User user) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mUser = user;
	}

	public void setData(List<Goods> goodsList) {
		mGoodsList = goodsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows appear before setData is called.
		return mGoodsList == null ? 0 : mGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodsList == null ? null : mGoodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and given its holder as a tag only when no recycled view is passed in;
		// otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_shopping_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods goods = (Goods) getItem(position);
		if (goods != null) {
			// 加载图片
			holder.imgView.setTag(goods.isImg);
			MyProjectApi.getInstance().diaplayImage(goods.isImg, holder.imgView,0,0);

			holder.titleView.setText(goods.goodsName);

			holder.priceView.setText("￥"+goods.memberPrive);
			holder.goodsPriceView.setText("市场价:￥"+goods.goods_price);
			holder.goodsPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.discountPriceView.setText("会员价:￥"+goods.discount_price);
			holder.discountPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// Each conditional view is hidden first, because a reused row still shows the previous
			// item's state. For example, discount_price "12.5" is non-empty and above zero, so the
			// struck-through market and member prices and the discount icon appear, and the price
			// is labelled as a discount price. A value of "0" or an empty string leaves them
			// hidden and keeps the plain price.
			holder.goodsPriceView.setVisibility(View.GONE);
			holder.discountPriceView.setVisibility(View.GONE);
			holder.discountImgView.setVisibility(View.GONE);
			if(Utils.notEmpty(goods.discount_price) && Double.valueOf(goods.discount_price)>0){
				holder.goodsPriceView.setVisibility(View.VISIBLE);
				holder.discountPriceView.setVisibility(View.VISIBLE);
				holder.discountImgView.setVisibility(View.VISIBLE);

				holder.priceView.setText("折扣价 ￥"+goods.memberPrive);
			}

			holder.giveImgView.setVisibility(View.GONE);
			if("0".equals(goods.discount_type)){
				holder.giveImgView.setVisibility(View.VISIBLE);
			}

			holder.title1View.setText(goods.s_title1);
			holder.title2View.setText(goods.s_title2);
			holder.title3View.setText(goods.s_title3);

			if (Utils.notEmpty(goods.good_tage1)) {
				holder.tag1View.setVisibility(View.VISIBLE);
				holder.tag1View.setText(goods.good_tage1);
			}
			else {
				holder.tag1View.setVisibility(View.GONE);
			}

			if (Utils.notEmpty(goods.good_tage2)) {
				holder.tag2View.setVisibility(View.VISIBLE);
				holder.tag2View.setText(goods.good_tage2);
			}
			else {
				holder.tag2View.setVisibility(View.GONE);
			}

			// The button's selected state mirrors whether the item has a favourite id.
			if (Utils.notEmpty(goods.fid)) {
				holder.favouritesBtn.setSelected(true);
			}
			else {
				holder.favouritesBtn.setSelected(false);
			}

			// Both buttons carry the position as an Integer tag, which the listener and callback
			// cast back to int.
			holder.shareBtn.setTag(position);
			holder.shareBtn.setOnClickListener(listener);
			holder.favouritesBtn.setTag(Integer.valueOf(position));
			holder.favouritesBtn.setOnClickListener(listener);

		}
		convertView.setEnabled(false);
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.image)
		ImageView imgView;
		@Bind(R.id.title)
		TextView titleView;
		@Bind(R.id.img_give)
		ImageView giveImgView;
		@Bind(R.id.img_discount)
		ImageView discountImgView;
		@Bind(R.id.price)
		TextView priceView;
		@Bind(R.id.goods_price)
		TextView goodsPriceView;
		@Bind(R.id.discount_price)
		TextView discountPriceView;
		@Bind(R.id.s_title1)
		TextView title1View;
		@Bind(R.id.s_title2)
		TextView title2View;
		@Bind(R.id.s_title3)
		TextView title3View;
		@Bind(R.id.good_tag1)
		TextView tag1View;
		@Bind(R.id.good_tag2)
		TextView tag2View;
		@Bind(R.id.favourites)
		TextView favouritesBtn;
		@Bind(R.id.share)
		TextView shareBtn;
		public ViewHolder(View view) {

			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Closes the progress dialog first, then acts on the result of the save or delete. On success
	 * it flips the remembered row: a present fid is cleared to "" and the button unselected,
	 * otherwise the fid returned in the model is stored and the button selected. On failure it
	 * shows the result message.
	 */
	private ModelBase.OnResult callback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {

			DialogUtil.cancelProgressDialog();
			FavouritesModel favouritesModel = (FavouritesModel) model;
			if (favouritesModel.isSuccess()) {

				int position = (int) mCurrentClickView.getTag();
				// The update is skipped if the list is now shorter than the remembered position.
				if (mGoodsList.size() > position) {
					if (Utils.notEmpty(mGoodsList.get(position).fid)) {
						mGoodsList.get(position).fid = "";
						mCurrentClickView.setSelected(false);
						MyToast.show("取消收藏成功");
					}
					else {
						mGoodsList.get(position).fid = favouritesModel.fid;
						mCurrentClickView.setSelected(true);
						MyToast.show("收藏成功");
					}
				}
			}
			else {
				MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
			}
		}
	};
}

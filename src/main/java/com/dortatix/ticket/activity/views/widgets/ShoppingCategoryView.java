/*
 * Shows up to ten goods categories as tappable icons in two rows of five and opens the product
 * list of the tapped one. fillData copies one group of ten from the caller's list into
 * mCategories, and fillView builds one item per entry. Each item's tag is its index in
 * mCategories, which the shared click listener uses to find the category. All three constructors
 * inflate and bind at once, so fillData can be called right after construction.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.ShoppingListActivity;
import com.dortatix.ticket.activity.models.pojo.GoodsCategory;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCategoryView extends LinearLayout {
	@Bind(R.id.layout_row1)
	LinearLayout mFirstLayout;

	@Bind(R.id.layout_row2)
	LinearLayout mSecondLayout;

	private Context mContext;
	private LayoutInflater mInflater;
	private LinearLayout mLayout;

	private List<GoodsCategory> mCategories = new ArrayList<GoodsCategory>();

	/**
	 * The tag is an index into mCategories as of the last fillData call; the category's name and
	 * id go to the list screen as the "titlebar_title" and "categoryId" extras.
	 */
	private View.OnClickListener gclistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			GoodsCategory category = mCategories.get(pos);
			Intent intent = new Intent(mContext, ShoppingListActivity.class);
			intent.putExtra("titlebar_title", category.gcName);
			intent.putExtra("categoryId", category.gcId);
			mContext.startActivity(intent);
		}
	};

	public ShoppingCategoryView(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	public ShoppingCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	public ShoppingCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		mLayout = (LinearLayout) mInflater.inflate(R.layout.view_shopping_category_list, this);
		ButterKnife.bind(this, mLayout);
	}

	/**
	 * 设置第二行的显隐
	 * 
	 * @param visibility
	 */
	public void setSecondRowVisibility(int visibility) {
		// Takes a View visibility constant, such as GONE to hide the row holding items six to ten.
		mSecondLayout.setVisibility(visibility);
	}

	/**
	 * 填充数据
	 * 
	 * @param categories
	 * @param line
	 *            从0开始,每组10个分类
	 */
	public void fillData(List<GoodsCategory> categories, int line) {
		mCategories.clear();
		mFirstLayout.removeAllViews();
		mSecondLayout.removeAllViews();
		for (int i = (line * 10); i < ((line + 1) * 10); i++) {
			if (categories.size() > i) {
				// mCategories and both rows are emptied above, so each call shows only the
				// current entries.
				mCategories.add(categories.get(i));
			}
		}
		fillView();
	}

	/**
	 * 填充子视图
	 */
	private void fillView() {
		// Each item gets a fifth of the screen width minus 5 pixels, while its label keeps the
		// full fifth; on a 1080-pixel screen these are 211 and 216.
		int width = getScreenWidth() / 5;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - 5, LinearLayout.LayoutParams.WRAP_CONTENT);
		int textViewWidth = getScreenWidth() / 5;
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(textViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < mCategories.size(); i++) {
			GoodsCategory category = mCategories.get(i);
			// A category without an icon URL shows the default image instead of making a load
			// request.
			LinearLayout indexlayout = (LinearLayout) mInflater.inflate(R.layout.view_shopping_category_item, null);
			RoundImageView iconView = (RoundImageView) indexlayout.findViewById(R.id.icon);
			if (Utils.notEmpty(category.gcUrl)) {
				MyProjectApi.getInstance().diaplayImage(category.gcUrl, iconView, 40, 40);
			} else {
				iconView.setImageResource(R.mipmap.img_default);
			}
			TextView textView = (TextView) indexlayout.findViewById(R.id.text);
			textView.setLayoutParams(textViewParams);
			indexlayout.setTag(i);
			indexlayout.setOnClickListener(gclistener);
			indexlayout.setLayoutParams(params);
			textView.setText(category.gcName);
			// Entries 0 to 4 fill the first row and 5 to 9 the second, so no row holds more than
			// five items.
			if (i < 5) {
				mFirstLayout.addView(indexlayout);
			} else {
				mSecondLayout.addView(indexlayout);
			}
		}
	}

	public int getScreenWidth() {
		// Reads the width of the default display from the window service, not the width of this
		// view.
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

}

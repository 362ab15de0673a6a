package com.dortatix.ticket.activity.activies;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.AdvData;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;

/**
 * 用户主页.
 */
public class MainActivity extends BaseActivity {

	@Bind(R.id.qrcode)
	ImageView qrcodeView;

	@Bind(R.id.ads)
	ImageView adsView;

	@Bind(R.id.btn_message)
	ImageView messageView;

	@Bind(R.id.layout_main)
	LinearLayout mMainLayout; // the layout is shared with start.QrcodeActivity, which binds it as a LinearLayout

	@BindString(R.string.title_home)
	String mTitle;

	private AdvData mAdvData;
	private Context mContext;
	private User mUser;
	private UserModel mUserModel;
	private MsgReceiveBroadcast mMsgReceiveBroadcast;
	private static final String TAG = "HomeActivity";

	private ModelBase.OnResult advCallback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			AdsModel adsModel = (AdsModel) model;
			if (adsModel.isSuccess()) {
				mAdvData = adsModel.getAdvData();
				if (mAdvData != null && Utils.notEmpty(mAdvData.pic)) {
					MyProjectApi.getInstance().diaplayImage(mAdvData.pic,
							adsView, 0, 0);
				}

			}
		}

	};

	private ModelBase.OnResult callback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {
			UserModel userModel = (UserModel) model;

			if (userModel.isSuccess()) {
				User user = userModel.getUser();
				if (user != null && Utils.notEmpty(user.uid)) {
					UserPersist.saveUser(userModel);
					mUserModel = userModel;
					mUser = user;
					if (Utils.notEmpty(mUser.userqycodeimg))
						MyProjectApi.getInstance().diaplayImage(
								mUser.userqycodeimg, qrcodeView, 0, 0);

					updateMessageStatus();

				}

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		ButterKnife.bind(this);

		mContext = this;

		Activity activity = getParent();

		Activity root = activity.getParent();

		mUserModel = UserPersist.getUser();
		mUser = mUserModel.getUser();
		if (mUser == null || !Utils.notEmpty(mUser.uid)) {
			MyToast.show(R.string.error_message_erroruser);
			this.finish();
			return;
		}

		if (mUser != null && Utils.notEmpty(mUser.userqycodeimg))
			MyProjectApi.getInstance().diaplayImage(mUser.userqycodeimg,
					qrcodeView, 0, 0);

		mMsgReceiveBroadcast = new MsgReceiveBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("push_message");
		registerReceiver(mMsgReceiveBroadcast, filter);
	}

	private void loadAdv() {
		GoodsService.getInstance().findIndexAdv(UserPersist.getUserCity(),
				advCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAdv();
		updateUserinfo();
		updateMessageStatus();
	}

	public void updateMessageStatus() {

		if (Utils.notEmpty(mUserModel.msgNum)
				&& !("0".equals(mUserModel.msgNum))) {
			messageView.setImageResource(R.mipmap.icon_message_unread);

		} else {
			messageView.setImageResource(R.mipmap.icon_message);
		}
	}

	private void updateUserinfo() {
		UserModel model = UserPersist.getUser();
		User user = model.getUser();
		if (user != null && Utils.notEmpty(user.uid)) {
			UserService.getInstance().getUserInfoOld(user.uid, callback);
		}

	}

	/**
	 * 打开广告.
	 */
	@OnClick(R.id.ads)
	public void openAds() {
		UIUtils.openAds(MainActivity.this, mAdvData);
	}

	@OnClick(R.id.btn_message)
	public void gotoMessage() {
		NaviJump.gotoMessageActivity(mContext);
	}

	@OnClick(R.id.activate)
	public void gotoActivate() {
		Intent intent = new Intent(mContext, TicketActivateActivity.class);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMsgReceiveBroadcast != null) {
			unregisterReceiver(mMsgReceiveBroadcast);
		}
	}

	public class MsgReceiveBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String message = intent.getStringExtra("data");
			if (Utils.notEmpty(message) && mUserModel != null) {
				int msgNumInt = 0;
				try {
					msgNumInt = Integer.parseInt(mUserModel.msgNum);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				mUserModel.msgNum = (msgNumInt + 1) + "";

			}

		}

	}
}

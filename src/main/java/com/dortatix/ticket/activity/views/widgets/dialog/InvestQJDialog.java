/*
 * Shows an advertisement image with cancel and confirm buttons. onCreate inflates the layout and
 * starts loadAdv, which asks GoodsService for an advert list for the stored user city. The
 * asynchronous callback dismisses the shared progress dialog and displays the first entry's
 * picture sized to the screen width. Cancel only closes the dialog. Confirm closes it and, when
 * the context is an Activity, also finishes that activity.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.AdvData;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

import java.util.List;

public class InvestQJDialog extends Dialog implements android.view.View.OnClickListener{

	private Context mContext;
	private TextView mCanelView;
	private TextView mConfirmView;
	private RoundImageView mAdvImgView;
	private String mInvestAdvUrl;
    public InvestQJDialog(Context context) {
        super(context);
        mContext = context;
    }    
    
    public InvestQJDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
    
    public void setInvestAdvUrl(String advUrl){
    	mInvestAdvUrl = advUrl;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.dialog_invest_qj_layout);
    	
    	mAdvImgView = (RoundImageView) findViewById(R.id.advimg);
    	mCanelView = (TextView)findViewById(R.id.btn_cancel);
    	mCanelView.setOnClickListener(this);
    	mConfirmView = (TextView)findViewById(R.id.btn_confirm);
    	mConfirmView.setOnClickListener(this);
    	
    	loadAdv();
    	
    }
    
    private void loadAdv(){
		// The argument "3" is passed through as is. The result arrives later in advCallback, after
		// onCreate has returned.
		GoodsService.getInstance().findAdvList(UserPersist.getUserCity(), "3", advCallback);
	}
	
	private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
		
		
		@Override
		public void OnListener(ModelBase model) {
			// Runs before the success check, so the progress dialog is dismissed whether or not
			// the request succeeded.
			DialogUtil.cancelProgressDialog();
			// The cast assumes findAdvList always delivers an AdsModel. Any other model type would
			// throw ClassCastException.
			AdsModel adsModel = (AdsModel)model;
			if (adsModel.isSuccess()) {
				
				List<AdvData> mAdvDataList = adsModel.getAdvDataList();
				// A null or empty list leaves the image view showing whatever the layout gives it.
				if (mAdvDataList != null && mAdvDataList.size() >0) {
					AdvData advData = mAdvDataList.get(0);
					// Only the first advert is used, even if the list holds several. The width
					// argument is the screen width and the height argument is 0.
					MyProjectApi.getInstance().diaplayImage(advData.pic, mAdvImgView, Utils.getScreenWidth(mContext), 0);
				}
			}
		}
	};
    
    
    @Override
	public void onClick(View v) {

		if (v.getId() == mCanelView.getId()) {
			// 取消按钮
			cancel();
		} else if (v.getId() == mConfirmView.getId()) {
			cancel();
			// Only an Activity context can be finished. Other contexts just see the dialog close.
			if (mContext instanceof Activity) {
				((Activity)mContext).finish();
			}
			if (Utils.notEmpty(mInvestAdvUrl)) {
			}
			
		}
	}

}

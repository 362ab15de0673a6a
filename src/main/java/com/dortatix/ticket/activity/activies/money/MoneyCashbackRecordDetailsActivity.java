/*
 * Shows the details of one cashback record. onCreate inflates and binds the layout, then checks
 * that a stored user with a non-empty uid exists. It reads a Cashback and a type string from the
 * launching Intent and fills the views from them. The type string chooses the wording:
 * cashback_recharge, cashback_cash (split further by the record's type 1 or 2) and cashback_pay
 * each set the way text and the labels in front of the amount and start date. Amounts, arrival
 * cycle and yield are styled with HTML font tags through Html.fromHtml.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Cashback;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.Date;

public class MoneyCashbackRecordDetailsActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.interest)
    TextView mInterestView;
    @Bind(R.id.rate_label)
    TextView mRateLabelView;
    @Bind(R.id.rate)
    TextView mRateView;
    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.amount)
    TextView mAmountView;
    @Bind(R.id.way)
    TextView mWayView;
    @Bind(R.id.date)
    TextView mDateView;
    @Bind(R.id.due_date)
    TextView mDueDateView;
    private User mUser;
    private Context mContext;
    private Cashback mCashback;
    private String mCashbackType;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.activity_money_cashbackrecord_details);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Without a user that has a uid, the screen shows an error toast and closes; return stops
        // onCreate before the intent extras are read.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();
        // The caller must put the extras "cashback" and "cashback_type"; if cashback is absent,
        // only the title bar is set up and every other view keeps its layout content.
        mCashback = (Cashback) getIntent().getSerializableExtra("cashback");
        mCashbackType = getIntent().getStringExtra("cashback_type");
        if (mCashback != null) {
            // Both prefixes stay empty for an unrecognised type, so an amount of 100 would be
            // shown as ": 100".
            String amountPrefix = "";
            String datePrefix = "";
            // %1$s takes welfareAmount, which is drawn red and enlarged twice, followed by the
            // currency unit.
            String strWelfareAmount = "<font color='#f01919'><big><big>%1$s</big></big>元</font>";
            mInterestView.setText(Html.fromHtml(String.format(strWelfareAmount, mCashback.welfareAmount)));
            // Split the arrival cycle into its value and a two-character unit suffix
            if (Utils.notEmpty(mCashback.arrivalCycle) && mCashback.arrivalCycle.length() > 2 && "0".equals(mCashback.status)) {
                // For example, "3天后" has length 3, so the suffix is "天后" and the value "3"; the
                // value is drawn large and red and the suffix grey.
                String arrivalCycleSuffix = mCashback.arrivalCycle.substring(mCashback.arrivalCycle.length() - 2, mCashback.arrivalCycle.length());
                String arrivalCycle = mCashback.arrivalCycle.substring(0, mCashback.arrivalCycle.length() - 2);
                String formatArrivalCycle = "<font color='#f01919'><big><big>%1$s</big></big></font><font color='#8f8f8f'>%2$s</font>";
                mTimeView.setText(Html.fromHtml(String.format(formatArrivalCycle, arrivalCycle, arrivalCycleSuffix)));
            } else {
                // A cycle of two characters or fewer, or a status other than "0", is shown as
                // plain unstyled text.
                mTimeView.setText(mCashback.arrivalCycle);
            }
            // The rate row is hidden by default and is shown again only for recharge records that
            // have a yield.
            mRateLabelView.setVisibility(View.GONE);
            mRateView.setVisibility(View.GONE);
            if ("cashback_recharge".equals(mCashbackType)) {
                mWayView.setText("充值方式: 充值");
                amountPrefix = "剩余金额";
                datePrefix = "充值日期";
                if (Utils.notEmpty(mCashback.yield)) {
                    mRateLabelView.setVisibility(View.VISIBLE);
                    mRateView.setVisibility(View.VISIBLE);
                    // &#37; renders as a percent sign without String.format reading it as a format
                    // specifier; a bare % here would need to be written %%.
                    String strYield = "<font color='#f01919'><big><big>%1$s</big></big>&#37;</font>年化";
                    mRateView.setText(Html.fromHtml(String.format(strYield, mCashback.yield)));
                }
            } else if ("cashback_cash".equals(mCashbackType)) {
                // type is compared as a string; any value other than "1" or "2" leaves the way
                // text unset and both prefixes empty.
                if ("1".equals(mCashback.type)) {
                    mWayView.setText("消费方式: 消费送现金");
                    amountPrefix = "消费金额";
                    datePrefix = "消费日期";
                } else if ("2".equals(mCashback.type)) {
                    mWayView.setText("充值方式: 充值送现金");
                    amountPrefix = "充值金额";
                    datePrefix = "充值日期";
                }
            } else if ("cashback_pay".equals(mCashbackType)) {
                mWayView.setText("消费方式: 支付");
                amountPrefix = "消费金额";
                datePrefix = "消费日期";
            }

            // sourceAmount is appended as it is, with no formatting.
            mAmountView.setText(amountPrefix + ": " + mCashback.sourceAmount);
            if (Utils.notEmpty(mCashback.startDate)) {
                // Dates are parsed by Utils.strToDate and reformatted by Utils.dateToStr; an empty
                // start or end date leaves that row as the layout defines it.
                Date date = Utils.strToDate(mCashback.startDate);
                mDateView.setText(datePrefix + ": " + Utils.dateToStr(date));
            }
            if (Utils.notEmpty(mCashback.endDate)) {
                Date date = Utils.strToDate(mCashback.endDate);
                mDueDateView.setText("到期日期: " + Utils.dateToStr(date));
            }
        }
    }

    /**
     * Sets a fixed title, hides the right button and makes the left button finish the activity.
     */
    public void initTitleBar() {
        mTitlebar.setTitle("账单详情");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

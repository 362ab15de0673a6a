/*
 * Displays a static cashback explanation page whose content comes entirely from its layout.
 * onCreate removes the window title, inflates the description layout, binds the title bar and
 * configures it. initTitleBar sets a fixed title and shows a back icon whose click finishes the
 * activity. It also hides the right button.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MoneyCashbackRecordDescriptionActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView for the feature request to be accepted.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_money_cashbackrecord_description);
        ButterKnife.bind(this);
        mContext = this;

        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle("说明");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Displays the user agreement, read from a text file bundled in the app's assets. onCreate
 * inflates and binds the layout and sets up a back-only title bar. It then reads the asset on the
 * main thread and puts the whole text into mAgreementsView. No network call is made.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UserAgreementsActivity extends BaseActivity {

    private Context mContext;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.agreements)
    TextView mAgreementsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_agreements);

        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();

        // load texts from assets with buffer
        StringBuffer sb = new StringBuffer();
        try {
            // The reader uses the platform default charset, which is UTF-8 on Android, so the
            // asset has to be stored in that encoding.
            InputStream is = getAssets().open("user_agreements.txt");
            InputStreamReader isReader = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isReader);

            String line;
            // readLine strips each line terminator and the loop adds back a plain "\n", so
            // "a\r\nb" becomes "a\nb\n" and every line, including the last, ends with a newline.
            while((line = br.readLine())!=null) {
                sb.append(line);
                sb.append("\n");
            }
            br.close();
        } catch(IOException ex) {
            ex.printStackTrace();
        }
        mAgreementsView.setText(sb.toString());
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_agreements);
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserAgreementsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserAgreementsActivity");
        MobclickAgent.onPause(this);
    }
}

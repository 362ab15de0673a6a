/*
 * Shows a read-only agreements text. onCreate removes the window title, inflates the layout, binds
 * the views through ButterKnife and sets up the title bar. It then reads the bundled asset
 * money_agreements.txt line by line into the text view. ButterKnife.bind has to run before
 * initTitleBar and setText, because both use the bound fields. The title bar's left button closes
 * the screen.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MoneyAgreementsActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.agreements)
    TextView mAgreementsView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_money_agreements);
        ButterKnife.bind(this);

        mContext = this;

        initTitleBar();
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getAssets().open("money_agreements.txt");
            InputStreamReader isReader = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isReader);
            String line;
            // readLine strips line endings, so a newline is added after every line and the text
            // ends with one.
            while( (line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            br.close();
        } catch (IOException e) {
            // If the asset cannot be opened, an empty string is shown; if reading fails partway,
            // whatever was read so far is shown.
            e.printStackTrace();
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
}

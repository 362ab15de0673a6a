/*
 * Runs the shopping search screen: a tag cloud of hot search words fetched per city, a list of
 * past searches read from a stored comma-separated string, and a search box. Each successful
 * search path saves the words with UIUtils.persistHistory and opens ShoppingMerchantListActivity.
 * Each resume refetches hot words through SearchService into searchHotCallback and reloads the
 * history through initData. clearHistory wipes the stored string and hides the history section.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.SearchBean;
import com.dortatix.ticket.activity.models.SearchModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.SearchService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;
import com.dortatix.ticket.activity.views.widgets.searchtag.TagBaseAdapter;
import com.dortatix.ticket.activity.views.widgets.searchtag.TagCloudLayout;
import com.dortatix.ticket.activity.views.widgets.searchtag.TaglishiBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends ForQuitBaseActivity {
    /**
     * Fields are package-visible so the binder in this package can assign them directly. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tv_clean)
    TextView mClean;
    @Bind(R.id.search)
    ShoppingSearchView mSearchView;
    @Bind(R.id.hot_container)
    TagCloudLayout mHotContainer;
    @Bind(R.id.lishi_list)
    MyListView lishi_list;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.ll_lishijilu)
    LinearLayout ll_lishijilu;
    private TagBaseAdapter mHotAdapter;
    private TaglishiBaseAdapter mLiShiAdapter;
    private Context mContext;
    /**
     * Backing list for the hot tag cloud; tag clicks index into it, so it must match what
     * mHotAdapter was last given.
     */
    private List<String> mHotList = new ArrayList<String>();
    /**
     * initData replaces this with a fixed-size Arrays.asList view of the split string, so it must
     * not be added to or removed from after that.
     */
    private List<String> mHistoryList = new ArrayList<String>();

    private ModelBase.OnResult searchHotCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // Closes the progress dialog before the success check, so it is dismissed on failure
            // as well as on success.
            DialogUtil.cancelProgressDialog();
            SearchModel searchModel = (SearchModel) model;
            // Only a successful result rebuilds the list. On failure the earlier hot words remain,
            // and the visibility check below still runs on them.
            if (searchModel.isSuccess()) {
                mHotList.clear();
                List<SearchBean> searchBeen = searchModel.getData();
                if (searchBeen != null && searchBeen.size() > 0) {
                    for (int i = 0; i < searchBeen.size(); i++) {
                        // Example: beans (type "0", "A"), (type "1", "B"), (type null, "C") and
                        // (type "1", "") set the hint to A and leave mHotList as [B, C]. A null
                        // type takes the else branch. If several beans have type "0", the last
                        // one's name becomes the hint.
                        if (searchBeen.get(i).getSearchType() != null && searchBeen.get(i).getSearchType().equals("0")) {
                            //热词置顶
                            mSearchView.setQueryHint(searchBeen.get(i).getSearchName());
                        } else {
                            if (Utils.notEmpty(searchBeen.get(i).getSearchName())) {
                                mHotList.add(searchBeen.get(i).getSearchName());
                            }
                        }
                    }
                }
                mHotAdapter.setData(mHotList);
            }
            if (mHotList.size() == 0) {
                mHotContainer.setVisibility(View.GONE);
            } else {
                mHotContainer.setVisibility(View.VISIBLE);
            }
        }
    };


    ShoppingSearchView.SearchViewListener searchTextListener = new ShoppingSearchView.SearchViewListener() {

        @Override
        public void onRefreshAutoComplete(String text) {

        }

        @Override
        public void onSearch(String text) {
            // An empty submit falls back to the pinned word from the callback, if one has
            // replaced the default hint set in onCreate.
            if (text.equals("")) {
                // Comparing against the default hint from onCreate keeps that untouched default
                // from being searched as if it were a word.
                if (Utils.notEmpty(mSearchView.getQueryHint()) && !"请输入商品名、商家".equals(mSearchView.getQueryHint())) {
                    UIUtils.persistHistory(mSearchView.getQueryHint());
                    mSearchView.clearText();
                    mSearchView.clearFocus();
                    gotoSearchActivity(mSearchView.getQueryHint());
                } else {
                    MyToast.show("请输入搜索内容");
                }
            } else {
                // Typed text is saved to history before gotoSearchActivity applies its own empty
                // check.
                UIUtils.persistHistory(text);
                mSearchView.clearText();
                gotoSearchActivity(text);
                mSearchView.clearFocus();
            }

        }

    };
    ShoppingSearchView.SearchCloseListener searchCloseListener = new ShoppingSearchView.SearchCloseListener() {
        @Override
        public void onClose() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every use of the bound fields below depends on it.
        ButterKnife.bind(this);
        mContext = this;
        mSearchView.setSearchViewListener(searchTextListener);
        mSearchView.setSearchCloseListener(searchCloseListener);
        mSearchView.setQueryBackground(R.drawable.bg_search_edittext_gray);
        // This default is the value onSearch treats as having no pinned word; searchHotCallback
        // may later replace it.
        mSearchView.setQueryHint("请输入商品名、商家");
        mHotAdapter = new TagBaseAdapter(mContext);
        mHotContainer.setAdapter(mHotAdapter);
        mHotContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Positions past the end of mHotList are ignored instead of throwing.
                if (mHotList.size() > position) {
                    String str = mHotList.get(position);
                    UIUtils.persistHistory(str);
                    gotoSearchActivity(str);
                }
            }
        });
        mLiShiAdapter = new TaglishiBaseAdapter(mContext);
        lishi_list.setAdapter(mLiShiAdapter);
        scrollview.smoothScrollTo(0, 0);

    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        finish();
    }


    @OnClick(R.id.tv_clean)
    public void clearHistory() {
        // Empties the stored history and hides the section. mHistoryList and the adapter keep
        // their items until the next initData, which then finds an empty string and leaves both
        // views hidden.
        UserPersist.setSearchList("");
        lishi_list.setVisibility(View.GONE);
        ll_lishijilu.setVisibility(View.GONE);
    }

    private void initData() {
        String str = UserPersist.getSearchList();
        // Both views start hidden and are shown only when the stored string yields at least one
        // entry.
        ll_lishijilu.setVisibility(View.GONE);
        lishi_list.setVisibility(View.GONE);
        if (Utils.notEmpty(str)) {
            // Example: "shoes,bag" gives [shoes, bag]. A string of only commas, such as ",",
            // splits to an empty array because String.split drops trailing empty strings, so the
            // section stays hidden.
            String[] temp = str.split(",");
            if (temp != null && temp.length > 0) {
                ll_lishijilu.setVisibility(View.VISIBLE);
                mHistoryList = Arrays.asList(temp);
                lishi_list.setVisibility(View.VISIBLE);
            }
        }
        // When nothing is stored, mHistoryList keeps what it held before, and the adapter receives
        // that.
        mLiShiAdapter.setData(mHistoryList);
        // The listener is replaced on every call, and its bounds check ignores taps past the end
        // of mHistoryList.
        lishi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mHistoryList.size() > position) {
                    String str = mHistoryList.get(position);
                    UIUtils.persistHistory(str);
                    gotoSearchActivity(str);
                    mSearchView.clearFocus();
                }
            }
        });
    }

    /**
     * Passes the words in the "searchWords" extra. Empty words show a toast instead of navigating.
     */
    public void gotoSearchActivity(String searchWords) {
        if (Utils.notEmpty(searchWords)) {
            Intent intent = new Intent(mContext, ShoppingMerchantListActivity.class);
            intent.putExtra("searchWords", searchWords);
            startActivity(intent);
        } else {
            MyToast.show("搜索内容不能为空");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
        // Hot words are refetched on every resume for the city id from UserPersist, and
        // searchHotCallback applies the result.
        SearchService.getInstance().getHotSearch(mContext, UserPersist.getUserCityId(), searchHotCallback);
        // Reloading on each resume makes the history list match the stored string after the user
        // returns from the result screen.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }


}

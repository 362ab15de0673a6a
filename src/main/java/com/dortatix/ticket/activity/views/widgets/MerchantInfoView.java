/*
 * Shows the information section of a merchant detail page: inflates its layout into itself, binds
 * the child views, and fills them from a MerchantDetailBean. Construction runs initView, which
 * binds views, sets up the WebView and attaches the list adapters. setMerchantInfo then sets
 * texts, toggles sections and feeds the adapters. It also caches the bean, phone number and rule
 * URL that the click handlers read later. Handlers open the face-pay, rule, dialer and map
 * screens, or ask the host registered through setScrollLocation to scroll. That registration must
 * happen before lin_go_pay is tapped.
 */
package com.dortatix.ticket.activity.views.widgets;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.capitalconsume.RuleActitity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketMapActivity;
import com.dortatix.ticket.activity.interfaces.InterfaceScroll;
import com.dortatix.ticket.activity.models.MerchantDetailBean;
import com.dortatix.ticket.activity.models.TimeRebInfoBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.TicketMerchant;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.WebViewUtils;
import com.dortatix.ticket.activity.views.adapters.DetailHuiAdapter;
import com.dortatix.ticket.activity.views.adapters.GiveAdapter;
import com.dortatix.ticket.activity.views.adapters.GridAdapter;
import com.dortatix.ticket.activity.views.adapters.TimeRebAdapter;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyGridView;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 商户详情页信息展示模块
 */
public class MerchantInfoView extends LinearLayout {
    /**
     * Used both to build adapters and to start every Activity launched from this view, so it must
     * be a context that can start activities.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * inflate with this as the root attaches the layout and returns the root, so mLayout refers to
     * this view itself.
     */
    private LinearLayout mLayout;
    private GridAdapter gridAdapter;
    /**
     * Set only when a bean carries a non-empty contact phone and never cleared. A later bean
     * without a phone leaves the previous number in place for gotoMoblie.
     */
    private String mobile;
    /**
     * Like mobile, this is only overwritten with a non-empty URL, so it can hold a value from an
     * earlier merchant.
     */
    private String zbuyRUleURl;
    private GiveAdapter giveAdapter;
    /**
     * Replaced on every setMerchantInfo call, including with null. gotoFacepay and gotoMap read it
     * at click time.
     */
    private MerchantDetailBean mMerchant;
    @Bind(R.id.merchant_content)
    TextView merchant_content;
    @Bind(R.id.merchant_title)
    TextView merchant_title;
    @Bind(R.id.tv_distance)
    TextView tv_distance;
    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.lin_go_pay)
    LinearLayout lin_go_pay;
    @Bind(R.id.iv_hui)
    ImageView iv_hui;
    @Bind(R.id.iv_fan)
    ImageView iv_fan;
    @Bind(R.id.iv_give)
    ImageView iv_give;
    @Bind(R.id.tv_rule)
    TextView tv_rule;
    @Bind(R.id.xianshi_cashback)
    LinearLayout xianshi_cashback;
    @Bind(R.id.top_cashback)
    LinearLayout top_cashback;
    @Bind(R.id.pingshi_cashback)
    LinearLayout pingshi_cashback;
    @Bind(R.id.tv_reb_top)
    TextView tv_reb_top;
    @Bind(R.id.tv_reb_top_day)
    TextView tv_reb_top_day;
    @Bind(R.id.tv_cashback_commen)
    TextView tv_cashback_commen;
    @Bind(R.id.lins_cashback)
    LinearLayout lins_cashback;
    @Bind(R.id.lins_give)
    LinearLayout lins_give;
    @Bind(R.id.give_list)
    MyListView give_list;
    @Bind(R.id.zbuy_list)
    MyListView zbuy_list;
    @Bind(R.id.tv_hui_explain)
    MyListView tv_hui_explain;
    @Bind(R.id.lins_hui)
    LinearLayout lins_hui;
    @Bind(R.id.lins_pay)
    LinearLayout lins_pay;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.lins_tv)
    TextView lins_tv;
    @Bind(R.id.lins_device)
    LinearLayout lins_device;
    @Bind(R.id.grid_view)
    MyGridView grid_view;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_use_time)
    TextView tv_use_time;
    @Bind(R.id.tv_aver)
    TextView tv_aver;
    @Bind(R.id.time_list)
    MyListView time_list;
    @Bind(R.id.tv_about_commend)
    TextView tv_about_commend;
    @Bind(R.id.webview)
    WebView webview;
    private TimeRebAdapter timeReAdapter;
    /**
     * Starts empty and is handed to TimeRebAdapter at construction. Later data arrives through the
     * adapter's setData rather than through this list.
     */
    private List<TimeRebInfoBean> timeReList = new ArrayList<>();
    /**
     * Null until setScrollLocation is called, and gotoshopfacepay dereferences it without a check.
     */
    private InterfaceScroll interfaceScroll;

    /**
     * Every constructor stores the context and inflater before calling initView, because initView
     * inflates through mInflater.
     */
    public MerchantInfoView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * The two-argument constructor is the one used when the view is declared in an XML layout.
     */
    public MerchantInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public MerchantInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * The order matters: the layout must be inflated before binding, and the bound fields must
     * exist before tv_rule, webview and the adapters are touched.
     */
    public void initView() {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_merchant_info, this);
        ButterKnife.bind(this, mLayout);
        // Underlines the rule link text through its Paint, so no span or markup is needed in the
        // string.
        tv_rule.getPaint().setUnderlineText(true);
        WebViewUtils.WebViewSetting(mContext, webview,true);

        initAdapter();
        initClick();
    }

    //设置是否显示推荐提示
    public void setAboutCommendVisible(boolean visible) {
        if (visible) {
            tv_about_commend.setVisibility(VISIBLE);
        } else {
            tv_about_commend.setVisibility(GONE);
        }
    }


    /**
     * tv_pay gets its listener here in code rather than through binding. Tapping it goes straight
     * to gotoFacepay.
     */
    private void initClick() {
        tv_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFacepay();
            }
        });
    }

    //跳转当面付页面，未登录时弹出登录框
    public void gotoFacepay() {
        if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mobileNo", "用户手机号" + UserPersist.getUserInfo().getMobileno());
            MobclickAgent.onEvent(mContext, "shopping_buy", map);
        }
        if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
            if (mMerchant != null && Utils.notEmpty(mMerchant.getMerchantId())) {
                Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
                intent.putExtra("merchant_id", mMerchant.getMerchantId());
                mContext.startActivity(intent);
            }
        } else {
            LoginDialog dialog = new LoginDialog(mContext, R.style.MyDialog);
            dialog.show();
        }
    }


    /**
     * Each list gets its adapter once, up front. setMerchantInfo later replaces the adapter data
     * but keeps the adapters themselves, except for the hui list.
     */
    private void initAdapter() {
        timeReAdapter = new TimeRebAdapter(mContext, timeReList);
        time_list.setAdapter(timeReAdapter);
        giveAdapter = new GiveAdapter(mContext);
        give_list.setAdapter(giveAdapter);
        gridAdapter = new GridAdapter(mContext);
        grid_view.setAdapter(gridAdapter);
    }


    /**
     * A null bean clears mMerchant but leaves every view as it was. Many text fields are
     * overwritten only when the new value is present, so old text can remain. Each section is
     * shown or hidden according to whether its data is present.
     */
    public void setMerchantInfo(final MerchantDetailBean mMerchantDetail, String distance) {
        mMerchant = mMerchantDetail;
        if (mMerchantDetail != null) {
            LogUtil.e("rule==2" + mMerchantDetail.getZbuyRuleUrl());
            if (Utils.notEmpty(mMerchantDetail.getZbuyRuleUrl())) {
                zbuyRUleURl = mMerchantDetail.getZbuyRuleUrl();
            }
            if (mMerchantDetail.getMerchantCname() != null) {
                merchant_content.setText(mMerchantDetail.getMerchantCname());
            }
            if (mMerchantDetail.getMerchantTitle() != null) {
                merchant_title.setText(mMerchantDetail.getMerchantTitle());
            }
            if (mMerchantDetail.getSelPoint() != null) {
                tv_tag.setText(mMerchantDetail.getSelPoint());
            }
            // The page address is NEW_IMAGE_BASE_URL joined with the bean's html path and passed
            // through MyProjectApi.toBackend. The WebView is hidden when there is no path.
            if(Utils.notEmpty(mMerchantDetail.getHtml_url())){//富文本编辑内容
                LogUtil.e("url===="+ ApiConstants.NEW_IMAGE_BASE_URL+mMerchantDetail.getHtml_url());
                webview.loadUrl(MyProjectApi.toBackend(ApiConstants.NEW_IMAGE_BASE_URL+mMerchantDetail.getHtml_url()));
                webview.setVisibility(VISIBLE);
            }else{
                webview.setVisibility(GONE);
            }

            // The flag is a string, and only the exact value "1" shows the cashback section and
            // its icon.
            if ("1".equals(mMerchantDetail.getIsHaveRebInfo())) {
                lins_cashback.setVisibility(VISIBLE);
                iv_fan.setVisibility(VISIBLE);
            } else {
                lins_cashback.setVisibility(GONE);
                iv_fan.setVisibility(GONE);
            }
            // Only null hides the regular cashback row, so an empty string still shows the row
            // with empty text.
            if (mMerchantDetail.getCgRebInfo() != null) {
                Utils.setTextFold(tv_cashback_commen);
                tv_cashback_commen.setText(mMerchantDetail.getCgRebInfo());
                pingshi_cashback.setVisibility(VISIBLE);
            } else {
                pingshi_cashback.setVisibility(GONE);
            }
            if (Utils.notEmpty(mMerchantDetail.getReturnCap())) {
                tv_reb_top.setText(mMerchantDetail.getReturnCap());
                Utils.setTextFold(tv_reb_top);
                tv_reb_top.setVisibility(VISIBLE);
            } else {
                tv_reb_top.setVisibility(GONE);
            }
            if (Utils.notEmpty(mMerchantDetail.getReturnCapDay())) {
                tv_reb_top_day.setText(mMerchantDetail.getReturnCapDay());
                Utils.setTextFold(tv_reb_top_day);
                tv_reb_top_day.setVisibility(VISIBLE);
            } else {
                tv_reb_top_day.setVisibility(GONE);
            }
            // The cap block is hidden only when both the total cap and the daily cap are empty.
            // For example, a daily cap with no total cap still shows the block with just the daily
            // line.
            if (!Utils.notEmpty(mMerchantDetail.getReturnCapDay()) && !Utils.notEmpty(mMerchantDetail.getReturnCap())) {
                top_cashback.setVisibility(GONE);
            } else {
                top_cashback.setVisibility(VISIBLE);
            }
            // A value of "1" disables the pay entry and hides both pay rows. Any other value,
            // including empty, enables them.
            if (Utils.notEmpty(mMerchantDetail.getIsDislayMD()) && "1".equals(mMerchantDetail.getIsDislayMD())) {
                lin_go_pay.setEnabled(false);
                lins_pay.setVisibility(GONE);
                lins_tv.setVisibility(GONE);
            } else {
                lin_go_pay.setEnabled(true);
                lins_pay.setVisibility(VISIBLE);
                lins_tv.setVisibility(VISIBLE);
            }
            if (mMerchantDetail.getTimeRebInfolist() != null && mMerchantDetail.getTimeRebInfolist().size() > 0) {//限时返佣
                timeReAdapter.setData(mMerchantDetail.getTimeRebInfolist());
                xianshi_cashback.setVisibility(VISIBLE);
            } else {
                xianshi_cashback.setVisibility(GONE);
            }

            // The zbuy list feeds giveAdapter, which is shown in give_list. The iv_give visibility
            // set here is then overridden by the check below.
            if (mMerchantDetail.getZbuyList() != null && mMerchantDetail.getZbuyList().size() > 0) {//自购
                lins_give.setVisibility(VISIBLE);
                giveAdapter.setData(mMerchantDetail.getZbuyList());
                iv_give.setVisibility(VISIBLE);
            } else {
                lins_give.setVisibility(GONE);
                iv_give.setVisibility(GONE);
            }

            // The final visibility of iv_give depends only on the giv info list, whatever the zbuy
            // list did above.
            if(mMerchantDetail.getGivInfolist()!=null&&mMerchantDetail.getGivInfolist().size()>0){
                iv_give.setVisibility(VISIBLE);
            }else{
                iv_give.setVisibility(GONE);
            }
            if (mMerchantDetail.getDisStrList() != null && mMerchantDetail.getDisStrList().size() > 0) {//商家回馈标签
                iv_hui.setVisibility(VISIBLE);
                lins_hui.setVisibility(VISIBLE);
                // A fresh adapter is created on each call rather than having its data replaced.
                DetailHuiAdapter detailHuiAdapter = new DetailHuiAdapter(mContext, mMerchantDetail.getDisStrList());
                tv_hui_explain.setAdapter(detailHuiAdapter);
            } else {
                iv_hui.setVisibility(GONE);
                lins_hui.setVisibility(GONE);
            }
            // A caller-supplied distance takes priority. For example, passing "1.2km" shows that
            // text even if the bean has its own distance description, which is used only when the
            // argument is empty. The label is hidden when both are empty.
            if (Utils.notEmpty(distance)) {//距离
                tv_distance.setText(distance);
                tv_distance.setVisibility(VISIBLE);
            } else if (Utils.notEmpty(mMerchantDetail.getDistanceDesc())) {
                tv_distance.setText(mMerchantDetail.getDistanceDesc());
                tv_distance.setVisibility(VISIBLE);
            } else {
                tv_distance.setVisibility(GONE);
            }
            if (mMerchantDetail.getSupportInfolist() != null && mMerchantDetail.getSupportInfolist().size() > 0) {//支持设备
                lins_device.setVisibility(VISIBLE);
                gridAdapter.setData(mMerchantDetail.getSupportInfolist());
            } else {
                lins_device.setVisibility(GONE);
            }

            if (Utils.notEmpty(mMerchantDetail.getAddress())) {
                tv_address.setText(mMerchantDetail.getAddress());
            }
            // The phone number is cached so that the dial icon uses the same number that is
            // displayed.
            if (Utils.notEmpty(mMerchantDetail.getContactPhone())) {
                tv_phone.setText(mMerchantDetail.getContactPhone());
                mobile=mMerchantDetail.getContactPhone();
            }
            if (Utils.notEmpty(mMerchantDetail.getOpenTime())) {
                tv_use_time.setText("营业时间：" + mMerchantDetail.getOpenTime());
                tv_use_time.setVisibility(VISIBLE);
            } else {
                tv_use_time.setVisibility(GONE);
            }
            // For example, an average cost of "35" produces the text 人均：35元.
            if (Utils.notEmpty(mMerchantDetail.getAverageCost())) {
                tv_aver.setText("人均：" + mMerchantDetail.getAverageCost() + "元");
                tv_aver.setVisibility(View.VISIBLE);
            } else {
                tv_aver.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Passes the vertical screen distance from the top of lin_go_pay to the top of tv_pay, so the
     * host can scroll to the pay row. For example, with tv_pay at y=1400 and lin_go_pay at y=300,
     * scrollLoaction receives 1100.
     */
    @OnClick(R.id.lin_go_pay)
    public void gotoshopfacepay(){
        int [] location1 = new int[2] ;
        tv_pay.getLocationOnScreen(location1);
        int [] location2 = new int[2] ;
        lin_go_pay.getLocationOnScreen(location2);
        interfaceScroll.scrollLoaction(location1[1]-location2[1]);
    }

    /**
     * Opens the rule page only when a rule URL has been cached, passing it under the extra key
     * zbuyRUleURl.
     */
    @OnClick(R.id.tv_rule)
    public void gotoActivityRule() {//活动规则
        if (Utils.notEmpty(zbuyRUleURl)) {
            Intent intent = new Intent(mContext, RuleActitity.class);
            intent.putExtra("zbuyRUleURl", zbuyRUleURl);
            mContext.startActivity(intent);
        }
    }

    @OnClick(R.id.iv_moblie)
    public void gotoMoblie() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved. Nothing happens if no phone number has been cached.
        if (Utils.notEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            mContext.startActivity(intent);
        }
    }
    @OnClick(R.id.iv_adress)
    public void gotoMap() {
        // Copies the cached bean's address, coordinates, name and id into a TicketMerchant for the
        // map screen. The map opens only when both latitude and longitude are non-empty.
        if (mMerchant!=null ) {
            TicketMerchant   merchant=new TicketMerchant();
            merchant.address=mMerchant.getAddress();
            merchant.latitude=mMerchant.getLatitude();
            merchant.longitude=mMerchant.getLongitude();
            merchant.merchant_cname=mMerchant.getMerchantCname();
            merchant.merchant_id=mMerchant.getMerchantId();
            if(merchant!=null&&Utils.notEmpty(merchant.latitude)&&Utils.notEmpty(merchant.longitude)){
                Intent intent = new Intent(mContext, TicketMapActivity.class);
                intent.putExtra("ticket_merchant", merchant);
                mContext.startActivity(intent);
            }
        }
    }
    /**
     * Registers the host that performs the scroll requested by gotoshopfacepay. It must be called
     * before that handler can run without failing.
     */
    public void setScrollLocation(InterfaceScroll interfaceScroll) {
        this.interfaceScroll = interfaceScroll;
    }
}

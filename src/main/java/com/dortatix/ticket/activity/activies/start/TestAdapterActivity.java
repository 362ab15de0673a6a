/*
 * Shows the available payment types in a list. The adapter starts on an empty list, and onCreate
 * requests the types from PayService. payTypeCallback loads a non-empty result into the adapter
 * along with a fixed 10.00. It toasts a message when the list is empty or the request fails.
 */
package com.dortatix.ticket.activity.activies.start;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeBean;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeModel;
import com.dortatix.ticket.activity.services.PayService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.views.adapters.AdapterPayType;

import java.util.ArrayList;
import java.util.List;

public class TestAdapterActivity extends BaseActivity {
    @Bind(R.id.list_pay_type)
    ListView list_pay_type;

    private AdapterPayType adapterPayType;

    List<PayTypeBean> listType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list_pay);
        ButterKnife.bind(this);

        // The adapter wraps listType, which stays empty until the callback supplies data.
        adapterPayType = new AdapterPayType(this, listType);
        list_pay_type.setAdapter(adapterPayType);

        //获取支付类型列表
        PayService.getInstance().payTypeList(this, payTypeCallback);


    }

    private ModelBase.OnResult payTypeCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                PayTypeModel payTypeModel = (PayTypeModel) model;

                if (payTypeModel != null) {
                    List<PayTypeBean> payTypeBeen = payTypeModel.getData();
                    if (payTypeBeen != null && payTypeBeen.size() > 0) {
                        // The same fixed 10.00 is passed with every list as the adapter's second
                        // argument.
                        adapterPayType.setData(payTypeBeen, 10.00);
                    } else {
                        // A successful reply with no payment types is reported with a fixed toast
                        // instead of the server message.
                        MyToast.show("获取支付列表失败");
                    }
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
}

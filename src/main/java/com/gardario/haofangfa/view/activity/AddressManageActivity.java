/*
 * Lists the user's shipping addresses and lets them be picked, edited, added or deleted. The view
 * model loads the list on every resume and answers through loadSuccess with a type code. Type 133
 * carries the list, which replaces the rows in place. Type 136 confirms a deletion and triggers a
 * reload. A tap either returns the address as JSON to a caller that asked for a result or opens
 * the edit screen. A long press asks before deleting, and the add button opens the edit screen
 * with an empty id.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddressManageBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理；以startActivityForResult打开时，点选的地址以JSON放在"addressBean"里返回
 */
public class AddressManageActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener {

    /**
     * The adapter holds this same list object, so it has to be changed in place with clear and
     * addAll rather than reassigned.
     */
    private List<AddressManageBean.ListBean> addressList = new ArrayList<>();
    private CommonAdapter<AddressManageBean.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        initHeader();
        setHeadTitle("收货地址");
        // The results of the view model's requests come back to this activity through
        // LoadStateListener.
        mViewModel.setUiListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_address_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AddressManageBean.ListBean>(this, R.layout.item_address_manage, addressList) {
            @Override
            protected void convert(ViewHolder holder, AddressManageBean.ListBean item, int position) {
                // Each row joins the recipient and contact with two spaces, then shows the city
                // followed directly by the address.
                holder.setText(R.id.tv_item_address_name, item.getRecipient() + "  " + item.getContact());
                holder.setText(R.id.tv_item_address_detail, item.getCity() + item.getAddress());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AddressManageBean.ListBean bean = addressList.get(position);
                // Opened for a result (request code not 0): hand the address back; otherwise edit it.
                if (getCallingActivity() != null) {
                    Intent intent = new Intent();
                    // The whole bean is serialized with Gson, so the caller can rebuild it from
                    // the string.
                    intent.putExtra("addressBean", new Gson().toJson(bean));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ActivityNavigator.startAddressManageEdit(AddressManageActivity.this, bean.getId() + "");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                new ChoiceDialog.Builder(AddressManageActivity.this)
                        .setTitle("是否删除该地址")
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // The item is looked up when OK is pressed, using the position
                                // captured at the long press.
                                mViewModel.setAddressDelete(addressList.get(position).getId() + "");
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                        .create().show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_address_manage_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startAddressManageEdit(AddressManageActivity.this, "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an address added or edited shows up.
        mViewModel.getAddressManege(ECApplication.getInstance().getToken());
    }

    @Override
    public void loadSuccess(int type, Object data) {
        if (type == 133) {
            AddressManageBean bean = (AddressManageBean) data;
            addressList.clear();
            // The response must carry a non-null list, because addAll rejects null.
            addressList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        } else if (type == 136) {
            SimpleBean bean = (SimpleBean) data;
            // Shows the server's message, then reloads so the deleted row disappears.
            ToastUtil.showShortToast(bean.getMsg());
            mViewModel.getAddressManege(ECApplication.getInstance().getToken());
        }
    }

    @Override
    public void loadFailure(int type, String msg) {
        // A failed load or delete only shows its message; the list stays as it was.
        ToastUtil.showShortToast(msg);
    }
}

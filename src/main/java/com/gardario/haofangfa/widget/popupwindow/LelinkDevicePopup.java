/*
 * Lists Lelink cast receivers in a popup, shows the current network and passes the chosen receiver
 * to a LelinkDeviceListener. The constructor stores the activity, list and listener, sets a
 * right-side animation and full window alpha, then calls initData, which builds a DeviceAdapter
 * with this popup as its SelectionListener. Row taps return through onSelected, which reports the
 * receiver and dismisses. The refresh button triggers onSearchStart and shows the searching
 * indicator for eight seconds. New results come in through refreshDevices, which accepts them only
 * in the state its guard checks.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.SelectionListener;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.widget.popupwindow.adapter.DeviceAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LelinkDevicePopup extends BasePopup implements SelectionListener {
    private Activity activity;
    private RelativeLayout rootLayout;
    private RecyclerView deviceList;
    private TextView backView;
    private TextView wifiView;
    private TextView changeView;
    private DeviceAdapter adapter;
    private LelinkDeviceListener listener;
    private List<LelinkServiceInfo> devices;
    private TextView searchingView;

    public LelinkDevicePopup(Activity activity, List<LelinkServiceInfo> devices, int screenWidth, LelinkDeviceListener listener) {
        super(activity, true,  screenWidth);
        this.activity = activity;
        this.listener = listener;
        this.devices = devices;

        setAnimationStyle(R.style.RightDialogWindowAnim);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
        // Called explicitly because initData reads activity and devices, which are set only after
        // super returns. It also needs the views assigned by initViews.
        initData();
    }

    @Override
    protected void initData() {
        adapter = new DeviceAdapter(activity, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setAdapter(adapter);
        adapter.setData(devices);
        if (devices == null || devices.size() == 0) {
            searchingView.setVisibility(View.VISIBLE);
        } else {
            searchingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(View view) {
        deviceList = (RecyclerView) view.findViewById(R.id.play_list_recyclerview);
        backView = (TextView) view.findViewById(R.id.tv_back);
        wifiView = (TextView) view.findViewById(R.id.iv_wifi);
        changeView = (TextView) view.findViewById(R.id.tv_change);
        searchingView = (TextView) view.findViewById(R.id.iv_searching);
        rootLayout = (RelativeLayout) view.findViewById(R.id.play_list_pop_root_view);
        // Same four status cases as the DLNA popup. Network types other than Wi-Fi and mobile keep
        // the layout's text.
        NetworkInfo netInfo = NetworkUtils2.getActiveNetworkInfo();
        if (netInfo == null) {
            wifiView.setText("无可用网络连接，请检查网络设置");
        } else if (!netInfo.isAvailable()) {
            wifiView.setText("网络连接不可用，请检查网络设置");
        } else {
            String type = netInfo.getTypeName();
            if ("WIFI".equalsIgnoreCase(type)) {
                String ssid = NetworkUtils2.getWifiSsid();
                if (!TextUtils.isEmpty(ssid)) {
                    // Double quotes are stripped only from a non-empty SSID. A null SSID prints as
                    // null.
                    ssid = ssid.replaceAll("\"", "");
                }
                wifiView.setText("当前网路：" + ssid);
            } else if ("MOBILE".equalsIgnoreCase(type)) {
                wifiView.setText("当前网路：" + "移动网络");
            }
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This popup has no spin animation: the indicator and the search callback are the
                // only feedback.
                searchingView.setVisibility(View.VISIBLE);
                listener.onSearchStart();

                // Hides the indicator after 8000 ms on the click thread, whatever the results.
                // Once the indicator is hidden, refreshDevices ignores new lists unless the
                // current one is empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchingView.setVisibility(View.GONE);
                    }
                }, 8000);

            }
        });

    }

    @Override
    public void onSelected(Object device) {
        // Invoked by DeviceAdapter. It reports the receiver first, then closes.
        listener.onDeviceChosen(device);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.touping_list_pop_layout;
    }

    // Only replaces the list while it is empty or a search is still showing
    public void refreshDevices(List<LelinkServiceInfo> devices) {
        // Example: with two devices shown and the indicator hidden, a new list of three is dropped
        // until the user taps refresh, which makes the indicator visible again. While the
        // indicator is visible, the list is replaced, and the indicator is hidden if the new list
        // is non-empty.
        if (this.devices == null || this.devices.size() == 0 || searchingView.getVisibility() == View.VISIBLE) {
            this.devices = devices;
            adapter.setData(devices);
            if (devices == null || devices.size() == 0) {
                searchingView.setVisibility(View.VISIBLE);
            } else {
                searchingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListeners() {
    }

    public interface LelinkDeviceListener {
        void onSearchStart();

        void onDeviceChosen(Object device);
    }
}

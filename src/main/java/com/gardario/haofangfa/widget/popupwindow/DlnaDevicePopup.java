/*
 * Lists DLNA cast targets in a popup, shows the current network and hands the picked device to a
 * DlnaDeviceListener. The constructor stores the activity, list and listener, sets a right-side
 * animation style and the window alpha, then fills the list in initAdapter. The adapter receives
 * this popup as its SelectionListener, so a row tap comes back through onSelected, which forwards
 * the device and dismisses. The refresh button asks the listener to search again. The owner pushes
 * new results through refreshDevices, which also toggles the searching indicator.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.animation.ObjectAnimator;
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
import com.gardario.haofangfa.widget.popupwindow.adapter.DlnaDeviceAdapter;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;

import java.util.List;

public class DlnaDevicePopup extends BasePopup implements SelectionListener {
    private Activity activity;
    private RelativeLayout rootLayout;
    private RecyclerView deviceList;
    private TextView backView;
    private TextView wifiView;
    private TextView changeView;
    private DlnaDeviceAdapter adapter;
    private DlnaDeviceListener listener;
    private List<DeviceInfo> devices;
    private TextView searchingView;

    public DlnaDevicePopup(Activity activity, List<DeviceInfo> devices, int screenWidth, DlnaDeviceListener listener) {
        super(activity, true,  screenWidth);
        this.activity = activity;
        this.listener = listener;
        this.devices = devices;

        setAnimationStyle(R.style.RightDialogWindowAnim);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 1.0f keeps the activity window fully opaque while the popup is shown.
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
        initData();
        // initData is empty in this class. initAdapter needs deviceList and searchingView from
        // initViews, as well as the activity and devices fields assigned above.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new DlnaDeviceAdapter(activity, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setAdapter(adapter);
        adapter.setData(devices);
        // A null or empty list shows the searching indicator instead of an empty list area.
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
        // Chooses the status text from four cases: no active network, an unavailable network,
        // Wi-Fi with its SSID, or mobile data. Any other type name keeps the text from the layout.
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
                    // Removes every double quote from a non-empty SSID. A null SSID skips this
                    // step and is concatenated as the text null.
                    ssid = ssid.replaceAll("\"", "");
                }
                wifiView.setText("当前网络：" + ssid);
            } else if ("MOBILE".equalsIgnoreCase(type)) {
                wifiView.setText("当前网络：" + "移动网络");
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
                // Spins the refresh button from 0.5 to 360 degrees over one second as feedback for
                // the new search.
                ObjectAnimator animator = ObjectAnimator.ofFloat(changeView, "rotation", 0.5f, 360f);
                animator.setDuration(1000);
                animator.start();
                searchingView.setVisibility(View.VISIBLE);
                // The owner receives onSearchStart and can deliver results later through
                // refreshDevices.
                listener.onSearchStart();
                // Hides the indicator after 8000 ms whether or not any device arrived. The
                // no-argument Handler binds to the click thread's looper, so the Runnable runs
                // back on that thread.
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
        // Called by DlnaDeviceAdapter through SelectionListener. The device is passed on as an
        // Object, so the listener must cast it.
        listener.onDeviceChosen(device);
        dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.touping_list_pop_layout;
    }

    public void refreshDevices(List<DeviceInfo> devices) {
        // Always replaces the list, unlike LelinkDevicePopup.refreshDevices. A null or empty list
        // brings the searching indicator back.
        this.devices = devices;
        adapter.setData(devices);
        if (devices == null || devices.size() == 0) {
            searchingView.setVisibility(View.VISIBLE);
        } else {
            searchingView.setVisibility(View.GONE);
        }
    }

    public interface DlnaDeviceListener {
        void onSearchStart();

        void onDeviceChosen(Object device);
    }
}

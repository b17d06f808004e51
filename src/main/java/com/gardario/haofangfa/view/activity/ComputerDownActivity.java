/*
 * A screen for the desktop download. Its only action copies the web host's download address to the
 * clipboard and confirms with a toast. It makes no requests, so its load callbacks are left empty.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;

//电脑端下载页
public class ComputerDownActivity extends BaseActivity<MyViewModel> implements LoadStateListener {

    private ImageView copyIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_computer_down);
        initHeader();
        setHeadTitle("电脑端下载");
        initViews();
    }

    private void initViews() {
        copyIcon = findViewById(R.id.iv_copy);
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is built on each tap from ApiConfig.webHost with "/download"
                // added, so it follows whatever host that constant holds.
                KeyboardUtils2.copyToClipboard(ComputerDownActivity.this, com.gardario.haofangfa.constant.ApiConfig.webHost + "/download");
                ToastUtil.showShortToast("复制成功");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * No request is started on this screen, so there is no result for these callbacks to handle.
     */
    @Override
    public void loadSuccess(int requestType, Object result) {

    }

    @Override
    public void loadFailure(int requestType, String errorMsg) {

    }
}

/*
 * Shows the frequently asked questions list and offers a dialog route to the customer service
 * number. onCreate wires a RecyclerView with QuestionAdapter, puts the status layout into loading
 * and asks MyViewModel for the list; the answer returns through loadSuccess or loadFailure under
 * request id 33, which choose among the success, empty and error layouts. Tapping an item opens
 * the details page with that item's title and content. The call button first checks CALL_PHONE;
 * without it, a consent dialog leads to a permission request whose result comes back in
 * onRequestPermissionsResult with request code 1, and only a granted result there or an already
 * granted permission reaches dialPhone.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.permissions.PermissionCallback;
import com.gardario.haofangfa.permissions.PermissionsUtil;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.QuestionAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 常见问题列表
 */
public class QuestionListActivity extends BaseActivity implements ItemClickListener, LoadStateListener,StatusLayoutListener {
    private RecyclerView recyclerView;
    private QuestionAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout rootLayout;//statusLayoutManager加载的跟布局id

    @Override
    public IViewModel getViewModel() {
        return getMyViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        MobclickAgent.onEvent(this, "GF_commentQuestion");
        pageName = "常见问题列表界面";
        initHeader();
        setHeadTitle("");
        showCall();
        setCallTitle(getString(R.string.customer_service));
        recyclerView = (RecyclerView) findViewById(R.id.question_list_ac_recyclerview);
        rootLayout = (LinearLayout) findViewById(R.id.question_list_ac_root_view);
        // Must exist before the request at the end of onCreate, since loadSuccess and loadFailure
        // both call it; the UI listener registered next is what routes those results back to this
        // activity.
        statusLayoutManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        ((MyViewModel) mViewModel).setUiListener(this);
        //布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //数据adapter
        adapter = new QuestionAdapter(this, this);
        // This activity, which implements ItemClickListener, is handed to the adapter so that item
        // taps can reach itemOnclick.
        recyclerView.setAdapter(adapter);
        //初始化页面状态
        statusLayoutManager.showLoading();
        //获取数据
        ((MyViewModel) mViewModel).getQuestionList();
    }



    @Override
    protected void call() {
        super.call();
        // Already granted: go straight to the confirmation dialog in dialPhone.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            dialPhone(getString(R.string.coustomer_service));

        } else {
            // Not granted: explain first and request only if the user confirms; the cancel button
            // just closes the dialog and nothing else happens.
            new ChoiceDialog.Builder(this)
                    .setContent("需要申请您的拨打电话和管理通话权限\n来拨打人工客服电话")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            PermissionsUtil.requestPermission(QuestionListActivity.this,
                                    new PermissionCallback() {
                                        @Override
                                        public void permissionGranted(String[] permission) {
                                            // Issues the system request with code 1; dialing then
                                            // continues in onRequestPermissionsResult, and only if
                                            // that result is granted.
                                            ActivityCompat.requestPermissions(QuestionListActivity.this,
                                                    new String[]{Manifest.permission.CALL_PHONE},
                                                    1);
                                        }

                                        // A denial ends the flow silently: no dial happens and no
                                        // message is shown.
                                        @Override
                                        public void permissionDenied(String[] permission) {
                                        }
                                    }, new String[]{Manifest.permission.CALL_PHONE}
                            );
                        }
                    }).setCancelButton(getResources().getString(R.string.dialog_cancel),
                    null).setCancelable(true).create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 is the one used in call(); an empty grantResults, which the system delivers
            // when the request is interrupted, counts as not granted.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已获得拨打电话权限
                    dialPhone(getString(R.string.coustomer_service));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the view model from the shared factory on each call; getViewModel delegates here.
     */
    public MyViewModel getMyViewModel(){

        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    /**
     * 成功
     *
     * @param requestId
     */
    @Override
    public void loadSuccess(int requestId, Object object) {
        // Only id 33, the question list request, is handled; results for any other id are ignored.
        switch (requestId) {
            //请求常问问题
            case 33:
                QuestionBean questionBean = (QuestionBean) object;
                // A non-zero errCode shows the error layout rather than the empty one.
                if (questionBean.getErrCode() == 0) {
                    // The bean reaches the adapter before the emptiness check, so with a null or
                    // empty areaList the adapter is still updated, the empty layout is shown and
                    // the return skips showSuccessLayout.
                    adapter.setQuestion(questionBean);
                    if (questionBean.getAreaList() == null || questionBean.getAreaList().size() == 0) {//无数据
                        statusLayoutManager.showEmpty();
                        return;
                    }
                    statusLayoutManager.showSuccessLayout();//显示正常页面
                } else {//加载错误
                    statusLayoutManager.showError();
                }
                break;

        }
    }

    /**
     * 失败
     *
     * @param requestId
     */
    @Override
    public void loadFailure(int requestId, String error) {
        switch (requestId) {
            case 33:
                // A failed request shows the empty layout, not the error one, and puts the error
                // text in a short toast; other ids are ignored.
                statusLayoutManager.showEmpty();
                ToastUtil.showShortToast(error);
                break;

        }
    }



    //事件
    @Override
    public void itemOnclick(Object o) {
        //进入常问详情页面
        QuestionBean.AreaListBean questionBeanAreaListBean = (QuestionBean.AreaListBean) o;
        // The item is cast to QuestionBean.AreaListBean, so the adapter must pass that type; only
        // its title and content travel to the details page.
        ActivityNavigator.startQuestionDetails(this, questionBeanAreaListBean.getTitle(), questionBeanAreaListBean.getContent());
    }

    /**
     * These three status-layout child clicks are left empty, so neither the empty nor the error
     * layout offers a retry on this page.
     */
    @Override
    public void onCustomerChildClick(View childAt) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    /**
     * Shows a confirmation dialog; only its OK button launches the dial intent, while cancel just
     * closes it.
     */
    public void dialPhone(final String phone) {
        new ChoiceDialog.Builder(this)
                .setContent("")
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // ACTION_DIAL opens the dialer with the number ready rather than placing
                        // the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + phone));
                        // NEW_TASK starts the dialer in a task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setCancelButton(getResources().getString(R.string.dialog_cancel),
                null).setCancelable(true).create().show();
    }
}

/*
 * Shows the user's purchased courses as one ViewPager tab per category, with categories loaded
 * through MyClassViewModel. onCreate registers the activity as UI listener and EventBus
 * subscriber, then requests the category list. loadSuccess with code 223 rebuilds dataList, the
 * tab names and one MyClassCourseFragment per category. The order-manager icon opens a
 * ClassManagerPopup over the same dataList, whose callbacks add, delete, move to top or reset
 * categories. A move sets orderChanged, so dismissing the popup sends the new order through
 * saveCateOrder. Successful responses with codes 224, 225, 230 or 245, retry taps, and
 * ClassManagerCateListBean events all clear or bypass orderChanged and reload the list.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ClassManagerCateListBean;
import com.gardario.haofangfa.bean.ClassManagerListBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.MyClassCourseFragment;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.guide.GuideBuilder;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;
import com.gardario.haofangfa.widget.popupwindow.ClassManagerPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClassActivity extends BaseActivity implements ClassItemClickListener, LoadStateListener, MyClassCourseFragment.CallBackValue, StatusLayoutListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles, rebuilt in loadSuccess in the same order as dataList and fragments, so index i
     * of all three refers to one category.
     */
    private List<String> cateNames;
    private List<Fragment> fragments;
    private String searchKeyword = "";
    private TabFragmentAdapter adapter;
    private TextView headTitle;
    private LinearLayout headBack;
    private EditText searchInput;
    private ImageView recentImage;
    private ImageView searchImage;
    private ImageView orderManagerImage;
    /**
     * Category list shared by the tabs and the popup; the popup's delete and move callbacks edit
     * it in place, and saveCateOrder reads its order back.
     */
    private List<ClassManagerListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Intent extra "type", defaulting to 0; the value 1 makes loadSuccess select the tab whose
     * oldCateId is 41.
     */
    private int type;
    private String addName;
    /**
     * Kept as a field so the callbacks can dismiss it and loadSuccess can push fresh data into it
     * while it is open.
     */
    private ClassManagerPopup popupWindow;
    private String orderIds;
    /**
     * Set only by a move-to-top in the popup; the dismiss listener checks it to decide whether to
     * send the order, and every reload path resets it to false.
     */
    private boolean orderChanged = false;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Each call asks the factory afresh through createViewModel; the code below reaches the result
     * through mViewModel cast to MyClassViewModel.
     */
    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_class);
        MobclickAgent.onEvent(this,"GF_buyed");
        // Needed for updateOrderNum to receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        tabLayout = (TabLayout) findViewById(R.id.my_class_fm_tb);
        searchInput = (EditText) findViewById(R.id.search_layout_hint);
        recentImage =  (ImageView) findViewById(R.id.iv_recent);
        viewPager = (ViewPager) findViewById(R.id.my_class_fm_viewpager);
        headTitle = (TextView) findViewById(R.id.head_title);
        headBack = (LinearLayout) findViewById(R.id.head_back);
        searchImage = (ImageView) findViewById(R.id.iv_search);
        orderManagerImage = (ImageView) findViewById(R.id.iv_class_order_manager);
        // The status layout wraps the ViewPager, and this activity is its listener, so taps on the
        // empty, error or custom views reach the on*ChildClick methods below.
        statusLayoutManager = StatusLayoutHelper.createManager(viewPager, this, this);
        headTitle.setText("已购课程");
        cateNames = new ArrayList<>();
        fragments = new ArrayList<>();
        type = getIntent().getIntExtra("type",0);
        // Keeps up to 10 pages on each side of the current one alive, so switching between tabs
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit(10);

        GuideBuilder
                .with(this)
                .setLabel("buyed4")
                .addGuidePage(
                        GuideModelBuilder
                                .newInstance()
                                .setLayoutRes(R.layout.buyed_four)
                ).show();
        ((MyClassViewModel) mViewModel).setUiListener(this);
        ((MyClassViewModel) mViewModel).loadCourseManagerList();
        TabLayoutPadding.adjustTabPadding(tabLayout);
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPlayLogList(MyClassActivity.this);
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClassSearch(MyClassActivity.this);
            }
        });
        orderManagerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup only opens once categories have loaded; before that, or after an empty
                // response, the tap does nothing.
                if (dataList!=null&&dataList.size()>0){
                    popupWindow = new ClassManagerPopup(MyClassActivity.this, dataList, new ClassManagerPopup.ClassManagerListener() {
                        @Override
                        public void onSureClick() {
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onUpClick() {
                            // Opens a dialog with a name field; the name is sent to
                            // classManagerAddCate only when it is non-blank.
                            final View view = View.inflate(MyClassActivity.this, R.layout.dialog_add_cate_name, null);
                            final EditText addNameEdit =  view.findViewById(R.id.add_name);
                            TextView cannel = (TextView) view.findViewById(R.id.tv_cannel);
                            TextView sure = (TextView) view.findViewById(R.id.tv_sure);
                            final AlertDialog dialog = new AlertDialog.Builder(MyClassActivity.this).create();
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            // The window is configured after show(): the custom view replaces the
                            // dialog content, and FLAG_ALT_FOCUSABLE_IM is cleared so the EditText
                            // can raise the soft keyboard inside the AlertDialog.
                            Window window = dialog.getWindow();
                            window.setContentView(view);
                            // 清除FLAG
                            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            // Dialog width is three quarters of the screen, e.g. 1080 px gives 810
                            // px; the height wraps the content.
                            window.setLayout(ScreenUtils.getScreenWidth() * 3 / 4,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                            cannel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KeyboardUtils2.hideKeyboard(MyClassActivity.this,addNameEdit);
                                    dialog.dismiss();
                                }
                            });
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Stored in the addName field after trimming, so input of only
                                    // spaces is treated as empty and shows the toast instead.
                                    addName = addNameEdit.getText().toString().trim();
                                    if (!TextUtils.isEmpty(addName)){
                                        KeyboardUtils2.hideKeyboard(MyClassActivity.this,addNameEdit);
                                        dialog.dismiss();
                                        ((MyClassViewModel) mViewModel).classManagerAddCate(addName);
                                        LogUtils.logDebug("mAddName = "+ addName);
                                    } else {
                                        ToastUtil.showShortToast("请输入分类名称");
                                    }
                                }
                            });
                        }
                        @Override
                        public void onDeleteItem(int position) {
                            // The id is sent as a string, and the row is removed from dataList
                            // locally right away; the server's success response then triggers a
                            // full reload.
                            int cateId = dataList.get(position).getId();
                            ((MyClassViewModel) mViewModel).classManagerDeleteCate(cateId+"");
                            dataList.remove(position);
                        }

                        @Override
                        public void onTopItem(int position) {
                            // Marks the order as changed so the popup's dismiss listener calls
                            // saveCateOrder.
                            orderChanged = true;
                            // Moves the chosen item to index 1, so whatever sits at index 0 always
                            // stays first. For example [A,B,C,D] with position=3 becomes [A,D,B,C].
                            dataList.add(1,dataList.remove(position));
                        }

                        @Override
                        public void onResetClick() {
                            // Asks for confirmation before cateReset; confirming also dismisses
                            // the popup, which runs the dismiss listener and its orderChanged
                            // check.
                            new ChoiceDialog.Builder(MyClassActivity.this)
                                    .setContent("恢复初始化设置，所以分类以及课程排序将按照原来方式展示")
                                    .setTitle("温馨提示")
                                    .setActionButton("确认恢复", new BaseDialog.ClickCallbacks.ClickAction() {
                                        @Override
                                        public void onClick() {
                                            ((MyClassViewModel) mViewModel).cateReset();
                                            popupWindow.dismiss();
                                        }
                                    })
                                    .setCancelButton("取消", null)
                                    .setCancelable(false)
                                    .create().show();

                        }
                    });
                    // Dismissing puts the activity window's alpha back to fully opaque, then sends
                    // the category order if a move happened while the popup was open.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //改变窗口的透明度
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);

                            if (orderChanged){
                                saveCateOrder();
                            }
                        }
                    });
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showBottom(R.layout.fragment_my_class);
                }
            }
        });

        // Only afterTextChanged does work, copying every edit of the search box into
        // searchKeyword.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                searchKeyword = s.toString();
            }
        });

        // The IME search action hides the keyboard and stores the current text, returning true to
        // consume the action; other actions return false and keep their default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    searchKeyword = searchInput.getText().toString();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Joins dataList ids in list order into a comma-separated string, e.g. ids 5, 9, 12 give
     * "5,9,12," and then "5,9,12" after the trailing comma is cut. An empty list leaves the string
     * empty, and no request is sent.
     */
    public void saveCateOrder() {
        orderIds = "";
        for (int i = 0; i < dataList.size(); i++) {
            orderIds += (dataList.get(i).getId() + ",");
        }
        if (!TextUtils.isEmpty(orderIds)){
            ((MyClassViewModel) mViewModel).cateOrderUpdate(orderIds.substring(0, orderIds.length() - 1));
        }
    }

    @Override
    protected void backCall() {
        super.backCall();
        finish();
    }

    /**
     * Obtains MyClassViewModel from the shared factory provider; getViewModel goes through here.
     */
    public MyClassViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void classItemOnclick(Object object) {
    }
    /**
     * Runs on the main thread for any posted ClassManagerCateListBean and reloads the category
     * list; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(ClassManagerCateListBean classManagerCateListBean) {
        ((MyClassViewModel) mViewModel).loadCourseManagerList();
    }

    /**
     * Code 223 carries the category list and rebuilds the tabs from it. Codes 224, 225, 230 and
     * 245 report the outcome of a request, and an errCode of 0 clears orderChanged and reloads,
     * which brings the flow back to 223.
     */
    @Override
    public void loadSuccess(int type, Object object) {
        if (type == 223){
            statusLayoutManager.showSuccessLayout();
            final ClassManagerListBean listBean = (ClassManagerListBean) object;
            // dataList, cateNames and fragments are cleared together, so repeated loads replace
            // the tabs rather than appending to them.
            dataList.clear();
            dataList.addAll(listBean.getData());
            cateNames.clear();
            fragments.clear();
            // Keeps an already created popup in step with the reloaded list.
            if (popupWindow!=null){
                popupWindow.refreshData(dataList);
            }
            LogUtils.logDebug( "mData = " + JsonUtils.toJson(dataList));
            for (int i = 0; i < dataList.size(); i++) {
                cateNames.add(dataList.get(i).getCateName());
                // Each tab fragment gets the category's oldCateId and its id as a string.
                fragments.add(new MyClassCourseFragment(dataList.get(i).getOldCateId(),""+dataList.get(i).getId()));
            }
            // A new adapter is created on every load, and setupWithViewPager then rebuilds the
            // tabs from its page titles.
            adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, cateNames);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // Without a break, the last category with oldCateId 41 wins, e.g. matches at 2 and 5
            // leave page 5 selected.
            if (this.type == 1){
                for (int i = 0; i <dataList.size() ; i++) {
                    if (dataList.get(i).getOldCateId() == 41){
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        } else if (type == 224){
            // Only this branch checks the object's type before casting; a non-SimpleBean is
            // ignored.
            if (object instanceof SimpleBean) {
                final SimpleBean simpleBean = (SimpleBean) object;
                if (simpleBean.getErrCode() == 0){
                    ToastUtil.showShortToast("添加成功");
                    orderChanged = false;
                    ((MyClassViewModel) mViewModel).loadCourseManagerList();
                }
            }
        }else if (type == 225){
            // This code's result is cast to ClassManagerListBean.DataBean and judged by its
            // errCode.
            ClassManagerListBean.DataBean baseBean = (ClassManagerListBean.DataBean) object;
            if (baseBean.getErrCode() == 0){
                ToastUtil.showShortToast("删除成功");
                orderChanged = false;
                ((MyClassViewModel) mViewModel).loadCourseManagerList();
            }
        } else if (type == 230) {
            final SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0){
                orderChanged = false;
                ((MyClassViewModel) mViewModel).loadCourseManagerList();
            }
        } else if (type == 245) {
            final SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0){
                orderChanged = false;
                ((MyClassViewModel) mViewModel).loadCourseManagerList();
            }
        }
    }

    /**
     * Any failed request, whatever its type, shows the message and switches to the error layout.
     */
    @Override
    public void loadFailure(int type, String msg) {
        ToastUtil.showShortToast(msg);
        statusLayoutManager.showError();
    }

    /**
     * Unregistering here matches the registration in onCreate, so no events are delivered after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callback from MyClassCourseFragment that closes this screen.
     */
    @Override
    public void SendMessageValue() {
        finish();
    }
    @Override
    public void onEmptyChildClick(View view) {
        //点击空布局中的子布局触发
        orderChanged = false;
        ((MyClassViewModel) mViewModel).loadCourseManagerList();
    }

    /**
     * Tapping the error view clears the pending order flag and retries the category load.
     */
    @Override
    public void onErrorChildClick(View view) {
        orderChanged = false;
        ((MyClassViewModel) mViewModel).loadCourseManagerList();
    }

    @Override
    public void onCustomerChildClick(View view) {
        //点击自定义布局中的子布局触发
        orderChanged = false;
        ((MyClassViewModel) mViewModel).loadCourseManagerList();
    }
}

/*
 * Shows the user's bookmark count and a list of purchasable bookmark packages, lets one package be
 * selected and opens an order screen for it. loadBookMarks shows a loading layout and asks
 * BookMarkViewModel for data. loadSuccess fills bookMarkList, resets the selection to the first
 * item and sets the subscribe button from the returned flag. The adapter's convert highlights the
 * row at selectedPosition, and item clicks move selectedPosition and selectedId together. The
 * activity stays registered with EventBus until onDestroy and refetches when a BookMarkDetailBean
 * event arrives, while retry taps on the empty, error or custom status layouts call loadBookMarks
 * again.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkDetailBean;
import com.gardario.haofangfa.bean.MyBookMarkBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的书签
 */
public class MyBookMarkActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    /**
     * Created anew by each loadBookMarks call and wrapped around rootView; loadSuccess and
     * loadFailure switch its layouts.
     */
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout rootView;
    private ImageView backImage;
    private TextView recordText;
    private TextView descriptionText;
    private TextView numberText;
    private MyRecyclerView recyclerView;
    private CommonAdapter<MyBookMarkBean.ListBean> bookMarkAdapter;
    /**
     * Backing list the adapter was built on, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<MyBookMarkBean.ListBean> bookMarkList;
    private TextView nowButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_mark);
        pageName = "我的书签";
        initHeader();
        setHeadTitle("我的书签");

        initViews();

        // Registered here and unregistered in onDestroy, so upDateUI only receives events between
        // the two.
        EventBus.getDefault().register(this);
        initRecyclerView();
        loadBookMarks();

        ((BookMarkViewModel) mViewModel).setUiListener(this);
    }

    /**
     * Index of the highlighted row; starts at 0 so the first item shows as selected once data
     * arrives.
     */
    private int selectedPosition = 0;
    /**
     * Id passed to the order screen; 0 until a load or a click sets it, and kept in step with
     * selectedPosition.
     */
    private int selectedId;
    /**
     * Availability value from the last successful response; it stays 0 until data loads, so early
     * taps only show the waiting toast.
     */
    private int flag;

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        backImage = findViewById(R.id.iv_book_mark_back);
        recordText = findViewById(R.id.tv_book_mark_record);
        descriptionText = findViewById(R.id.tv_my_book_mark_des);
        numberText = findViewById(R.id.tv_my_book_mark_num);
        recyclerView = findViewById(R.id.recycle);
        nowButton = findViewById(R.id.tv_book_mark_now);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 订阅记录
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startBookMarkRecord(MyBookMarkActivity.this);
            }
        });

        nowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag 0 leaves the button with just a toast; any other value opens the order
                // confirmation with selectedId as a string.
                if (flag == 0) {
                    ToastUtil.showShortToast("敬请期待");
                } else {
                    // 立即订阅
                    ActivityNavigator.startBookMarkOrderSure(MyBookMarkActivity.this, selectedId+"");
                }
            }
        });
    }

    private void initRecyclerView() {
        bookMarkList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyBookMarkActivity.this));
        bookMarkAdapter = new CommonAdapter<MyBookMarkBean.ListBean>(MyBookMarkActivity.this, R.layout.item_activity_my_book_mark, bookMarkList) {
            @Override
            protected void convert(ViewHolder holder, MyBookMarkBean.ListBean item, int position) {
                TextView numberText = holder.getView(R.id.tv_item_my_book_mark_num);
                TextView desText = holder.getView(R.id.tv_item_my_book_mark_des);
                TextView moneyText = holder.getView(R.id.tv_item_my_book_mark_money);
                TextView oldMoneyText = holder.getView(R.id.tv_item_my_book_mark_old_money);
                TextView moneyEx = holder.getView(R.id.tv_item_my_book_mark_money_ex);
                // Strike-through marks the original price, shown next to the activity price.
                oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                numberText.setText(item.getNum() + "书签");
                desText.setText(item.getRemark());
                // Prices arrive as strings and are parsed with Double.valueOf, which throws
                // NumberFormatException on non-numeric text, before formatting.
                moneyText.setText(DecimalUtils.formatDecimal(Double.valueOf(item.getActivityPrice())));
                oldMoneyText.setText(DecimalUtils.formatDecimal(Double.valueOf(item.getOrignalPrice())) + "铜钱");

                RelativeLayout layout = holder.getView(R.id.rl_item_my_book_mark);
                ImageView imageView = holder.getView(R.id.iv_item_my_book_mark_icon);
                // Only the row at selectedPosition gets the highlighted background, icon and
                // orange text; every other row is set back to grey, which matters because recycled
                // holders keep their previous styling.
                if (selectedPosition == position) {
                    layout.setBackgroundResource(R.drawable.bg_rectangle_fffae5);
                    imageView.setImageResource(R.mipmap.book_mark_detail);
                    numberText.setTextColor(getResources().getColor(R.color.color_ff8200));
                    desText.setTextColor(getResources().getColor(R.color.color_ff8200));
                    moneyText.setTextColor(getResources().getColor(R.color.color_ff8200));
                    moneyEx.setTextColor(getResources().getColor(R.color.color_ff8200));
                    oldMoneyText.setTextColor(getResources().getColor(R.color.color_ff8200));
                } else {
                    layout.setBackgroundResource(R.drawable.bg_rectangle_fafafa_corner_cccccc);
                    imageView.setImageResource(R.mipmap.book_mark_detail_no);
                    numberText.setTextColor(getResources().getColor(R.color.color_999999));
                    desText.setTextColor(getResources().getColor(R.color.color_999999));
                    moneyText.setTextColor(getResources().getColor(R.color.color_999999));
                    moneyEx.setTextColor(getResources().getColor(R.color.color_999999));
                    oldMoneyText.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        };
        recyclerView.setAdapter(bookMarkAdapter);
        bookMarkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectedPosition = position;
                // Rebinds every row so the old highlight is cleared and the new one is drawn.
                bookMarkAdapter.notifyDataSetChanged();
                selectedId = bookMarkList.get(position).getId();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void loadBookMarks() {
        // A new manager is built on every load, including retries from the status layout
        // callbacks.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, MyBookMarkActivity.this, this);
        statusLayoutManager.showLoading();
        ((BookMarkViewModel) mViewModel).getMyBookMark(ECApplication.getInstance().getToken());
    }

    @Override
    public void loadSuccess(int taskId, Object result) {
        // The success layout is shown for any result, even a non-zero errCode, in which case the
        // list, count and button stay unchanged.
        statusLayoutManager.showSuccessLayout();
        if (taskId == 176 && result instanceof MyBookMarkBean) {
            MyBookMarkBean bean = (MyBookMarkBean) result;
            if (bean.getErrCode() == 0) {
                numberText.setText(bean.getBookmarkNum() + "");
                bookMarkList.clear();
                bookMarkList.addAll(bean.getList());
                // With an empty list, the previous selectedPosition and selectedId are left as
                // they were.
                if (bookMarkList.size() > 0) {
                    // 刷新后选中项回到第一项，与选中的id保持一致
                    selectedPosition = 0;
                    selectedId = bookMarkList.get(0).getId();
                }
                bookMarkAdapter.notifyDataSetChanged();
                // Example: flag 0 gives a grey "敬请期待" button whose taps only toast; any other
                // value gives the gradient "立即订阅" button that opens the order screen.
                flag = bean.getFlag();
                if (flag == 0) {
                    nowButton.setText("敬请期待");
                    nowButton.setBackground(getResources().getDrawable(R.drawable.bg_retangle_cccccc));
                } else {
                    nowButton.setText("立即订阅");
                    nowButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                }
            }
        }
    }

    @Override
    public void loadFailure(int taskId, String msg) {
        // Any failed task switches to the error layout, and a retry tap there comes back through
        // onErrorChildClick.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }


    @Override
    public IViewModel getViewModel() {
        // The casts of mViewModel in this class expect the BookMarkViewModel type returned here.
        return getBookMarkViewModel();
    }

    public BookMarkViewModel getBookMarkViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Each status-layout retry rebuilds the manager and shows loading again.
        loadBookMarks();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadBookMarks();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadBookMarks();
    }

    /**
     * Delivered on the main thread; unlike loadBookMarks it refetches without rebuilding the
     * status layout or showing loading, and the result still arrives through loadSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateUI(BookMarkDetailBean message) {
        LogUtils.logDebug("upDateUI MyBookMarkActivity");
        ((BookMarkViewModel) mViewModel).getMyBookMark(ECApplication.getInstance().getToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so EventBus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

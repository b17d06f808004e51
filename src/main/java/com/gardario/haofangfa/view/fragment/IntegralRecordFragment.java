/*
 * Shows a paged history of point changes that the user can filter by three categories, with
 * pull-to-refresh, load-more and empty or error screens from a StatusLayoutManager. The fields
 * page and mtype hold the current 1-based page and category index, and every request goes through
 * loadData(page, mtype). Responses arrive in loadSuccess: request code 132 carries a record page
 * and code 214 carries the expiring-points notice. Each record response also sends the total score
 * to the host activity through CallBackValue and rewrites the monthly summary line for the active
 * category.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralRecordBean;
import com.gardario.haofangfa.bean.IntegralShoppingExpireShowBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordFragment extends BaseFragment<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    private RecyclerView mRecycleIntegralRecord;
    private LinearLayout mRootView;
    private RecyclerView mRecyCate;
    private CommonAdapter<IntegralRecordBean.PageUtilsBean.ListBean> mAdapter;
    private List<IntegralRecordBean.PageUtilsBean.ListBean> mData;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout mSmartrefreshlayout;
    private List<String> mCateData;
    private CommonAdapter<String> mCateAdapter;
    private TextView mTvType;
    /**
     * Index of the active category tab (0, 1 or 2); it is sent to the server as the type and
     * selects which summary text is shown.
     */
    private int mtype = 0;
    /**
     * Next page to request, starting at 1; load-more increments it, while refresh, tab changes and
     * status-screen clicks reset it to 1.
     */
    private int page = 1;
    private LinearLayout mLlExpired;
    private TextView mTvNumDes;
    private TextView mTvExchange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_integral_record, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment to receive all view model results in loadSuccess and
        // loadFailure.
        mViewModel.setUiListener(this);
        initView();
        loadData(page, mtype);
        initData();
        mViewModel.getIntegralExpireShow(ECApplication.getInstance().getToken());
        // The status layout wraps the refresh layout, so empty and error screens replace the list
        // area; its child clicks come back through the StatusLayoutListener methods below.
        statusLayoutManager = StatusLayoutHelper.createManager(mSmartrefreshlayout, getActivity(), this);
    }


    private void initView() {
        mRecycleIntegralRecord = (RecyclerView) view.findViewById(R.id.recycle_record);
        mRootView = (LinearLayout) view.findViewById(R.id.root_view);
        mRecyCate = (RecyclerView) view.findViewById(R.id.recy_cate);
        mTvType = (TextView) view.findViewById(R.id.tv_type);
        mLlExpired = (LinearLayout) view.findViewById(R.id.ll_expired);
        mTvNumDes = (TextView) view.findViewById(R.id.tv_num_des);
        mSmartrefreshlayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefreshlayout);
        mTvExchange = (TextView) view.findViewById(R.id.tv_exchange);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
        // switched back on in the next line.
        mTvExchange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvExchange.getPaint().setAntiAlias(true);
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-enables load-more, which a short last page
                // may have disabled.
                page = 1;
                loadData(page, mtype);
                mSmartrefreshlayout.setEnableLoadMore(true);
            }
        });
        // load the next page
        mSmartrefreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is increased before the request; loadFailure steps it back if this page
                // fails.
                page++;
                loadData(page, mtype);
            }
        });
        mLlExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expiring-points banner closes the host activity.
                getActivity().finish();
            }
        });
    }

    private CallBackValue callBackValue;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, otherwise this cast throws
        // ClassCastException on attach.
        callBackValue = (CallBackValue) getActivity();
    }

    /**
     * The host activity receives the total score from each record response.
     */
    public interface CallBackValue {
        public void SendMessageValue(double value);
    }

    private void initData() {
        mData = new ArrayList<>();
        mCateData = new ArrayList<>();
        // The three tab labels map to type 0, 1 and 2 by their position in this list.
        mCateData.add("全部");
        mCateData.add("已获取");
        mCateData.add("已消耗");
        mRecyCate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCateAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_record_cate, mCateData) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                LinearLayout bg = (LinearLayout) holder.getView(R.id.ll_bg);
                holder.setText(R.id.tv_name, s);
                // Only the tab whose position equals mtype gets the highlighted background; the
                // others have theirs cleared.
                if (position == mtype) {
                    bg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_rectangle_60dp_ff8200));
                } else {
                    bg.setBackground(null);
                }
            }
        };
        mRecyCate.setAdapter(mCateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleIntegralRecord.setLayoutManager(linearLayoutManager);
        mAdapter = new CommonAdapter<IntegralRecordBean.PageUtilsBean.ListBean>(getActivity(), R.layout.item_member_open_record, mData) {

            @Override
            protected void convert(ViewHolder holder, IntegralRecordBean.PageUtilsBean.ListBean listBean, int position) {
                TextView view = (TextView) holder.getView(R.id.tv_member_record_reason);
                holder.setText(R.id.tv_member_record_title, listBean.getRemark());
                holder.setText(R.id.tv_member_record_time, listBean.getCreateTime());
                // Gains get a "+" and one color; losses are printed as-is because the number
                // already carries its minus sign, so 5 shows "+5" and -3 shows "-3" in the other
                // color.
                if (listBean.getNum() >= 0) {
                    view.setText("+" + listBean.getNum());
                    view.setTextColor(getResources().getColor(R.color.color_ff8200));
                } else {
                    view.setText("" + listBean.getNum());
                    view.setTextColor(getResources().getColor(R.color.color_f95119));
                }

            }
        };
        mRecycleIntegralRecord.setAdapter(mAdapter);
        mCateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Switching tabs restarts at page 1 for the new type, re-enables load-more and
                // redraws the tabs so the highlight moves.
                page = 1;
                mtype = position;
                loadData(page, mtype);
                mSmartrefreshlayout.setEnableLoadMore(true);
                mCateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void loadData(int page, int type) {
        // Both page and type are sent to the view model as decimal strings, such as "2" and "0".
        mViewModel.getIntegralRecord(page + "", type + "");
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {

        // Whatever the response, the success layout is shown and both refresh and load-more
        // indicators are stopped before the result is examined.
        statusLayoutManager.showSuccessLayout();
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        // 132: integral record page, 214: expiring integral info
        if (requestCode == 132) {
            if (response instanceof IntegralRecordBean) {
                IntegralRecordBean integralRecordBean = (IntegralRecordBean) response;
                if (integralRecordBean.getErrCode() == 0) {
                    // Page 1 replaces the list; later pages are appended to it.
                    if (page == 1) {
                        mData.clear();
                    }
                    if (integralRecordBean.getPageUtils() != null && integralRecordBean.getPageUtils().getList() != null) {
                        // A page shorter than the page size is taken as the last one, so with a
                        // page size of 10 and 4 records returned, load-more is turned off.
                        if (integralRecordBean.getPageUtils().getList().size() < integralRecordBean.getPageUtils().getPageSize()) {
                            mSmartrefreshlayout.setEnableLoadMore(false);
                        }
                        mData.addAll(integralRecordBean.getPageUtils().getList());
                        // The empty screen appears only when the combined list is still empty
                        // after this page is added.
                        if (mData.size() <= 0) {
                            statusLayoutManager.showEmpty();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(integralRecordBean.getMsg());
                }
                // The score is sent even when the error code is nonzero.
                if (callBackValue != null) {
                    callBackValue.SendMessageValue(integralRecordBean.getScore());
                }
                // Type 0 shows both the monthly earned and monthly consumed amounts, type 1 only
                // the earned amount, and type 2 only the consumed amount, each colored through
                // HTML font tags.
                if (mtype == 0) {
                    String htmlStart = "本月获取<font color=\'#ff8200\'>" + integralRecordBean.getMonthGetScore() + "</font>，本月已消耗<font color=\'#F95119\'>" + integralRecordBean.getMonthConsumeScore() + "</font>";
                    mTvType.setText(Html.fromHtml(htmlStart));
                } else if (mtype == 1) {
                    String htmlStart = "本月获取<font color=\'#ff8200\'>" + integralRecordBean.getMonthGetScore() + "</font>";
                    mTvType.setText(Html.fromHtml(htmlStart));
                } else if (mtype == 2) {
                    String htmlStart = "本月已消耗<font color=\'#F95119\'>" + integralRecordBean.getMonthConsumeScore() + "</font>";
                    mTvType.setText(Html.fromHtml(htmlStart));
                }
            }
        } else if (requestCode == 214) {
            if (response instanceof IntegralShoppingExpireShowBean) {
                IntegralShoppingExpireShowBean integralExpireShowBean = (IntegralShoppingExpireShowBean) response;
                if (integralExpireShowBean.getErrCode() == 0) {
                    // The banner is shown only when the expiring score is above zero, with that
                    // score put into the message; otherwise the banner is hidden.
                    if (integralExpireShowBean.getData().getExpireScore().intValue() > 0) {
                        mLlExpired.setVisibility(View.VISIBLE);
                        String description = "您的" + integralExpireShowBean.getData().getExpireScore() + "积分将在30天后到期，快去兑换吧～";
                        mTvNumDes.setText(Html.fromHtml(description));
                    } else {
                        mLlExpired.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String any) {
        // Rolls back a failed load-more so the next attempt asks for the same page again: if page
        // 3 fails, page goes back to 2 and the next load-more requests 3 again.
        if (requestCode == 132 && page > 1) {
            page--;
        }
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retrying from the empty screen reloads the first page of the current category.
        page = 1;
        loadData(1,mtype);
    }

    @Override
    public void onErrorChildClick(View view) {
        // Retrying from the error screen likewise restarts at page 1 of the current category.
        page = 1;
        loadData(1,mtype);
    }

    @Override
    public void onCustomerChildClick(View view) {
        page = 1;
        loadData(1,mtype);
    }
}

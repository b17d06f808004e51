/*
 * Shows the member search start screen: a list of popular keywords and a list of the user's own
 * past searches, each laid out as wrapping chips. onCreate finds the views, wraps the root in a
 * status layout and calls initData. initData asks TalkMemberViewModel for both lists with the app
 * token and binds each adapter to a list this activity owns. loadSuccess fills or clears those
 * same lists in place and refreshes their adapters. A keyword typed and submitted, or any chip
 * tapped, opens the result screen through ActivityNavigator with that text. The delete icon asks
 * for confirmation before requesting that the history be cleared.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberSearchBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员搜索
 */

public class TalkMemberSearchActivity extends BaseActivity<TalkMemberViewModel>implements View.OnClickListener,LoadStateListener,StatusLayoutListener {

    /**
     * Root view that StatusLayoutHelper wraps in onCreate, so it must be found before the manager
     * is created.
     */
    private LinearLayout searchRoot;
    private RelativeLayout searchLayout;

    private ImageView searchBg;
    private TextView cancelText;
    private RecyclerView hotRecycler;
    private RecyclerView historyRecycler;
    private ImageView deleteIcon;
    private EditText searchEdit;

    //热门
    private List<MemberSearchBean.KeywordListBean> keywordList;
    //历史
    private List<MemberSearchBean.MyKeywordsBean> myKeywordList;

    private StatusLayoutManager statusLayoutManager;

    //热门Adapter
    private CommonAdapter<MemberSearchBean.KeywordListBean> keywordAdapter;
    //历史Adapter
    private  CommonAdapter<MemberSearchBean.MyKeywordsBean> myKeywordAdapter;

    /**
     * initViews must run first: both the status layout manager (searchRoot) and initData (the two
     * recyclers) read fields that it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_search);

        pageName = "会员搜索";

        initViews();

        statusLayoutManager = StatusLayoutHelper.createManager(searchRoot,this,this);


        initData();

        mViewModel.setUiListener(this);

    }

    private void initViews() {
        searchRoot = (LinearLayout)findViewById(R.id.search_root);
        searchLayout  = (RelativeLayout)findViewById(R.id.rl_member_search);
        searchBg = (ImageView)findViewById(R.id.iv_member_search_bg);
        cancelText = (TextView)findViewById(R.id.tv_member_search_cannel);
        hotRecycler = (RecyclerView)findViewById(R.id.recy_memmber_search_hot);
        deleteIcon = (ImageView)findViewById(R.id.iv_search_delete);
        historyRecycler = (RecyclerView)findViewById(R.id.recy_memmber_search_history);
        searchEdit = (EditText)findViewById(R.id.et_member_search);


        cancelText.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        // Only the keyboard's search action is consumed (true); every other action returns false
        // so the system's default handling still runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the text is read, so it closes whether the
                    // input is then rejected or submitted.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = searchEdit.getText().toString();
                    // Only a truly empty string is rejected with a toast; text such as "  " is not
                    // empty and is passed to the result screen unchanged.
                    if (s.isEmpty()){
                        ToastUtil.showShortToast("请输入搜索内容");
                    }else {
                        ActivityNavigator.startTalkMemberSearchResult(TalkMemberSearchActivity.this,s);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Starts the request for both keyword lists and binds empty lists to the adapters; the data
     * arrives later through loadSuccess.
     */
    private void initData() {
        mViewModel.getMemberSearchHistory(ECApplication.getInstance().getToken());

        // The adapters keep references to these exact list objects, so loadSuccess must change
        // them in place (addAll/clear) and never replace them, or the adapters would keep showing
        // the old lists.
        keywordList = new ArrayList<>();
        myKeywordList = new ArrayList<>();

        //设置流式布局
        hotRecycler.setLayoutManager(new FlowLayoutManager());
        // Both lists use the flow layout so keyword chips of different widths wrap onto new rows.
        historyRecycler.setLayoutManager(new FlowLayoutManager());


        //适配器绑定
        keywordAdapter  = new CommonAdapter<MemberSearchBean.KeywordListBean>(this, R.layout.item_autoflow, keywordList) {
            @Override
            protected void convert(ViewHolder holder, MemberSearchBean.KeywordListBean item, int position) {
                holder.setText(R.id.item_autoflow_tv,item.getKeyword());
            }
        };
        //绑定
        hotRecycler.setAdapter(keywordAdapter);


        //适配器绑定
        myKeywordAdapter  = new CommonAdapter<MemberSearchBean.MyKeywordsBean>(this, R.layout.item_autoflow, myKeywordList) {
            @Override
            protected void convert(ViewHolder holder, MemberSearchBean.MyKeywordsBean item, int position) {
                holder.setText(R.id.item_autoflow_tv,item.getKeyword());
            }
        };

        historyRecycler.setAdapter(myKeywordAdapter);

        keywordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转搜索结果
                if (keywordList.size() > 0){
                    ActivityNavigator.startTalkMemberSearchResult(TalkMemberSearchActivity.this,keywordList.get(position).getKeyword());

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        myKeywordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转搜索结果
                if (myKeywordList.size() > 0){
                    ActivityNavigator.startTalkMemberSearchResult(TalkMemberSearchActivity.this,myKeywordList.get(position).getKeyword());

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });



    }

    /**
     * Supplies the activity's TalkMemberViewModel from the shared factory, through
     * getMemberViewModel.
     */
    @Override
    public TalkMemberViewModel getViewModel() {
        return getMemberViewModel();
    }

    /**
     * Handles the two replies this screen uses, keyed by the type codes 89 and 91; any other type
     * is ignored.
     */
    @Override
    public void loadSuccess(int type, Object data) {
        //搜索历史与热门
        if (type == 89 && data instanceof MemberSearchBean){
            MemberSearchBean result = (MemberSearchBean)data;
            // A non-zero error code leaves both lists untouched. On success the entries are
            // appended, not replaced, and both adapters are refreshed.
            if (result.getErrCode() == 0){
                keywordList.addAll(result.getKeywordList());
                myKeywordList.addAll(result.getMyKeywords());
                myKeywordAdapter.notifyDataSetChanged();
                keywordAdapter.notifyDataSetChanged();
            }
        } else if (type == 91) {
            //历史已清空
            myKeywordList.clear();
            myKeywordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so a failed load leaves both lists as they were, which is empty on
     * first load.
     */
    @Override
    public void loadFailure(int type, String msg) {

    }


    /**
     * The cancel text closes the screen; the delete icon opens the confirm-clear dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_member_search_cannel:
                finish();
                break;
            case R.id.iv_search_delete:
                //清除
                final ChoiceDialog choiceDialog = new ChoiceDialog.Builder(this)
                        .setTitle("是否清空所有历史记录")
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                //清除所有的历史记录
                                mViewModel.getCleanMemberSearchHistory(ECApplication.getInstance().getToken());
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.dialog_cancel),null)
                        .setCancelableOnTouchOutside(true)
                        .create();
                choiceDialog.show();
                break;

        }
    }

    /**
     * The three status layout callbacks do nothing on this screen.
     */
    @Override
    public void onCustomerChildClick(View customView) {

    }

    @Override
    public void onEmptyChildClick(View emptyView) {

    }

    @Override
    public void onErrorChildClick(View errorView) {

    }

    /**
     * Fetches the view model from ViewModelFactoryProvider; getViewModel returns whatever this
     * gives.
     */
    public TalkMemberViewModel getMemberViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }
}

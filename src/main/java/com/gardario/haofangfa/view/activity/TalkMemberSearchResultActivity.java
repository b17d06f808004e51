/*
 * Shows the member chapters found for the "keyWord" intent extra and handles opening or unlocking
 * a chosen chapter with course keys. On create it asks for the results and for the key-package
 * flag, and each reply comes back through loadSuccess by type code. Tapping a row stores that
 * chapter's key cost and asks who owns the chapter. The ownership reply decides what happens next:
 * playback if the chapter is owned, an unlock popup if keys suffice, otherwise a key-package
 * purchase dialog. Three fields link these steps: keyNumbers comes from the results,
 * requiredKeyNumbers from the tap, and chapterKeyFlag from the flag reply, and all three are read
 * in the ownership branch. After a successful unlock an EventBus event is posted and the results
 * are requested again, which refreshes the key count and the lock icons.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberSearchResultBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.KeyPackageDialog;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**会员搜索结果*/
public class TalkMemberSearchResultActivity extends BaseActivity<TalkMemberViewModel>implements View.OnClickListener,LoadStateListener,StatusLayoutListener {


    private StatusLayoutManager statusLayoutManager;//状态管理器
    private TextView searchText;
    private TextView closeText;

    private RecyclerView resultRecycler;
    private List<MemberSearchResultBean.DataBean.PageUtilsBean.ListBean> resultList;
    private CommonAdapter<MemberSearchResultBean.DataBean.PageUtilsBean.ListBean> resultAdapter;
    /**
     * Read once in initList and reused for the repeat search after a key unlock.
     */
    private String keyWord;
    //会员剩余钥匙
    private int keyNumbers;
    //消耗钥匙
    private int requiredKeyNumbers;
    //购买钥匙包标志
    private int chapterKeyFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_search_result);

        pageName = "会员搜索结果";

        initSearchHeader();
        // Wraps resultRecycler, so it must follow initSearchHeader, where the recycler is looked up.
        statusLayoutManager = StatusLayoutHelper.createManager(resultRecycler,this,this);

        initList();

        mViewModel.setUiListener(this);
    }

    /**
     * Finds the header views and the result list; the close text simply finishes the screen.
     */
    private void initSearchHeader() {
        searchText = (TextView) findViewById(R.id.tv_search);
        closeText = (TextView) findViewById(R.id.search_close_tv);
        resultRecycler = (RecyclerView)findViewById(R.id.recycle);

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Shows the loading state, then fires both requests before the adapter exists; the replies
     * only touch resultList and the adapter inside loadSuccess.
     */
    private void initList() {

        keyWord = getIntent().getStringExtra("keyWord");
        searchText.setText(keyWord);

        resultList = new ArrayList<>();

        statusLayoutManager.showLoading();
        mViewModel.getMemberSearchResult(keyWord,ECApplication.getInstance().getToken());

        // chapterKeyFlag keeps its default 0 until this request succeeds, so a tap answered
        // earlier is handled as if the flag were 0.
        mViewModel.getChapterKeyPackageFlag(ECApplication.getInstance().getToken());




        //布局管理器
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));

        //设置适配器
        //适配器绑定
        resultAdapter = new CommonAdapter<MemberSearchResultBean.DataBean.PageUtilsBean.ListBean>(this, R.layout.fragment_member_item, resultList) {
            @Override
            protected void convert(ViewHolder holder, MemberSearchResultBean.DataBean.PageUtilsBean.ListBean item, int position) {
                ImageView lock = (ImageView) holder.getView(R.id.iv_lock);
                ImageView free =  (ImageView) holder.getView(R.id.iv_free);
                TextView title = (TextView) holder.getView(R.id.tv_title);



                // The title comes as HTML, so Html.fromHtml renders its markup as styled text
                // rather than as literal tags.
                title.setText(Html.fromHtml(item.getNameHtml()));
                holder.setText(R.id.tv_time, DateUtils.formatDate(item.getCreateTime()));
                // Duration and play count are shown as raw numbers, turned into strings by
                // concatenation with "".
                holder.setText(R.id.tv_during, ""+item.getChapterDuration());
                holder.setText(R.id.tv_play_num,""+item.getPlayTotal());

                // A chapterType of "1" shows the free icon and never the lock. Any other type
                // hides the free icon and shows the lock only when belongFlag is 0. For example,
                // type "2" with belongFlag 0 shows the lock; type "2" with belongFlag 1 shows
                // neither icon.
                if (item.getChapterType().equals("1")){
                    lock.setVisibility(View.GONE);
                    free.setVisibility(View.VISIBLE);
                }else {
                    free.setVisibility(View.GONE);
                    if (item.getBelongFlag() == 0){
                        lock.setVisibility(View.VISIBLE);
                    }else {
                        lock.setVisibility(View.GONE);

                    }
                }




            }
        };


        resultRecycler.setAdapter(resultAdapter);

        //item点击
        resultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                // The tapped row's key cost is kept here because the ownership reply, handled
                // later in loadSuccess, is compared against it. The chapter id is sent as a
                // string.
                requiredKeyNumbers = resultList.get(position).getKeyNumbers();
                mViewModel.getMemberBelong(""+resultList.get(position).getId(), ECApplication.getInstance().getToken());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    @Override
    public void loadSuccess(int type, Object data) {
        //搜索结果
        if (type == 90){
            statusLayoutManager.showSuccessLayout();
            dismissLoadingDialog();
            if (data instanceof MemberSearchResultBean){
                MemberSearchResultBean result = (MemberSearchResultBean) data;

                if (result.getErrCode() == 0){
                    if (result.getData() != null){
                        // Updated on every results reply, including the repeat search after an
                        // unlock, so the next popup uses the latest key count.
                        keyNumbers = result.getData().getKeyNumbers();
                        if (result.getData().getPageUtils().getList().size() > 0){
                            // Clear-then-add replaces the rows in place, which keeps the adapter's
                            // list reference valid.
                            resultList.clear();
                            resultList.addAll(result.getData().getPageUtils().getList());
                            resultAdapter.notifyDataSetChanged();

                        }else {
                            statusLayoutManager.showEmpty();
                        }
                    }else {
                        statusLayoutManager.showEmpty();
                    }
                }
            }
        //章节归属
        }else  if (type == 92){
            if (data instanceof MemberBelongBean){
                final MemberBelongBean belongBean = (MemberBelongBean) data;
               // Not owned: the unlock popup needs at least one key and enough to cover the cost.
               // With 3 keys and a cost of 2 the popup opens. With 1 key and a cost of 2 the else
               // branch runs. With 0 keys it also runs, even when the cost is 0.
               if (belongBean.getBelong() == 0){
                   if (keyNumbers > 0 && keyNumbers >= requiredKeyNumbers){
                       // The popup message shows the current key count and the cost stored when
                       // the row was tapped.
                       new MemberLockPopup(this,
                               R.mipmap.member_detail_pop_lock,
                               "想解锁该章节内容吗",
                               "您目前拥有"+keyNumbers+"把课程钥匙，需要消耗"+requiredKeyNumbers+"把课程钥匙即可解锁该章节",
                               "立即解锁",
                               new MemberLockPopup.OnKeyListener() {
                                   @Override
                                   public void onSelected(int position) {
                                       showLoadingDialog(TalkMemberSearchResultActivity.this);
                                       // Waits 1500 ms on a background thread, not the main
                                       // thread, then sends the exchange; the loading dialog shown
                                       // above stays up until the type-126 success or failure.
                                       new Thread(){
                                           @Override
                                           public void run() {
                                               super.run();
                                               try {
                                                   Thread.sleep(1500);
                                                   //钥匙购买点播课
                                                   mViewModel.getExchangeChapter("2",""+belongBean.getChapterId(), null);

                                               } catch (InterruptedException e) {
                                                   e.printStackTrace();
                                               }

                                           }
                                       }.start();
                                   }
                               }).showCenter(R.layout.activity_talk_member_search_result);
                   }else {

                       // The purchase dialog appears only while the flag is 0; with any other flag
                       // value a shortage shows nothing.
                       if (chapterKeyFlag == 0){
                           // The button labeled "cancel" does nothing beyond closing; the other
                           // button opens the key-package purchase screen. A tap outside does not
                           // dismiss it.
                           new KeyPackageDialog.Builder(this)
                                   .setTitle("当前钥匙数量不足")
                                   .setMessage("解锁该章节需要"+requiredKeyNumbers+"把课程钥匙，您的钥匙数量不足，可以购买钥匙包")
                                   .setShowFlag(true)
                                   .setPositiveButton("取消", new BaseDialog.ClickCallbacks.ClickAction() {
                                       @Override
                                       public void onClick() {

                                       }
                                   })
                                   .setNegativeButton("购买钥匙包", new BaseDialog.ClickCallbacks.ClickAction() {
                                       @Override
                                       public void onClick() {
                                           ActivityNavigator.startTalkMemberClassBuyKeyPackage(TalkMemberSearchResultActivity.this);
                                       }
                                   })
                                   .setCancelableOnTouchOutside(false)
                                   .create()
                                   .show();
                       }

                   }
               }else if (belongBean.getBelong() == 1){
                   //课程对象为已拥有
                   if (belongBean.getVideopath() != null && (belongBean.getVideopath().contains("mp3") || belongBean.getVideopath().contains("MP3"))){
                       // Only the substrings "mp3" and "MP3" select the background audio player. A
                       // path such as ".Mp3", or a null path, opens the video detail screen
                       // instead.
                       ActivityNavigator.startBackgroundPlayMP3(TalkMemberSearchResultActivity.this,belongBean.getChapterId());
                   }else {
                       ActivityNavigator.startClassDetailVideo(TalkMemberSearchResultActivity.this,1,1,belongBean.getChapterId(), "", 0);

                   }
               }else {
                   // Any ownership value other than 0 or 1 shows the server's message as a toast.
                   ToastUtil.showShortToast(belongBean.getMsg());
               }

            }
        //钥匙解锁章节
        }else if (type == 126){
            // The data is cast to SimpleBean without a type check. When the unlock succeeds it
            // posts EventMemberBean so that other subscribers can react, then repeats the search
            // without a loading view; the type 90 reply replaces the rows.
            if (((SimpleBean)data).getErrCode() == 0){
                ToastUtil.showShortToast("解锁成功");
                dismissLoadingDialog();

                EventMemberBean eventMemberBean = new EventMemberBean();
                EventBus.getDefault().post(eventMemberBean);
                mViewModel.getMemberSearchResult(keyWord,ECApplication.getInstance().getToken());
            }

        //钥匙包标志
        }else if (type == 159){
            // Stored only on a zero error code; otherwise the previous value stays, and it starts
            // at 0.
            if (((SimpleBean)data).getErrCode() == 0){
                chapterKeyFlag = ((SimpleBean)data).getFlag();

            }
        }
    }

    /**
     * A failure of any request type, including the ownership or flag request, switches the whole
     * list area to the error view.
     */
    @Override
    public void loadFailure(int type, String msg) {
        statusLayoutManager.showError();
        dismissLoadingDialog();
    }

    /**
     * No views register this activity as a click listener, and the status layout callbacks below
     * do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View customView) {

    }

    @Override
    public void onEmptyChildClick(View emptyView) {

    }

    @Override
    public void onErrorChildClick(View errorView) {

    }
}

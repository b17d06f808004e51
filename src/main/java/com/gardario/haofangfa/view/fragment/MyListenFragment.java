/*
 * Shows the signed-in member's listening page: a header with name, masked phone and avatar read
 * from the locally stored login, two figures from the member info request, and a horizontal strip
 * of recently played chapters. Requests go out through MyViewModel, and every answer returns to
 * loadSuccess, which tells them apart by code. Code 319 fills the figures, code 323 appends play
 * log entries, and code 92 routes a tapped entry. Tapping an entry first asks which chapter it
 * belongs to, and only the code 92 answer opens a course page, the audio player or the video page.
 * Three header controls open the full play log, bought classes and orders.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.MarqueeTextView;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyListenFragment extends BaseFragment<MyViewModel> implements LoadStateListener, StatusLayoutListener{

    /**
     * These are the page size and page number, both sent as strings. Page stays 1 in this class,
     * so only the first ten entries are ever requested.
     */
    private int limit=10;
    private int page=1;
    private RoundedImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvPhone;
    private ImageView mIvMyBuyed;
    private ImageView mIvMyOrder;
    private TextView mTvMin;
    private TextView mTvNum;
    private LinearLayout mLlLayoutAll;
    private RecyclerView mRecycle;
    private List<PlayLogListenBean.DataBean.ListBean> mData;
    private CommonAdapter<PlayLogListenBean.DataBean.ListBean> mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The UI listener is set before loadData so that both requests can report back to loadSuccess
     * on this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_listen, container, false);
        initUI(view);
        initUserInfo();
        mViewModel.setUiListener(this);
        loadData();
        initData();
        return view;
    }

    private void initUI(View view) {
        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvName = view.findViewById(R.id.tv_name);
        mTvPhone = view.findViewById(R.id.tv_phone);
        mIvMyBuyed = view.findViewById(R.id.iv_my_buyed);
        mIvMyOrder = view.findViewById(R.id.iv_my_order);
        mTvMin = view.findViewById(R.id.tv_min);
        mTvNum = view.findViewById(R.id.tv_num);
        mLlLayoutAll = view.findViewById(R.id.ll_layout_all);
        mRecycle = view.findViewById(R.id.recycle);
    }

    private void loadData() {
        mViewModel.getListenBookVipInfo(ECApplication.getInstance().getToken());
        // The answers to the two requests come back under codes 319 and 323.
        mViewModel.getListenBookLogPage(""+this.limit,""+this.page);
    }

    private void initData() {
        mData = new ArrayList<>();
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds the mData list itself, so loadSuccess only needs to append to mData
        // and notify the adapter.
        mAdapter = new CommonAdapter<PlayLogListenBean.DataBean.ListBean>(getActivity(), R.layout.item_fragment_listen_play_log, mData) {
            @Override
            protected void convert(ViewHolder holder, PlayLogListenBean.DataBean.ListBean listBean, int position) {
                ImageUtils.loadImageThreeFour(getActivity(),listBean.getGoodsImgUrl(),(ImageView) holder.getView(R.id.riv_icon));
                MarqueeTextView tv = holder.getView(R.id.tv_title);
                // The title is the goods name and the chapter name joined by " - ", shown in a
                // marquee with a text gap of 30 between repeats.
                tv.setText(listBean.getGoodsName()+" - "+listBean.getChapterName());
                tv.setTextGap(30);
            }
        };
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Sends the tapped entry's playChapterId with the token. Which page opens is
                // decided later, when the code 92 answer arrives in loadSuccess.
                mViewModel.getChapterBelongListen(""+mData.get(position).getPlayChapterId(), ECApplication.getInstance().getToken());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // Each header control opens a separate page through ActivityNavigator, and none of them
        // uses the loaded data.
        mLlLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPlayLogListListen(getActivity());
            }
        });
        mIvMyBuyed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClassListen(getActivity());
            }
        });
        mIvMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyOrderListen(getActivity());
            }
        });
    }

    private void initUserInfo() {
        // Reads the stored login on an io thread and applies it on the main thread, because views
        // may only be touched there.
        Observable.create(new ObservableOnSubscribe<PhoneLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<PhoneLoginBean> e) throws Exception {
                e.onNext(AppDataDao.getInstance().getLoginInfo());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneLoginBean>() {
            @Override
            public void accept(PhoneLoginBean bean) throws Exception {
                String phone = bean.getMemberEntity().getTelephone();
                if (phone != null && !TextUtils.isEmpty(phone)) {
                    // Masks the middle four digits of an 11-digit run; for example, 12345678901
                    // becomes 123****8901. Numbers with fewer digits do not match the pattern and
                    // are shown as stored.
                    phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                String username = bean.getMemberEntity().getUsername();
                mTvName.setText(username);
                mTvPhone.setText(phone);
                // The avatar is loaded only for a non-empty headimage, which is turned into a URL
                // first. Otherwise mIvIcon is left untouched.
                if (bean.getMemberEntity().getHeadimage() != null && !bean.getMemberEntity().getHeadimage().isEmpty()) {
                    String headImage = bean.getMemberEntity().getHeadimage();
                    String url = ImageUtils.buildImageUrl(getActivity(), headImage);
                    ImageUtils.loadImageThreeFour(getActivity(), url, mIvIcon);
                }
            }
        });
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // For code 319, the total time divided by 60 goes to the minutes view and the full-course
        // play count goes to the number view.
        if(code== 319){
            MemberVipInfoBean memberVipInfoBean = (MemberVipInfoBean) data;
            mTvMin.setText(""+memberVipInfoBean.getTotalTime()/60);
            mTvNum.setText(""+memberVipInfoBean.getPlayFullCourseCount());
        }else if(code== 323){
            PlayLogListenBean playLogListenBean = (PlayLogListenBean) data;
            List<PlayLogListenBean.DataBean.ListBean> list = playLogListenBean.getData().getList();
            // Entries are appended and never cleared, so each further code 323 answer adds to the
            // strip.
            mData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }else if (code==92){
            if(data instanceof MemberBelongBean){
                MemberBelongBean memberBelongBean = (MemberBelongBean) data;
                int goodId = memberBelongBean.getCourseId();
                int ordoner = 1;
                if(memberBelongBean.getBelong()==0){
                    ActivityNavigator.startClassDetailListen(getActivity(),goodId,ordoner);
                }else if(memberBelongBean.getBelong()==1){
                    // audio chapters are recognised by an mp3 path
                    if(memberBelongBean.getVideopath().contains("mp3")||memberBelongBean.getVideopath().contains("MP3")){
                        // The audio page and the video page both take the chapterId, not the
                        // course id.
                        ActivityNavigator.startBackgroundPlayMP3Listen(getActivity(), memberBelongBean.getChapterId());
                    }else{
                        ActivityNavigator.startClassDetailVideoListen(getActivity(), memberBelongBean.getChapterId());
                    }
                }
            }
        }
    }

    /**
     * Failures and status-layout clicks are ignored, so the views keep whatever they last showed.
     */
    @Override
    public void loadFailure(int code, String msg) {
    }

    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

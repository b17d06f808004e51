/*
 * Lists the courses inside one package, whose id comes from the int intent extra "id". onCreate
 * reads that id, requests the package contents through ClassDetailsViewModel, builds the adapter,
 * and then registers itself as the view model's listener. loadSuccess appends the returned courses
 * to dataList. Tapping a row opens that course's chapter list page.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyClassPackgerListenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyClassPackgerListenActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {
    private RecyclerView recyclerView;
    private List<MyClassPackgerListenBean.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyClassPackgerListenBean.DataBean> adapter;
    /**
     * Taken from the "id" intent extra, or -1 when the extra is missing. It is sent to the view
     * model as a string.
     */
    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_class_detail);
        initHeader();
        setHeadTitle("课程列表");
        courseId = getIntent().getIntExtra("id", -1);
        initViews();
        requestCourses();
        setupList();
        mViewModel.setUiListener(this);

    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycle);
        RelativeLayout relativeLayout = findViewById(R.id.rl_head_title);
        // The rl_head_title container in this layout is made visible explicitly.
        relativeLayout.setVisibility(View.VISIBLE);
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MyClassPackgerListenBean.DataBean>(this, R.layout.item_activity_listen_class_detail,dataList) {
            @Override
            protected void convert(ViewHolder holder, MyClassPackgerListenBean.DataBean objectBean,int position) {
                // The tv_price view holds the speaker line instead of a price. Its text color is
                // set to color_222325 on each bind.
                ImageUtils.loadImageThreeFour(MyClassPackgerListenActivity.this,objectBean.getImgurl(),holder.getView(R.id.riv_icon));
                TextView tv_price = holder.getView(R.id.tv_price);
                holder.setText(R.id.tv_title,objectBean.getName() );
                tv_price.setText("演播者：" + objectBean.getSpeakerName());
                tv_price.setTextColor(getResources().getColor(R.color.color_222325));
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every row opens startMyClassListPageListen for its goodsId with an empty last
                // argument, whatever its goodsSort.
                ActivityNavigator.startMyClassListPageListen(MyClassPackgerListenActivity.this,dataList.get(position).getGoodsId(),"");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void requestCourses() {
        mViewModel.getMyClassPackgerListen(courseId+"");
    }

    @Override
    public void loadSuccess(int what, Object data) {

        // Only tag 333 is handled, and only when errCode is 0. The courses are appended without
        // clearing dataList first, so each successful response adds its rows after any rows
        // already shown.
        if (what==333){
            MyClassPackgerListenBean packgerListenBean= (MyClassPackgerListenBean)data;
            if(packgerListenBean.getErrCode()==0){
                List<MyClassPackgerListenBean.DataBean> dataBeans=packgerListenBean.getData();
                dataList.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int what, String message) {

    }
}

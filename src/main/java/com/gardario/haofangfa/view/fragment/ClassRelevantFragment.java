/*
 * Shows a course's chapter list in a vertical RecyclerView and opens a chapter page when a row is
 * tapped. Data comes in from outside through setAdapterData and is kept in bean and isBuy.
 * onSaveInstanceState writes both to the bundle, with bean as Gson JSON, so onActivityCreated can
 * refill the adapter after re-creation. setAdapterData only has an effect after initView has built
 * the adapter in onActivityCreated.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.ChapterListAdapter;
import com.google.gson.Gson;

/**
 *   相关课程
 */
public class ClassRelevantFragment extends BaseFragment implements ClassItemClickListener {

    private View view;

    private RecyclerView recyclerView;

    private ChapterListAdapter adapter;

    /**
     * Purchase flag handed to the adapter together with the bean; it stays -1 until setAdapterData
     * or a restored bundle supplies a value.
     */
    private int isBuy = -1;

    private CourseDetailsBean bean = null;

    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_relevant_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Only a re-created fragment gets a bundle here; on a first creation the list stays empty
        // until setAdapterData is called.
        if(savedInstanceState != null){
            int isBuy = savedInstanceState.getInt("isBuy");
            CourseDetailsBean bean = gson.fromJson(savedInstanceState.getString("bean"),CourseDetailsBean.class);
            this.isBuy = isBuy;
            this.bean = bean;
            adapter.setData(bean,isBuy);
        }
    }

    public void setAdapterData(CourseDetailsBean bean,int isBuy){
        // Before onActivityCreated there is no adapter, so the call is dropped and neither bean
        // nor isBuy is stored.
        if(adapter == null){
            return;
        }
        this.bean = bean;
        this.isBuy = isBuy;
        adapter.setData(bean,isBuy);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("isBuy",isBuy);
        // Gson writes a null bean as the text null, and fromJson turns that back into null on
        // restore, so an empty fragment restores as empty.
        outState.putString("bean",gson.toJson(bean));
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.fragment_relevant_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration spaceItemDecoration = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        spaceItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(spaceItemDecoration);
        adapter = new ChapterListAdapter(getActivity(),this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void classItemOnclick(Object data) {
       // The adapter passes a chapter entry; its type and id go to the chapter page along with the
       // fixed arguments 1 and 0.
       CourseDetailsBean.ChapterlistBean bean = (CourseDetailsBean.ChapterlistBean) data;
        int chaptertype = bean.getChaptertype();
        int chapterid = bean.getId();

        //课程类型  课程id
        ActivityNavigator.startChapterDetailNoBuy(getActivity(), chaptertype, 1, chapterid,0);

    }

    public void clickMore(Object data) {

    }
}

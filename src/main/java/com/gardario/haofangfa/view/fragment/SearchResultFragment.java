/*
 * Shows one category of search results, either courses, chapters or VIP packages, in a vertical
 * list, with a status layout for the empty state. onCreateView builds the list and creates the
 * three backing lists. A caller then passes results to getCourseInfo, getChapterInfo or
 * getVipPackageInfo, each of which appends to its own list and installs a new adapter over it.
 * Taps from those adapters arrive in onItem, which opens the matching detail screen.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.ItemListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.ChapterAdapter;
import com.gardario.haofangfa.view.adapter.CourseAdapter;
import com.gardario.haofangfa.view.adapter.VipPackageAdapter;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements ItemListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private CourseAdapter courseAdapter;
    private ChapterAdapter chapterAdapter;
    private VipPackageAdapter vipPackageAdapter;
    private List<SearchClassBean.CourseInfolistBean> courseInfolistBeanList;
    private List<SearchClassBean.ChapterInfolistBean> chapterInfolistBeanList;
    private List<SearchClassBean.VipCardlistBean> vipCardlistBeanList;
    private int classType;
    public  SearchResultFragment () {

    }

    public SearchResultFragment (int classType) {
        this.classType = classType;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        View v = inflater.inflate(R.layout.fragment_search_result, null, false);
        recyclerView = v.findViewById(R.id.rv_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(itemDecoration);

        // The manager wraps the RecyclerView, and this fragment receives clicks on its error,
        // empty and custom views.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        // The lists exist only after the view is created, so a get method called before
        // onCreateView sees a null list and takes the empty branch.
        vipCardlistBeanList = new ArrayList<> ();
        courseInfolistBeanList = new ArrayList<>();
        chapterInfolistBeanList = new ArrayList<>();
        return v;
    }

    public  void getCourseInfo (List<SearchClassBean.CourseInfolistBean> courseInfolistBeanList) {
        // An empty result, or no view yet, shows the empty state, but only if the manager exists.
        if (courseInfolistBeanList.size () == 0 || this.courseInfolistBeanList == null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmpty();
            }
        } else {
            // addAll appends rather than replaces, so a call with 3 items followed by one with 2
            // shows 5 rows.
            this.courseInfolistBeanList.addAll(courseInfolistBeanList);
            courseAdapter = new CourseAdapter(getActivity(), this.courseInfolistBeanList, this);
            // Setting a new adapter replaces whatever another get method installed, so only the
            // latest category is shown.
            recyclerView.setAdapter(courseAdapter);
        }
    }

    public void getChapterInfo (List<SearchClassBean.ChapterInfolistBean> chapterInfolistBeanList) {
        if (chapterInfolistBeanList.size () == 0 || this.chapterInfolistBeanList == null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmpty();
            }
        } else {
            this.chapterInfolistBeanList.addAll(chapterInfolistBeanList);
            chapterAdapter = new ChapterAdapter(getActivity(), this.chapterInfolistBeanList, this);
            recyclerView.setAdapter(chapterAdapter);
        }
    }

    public void getVipPackageInfo (List<SearchClassBean.VipCardlistBean> vipCardlistBeanList) {
        // Unlike the other two methods, this one also treats a null argument as empty.
        if (vipCardlistBeanList == null || vipCardlistBeanList.size () == 0 || this.vipCardlistBeanList == null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmpty();
            }
        } else {
            this.vipCardlistBeanList.addAll(vipCardlistBeanList);
            vipPackageAdapter = new VipPackageAdapter(getActivity(), this.vipCardlistBeanList, this);
            recyclerView.setAdapter(vipPackageAdapter);
        }
    }

    /**
     * Unlike the get methods, this does not check for null and needs onCreateView to have run
     * first.
     */
    public void showEmpty () {
        statusLayoutManager.showEmpty ();
    }
    /**
     * Clicks inside the status views are not handled.
     */
    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onItem(int type, Object object, int listType) {
        // listType selects the cast: 2 is a VIP card, 0 a course, and any other value a chapter.
        // The object passed in must be of that type. The matching 2, 0 or 1 is passed on as the
        // second argument, and the type argument is not used.
        if (listType == 2) {
            int id = ((SearchClassBean.VipCardlistBean)object).getId();
            ActivityNavigator.startClassDetails(getActivity(), 1, 2, id);
        } else if (listType == 0) {
            int id = ((SearchClassBean.CourseInfolistBean)object).getId();
            ActivityNavigator.startClassDetails(getActivity(), 1, 0, id);
        } else {
            int id = ((SearchClassBean.ChapterInfolistBean)object).getId();
            ActivityNavigator.startClassDetails(getActivity(), 1, 1, id);
        }
    }
}

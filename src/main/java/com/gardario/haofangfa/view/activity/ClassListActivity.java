/*
 * Shows a list of courses, either from a keyword search (flag 5) or for a fixed category chosen by
 * the intent flag. The activity registers itself as the view model's UI listener, shows a loading
 * state, then asks the view model for data. The result arrives in loadSuccess or loadFailure and
 * switches the status layout to the list, the empty view or the error view. Retrying from the
 * empty or error view repeats the same load. Item clicks open detail screens chosen by the clicked
 * item's class and purchase type.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.ClassItemListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.adapter.ClassHorizontalItemAdapter;
import com.gardario.haofangfa.view.adapter.RecommendClassHorizontalItemAdapter;
import com.gardario.haofangfa.viewModel.ClassListViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.status.ItemClickListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

public class ClassListActivity extends BaseActivity implements ClassItemClickListener, ClassItemListener, ItemClickListener
{

    private RecyclerView recyclerView;
    private ClassHorizontalItemAdapter classAdapter;
    private RecommendClassHorizontalItemAdapter recommendAdapter;
    private StatusLayoutManager stateView;
    /**
     * Read from the "flag" intent extra, or -1 when it is absent; it picks the adapter and the
     * load call, both on first load and on every retry.
     */
    private int flag;
    /**
     * Search term for flag 5, otherwise a category title from string resources; it is null for any
     * flag without a matching branch, and it is always passed to setHeadTitle.
     */
    private String keyWord;

    /**
     * Fetches the class-list view model from the shared factory provider; getViewModel hands this
     * to the base class.
     */
    public ClassListViewModel obtainViewModel()
    {
        return ViewModelFactoryProvider.getFactory().getClassListViewModel();
    }

    @Override
    public IViewModel getViewModel()
    {
        return obtainViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        recyclerView = (RecyclerView) findViewById(R.id.class_list_ac_recyclerview);
        pageName = "课程列表界面";
        stateView = StatusLayoutHelper.createManager(recyclerView, this,this);
        // Loading is shown before the request so the list area isn't blank until the callback
        // arrives.
        stateView.showLoading();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        ((ClassListViewModel) mViewModel).setUiListener(this);
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", -1);
        // flag 5 is a keyword search, the other flags are fixed course categories
        if (flag == 5)
        {
            keyWord = intent.getStringExtra("keyWord");
            classAdapter = new ClassHorizontalItemAdapter(this, this);
            recyclerView.setAdapter(classAdapter);
        }
        else
        {
            if (flag == 23)
            {
                keyWord = getString(R.string.chinese_class);
            }
            else if (flag == 10)
            {
                keyWord = getString(R.string.free_class);
            }
            else if (flag == 11)
            {
                keyWord = getString(R.string.hight_quality_class);
            }
            else if (flag == 12)
            {
                keyWord = getString(R.string.super_value_class);
            }
            else if (flag == 22)
            {
                keyWord = getString(R.string.mathematics_class);
            }
            // Every category flag, including one with no title branch, uses the recommend adapter.
            recommendAdapter = new RecommendClassHorizontalItemAdapter(this, this);
            recyclerView.setAdapter(recommendAdapter);
        }
        if (flag == 5)
        {
            ((ClassListViewModel) mViewModel).loadSearchData(keyWord);

        }
        else
        {

            ((ClassListViewModel) mViewModel).loadClassWithType(flag);
        }
        initHeader();
        setHeadTitle(keyWord);
    }

    @Override
    public void loadSuccess(int flag, Object object)
    {
        // This flag parameter comes from the callback, not the field; flag 5 means the object is a
        // SearchClassBean, anything else a RecommendBean.
        if (flag == 5)
        {
            // A search counts as empty only when both lists are empty; for example, 0 courses and
            // 1 VIP card still shows the list.
            if (((SearchClassBean) object).getCourseInfolist().size() == 0 && ((SearchClassBean) object).getVipCardlist().size() == 0)
            {
                stateView.showEmpty();
            }
            else
            {
                classAdapter.setSearchClassBean((SearchClassBean) object);
                stateView.showSuccessLayout();
            }

        }
        else
        {
            if (((RecommendBean) object).getTotal() == 0)
            {
                stateView.showEmpty();
            }
            else
            {
                recommendAdapter.setRecommendBean((RecommendBean) object);
                stateView.showSuccessLayout();
            }
        }
    }

    @Override
    public void loadFailure(int flag, String message)
    {
        // Every failure shows the same error view and ignores the message.
        stateView.showError();
    }

    @Override
    public void classItemOnclick(Object object)
    {
        // Search results are told apart by their bean class; anything else is cast to
        // RecommendBean.ResultListBean.
        if (object instanceof SearchClassBean.VipCardlistBean)
        {
            ActivityNavigator.startClassDetails(this, 1, 2, ((SearchClassBean.VipCardlistBean) object).getId());

        }
        else if (object instanceof SearchClassBean.CourseInfolistBean)
        {
            ActivityNavigator.startClassDetails(this, 1, 0, ((SearchClassBean.CourseInfolistBean) object).getId());
        }
        else
        {
            RecommendBean.ResultListBean resultListBean = (RecommendBean.ResultListBean) object;
            // Buy type 1 opens course details with the course's own type, 2 opens the chapter
            // screen, and any other value opens details for the card id.
            if (resultListBean.getBuytype() == 1)
            {
                ActivityNavigator.startClassDetails(this, resultListBean.getCourseInfoEntity().getCoursetype(), 0, resultListBean.getCourseid());
            }
            else if (resultListBean.getBuytype() == 2)
            {
                ActivityNavigator.startChapterDetailNoBuy(this, resultListBean.getCourseChapterEntity().getChaptertype(), 1, resultListBean.getChapterid(),0);
            }
            else
            {
                ActivityNavigator.startClassDetails(this, 2, 2, resultListBean.getCardid());
            }
        }
    }

    @Override
    public void clickMore(Object object)
    {

    }

    @Override
    public void onEmptyChildClick(View view)
    {

        // Retrying from the empty view repeats the first load, choosing between search and
        // category by the saved flag.
        stateView.showLoading();
        if (flag == 5)
        {
            ((ClassListViewModel) mViewModel).loadSearchData(keyWord);

        }
        else
        {

            ((ClassListViewModel) mViewModel).loadClassWithType(flag);
        }
    }

    @Override
    public void onErrorChildClick(View view)
    {

        // Retrying from the error view does the same reload as the empty-view retry.
        stateView.showLoading();
        if (flag == 5)
        {
            ((ClassListViewModel) mViewModel).loadSearchData(keyWord);

        }
        else
        {

            ((ClassListViewModel) mViewModel).loadClassWithType(flag);
        }
    }

    public void onCustomerChildClick(View view)
    {

    }
}

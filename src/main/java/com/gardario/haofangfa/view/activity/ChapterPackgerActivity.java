/*
 * Lists the courses in a course package, parsed with Gson from the "chapter" intent extra into
 * CoursePackageDetailsBean, and opens the detail screen of a tapped course. It reuses the chapter
 * screen's layout and row layout, and onCreate does all of the setup. The adapter and the click
 * listener both read courseList, taken once from the parsed package, so the row positions and the
 * click positions refer to the same entries. The header gets only a title, with no reordering or
 * search.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.ImageUtils;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChapterPackgerActivity  extends BaseActivity {

    private RecyclerView recyclerView;

    private CommonAdapter<CoursePackageDetailsBean.CourseInfoBean> adapter;

    private CoursePackageDetailsBean coursePackage;

    /**
     * JSON of the whole package from the intent; it is parsed once in onCreate.
     */
    private String chapterJson;

    /**
     * Speaker name from the intent, shown on every row.
     */
    private String speaker;

    private List<CoursePackageDetailsBean.CourseInfoBean> courseList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        initHeader();

        recyclerView = findViewById(R.id.rc_chapter);
        setHeadTitle("课程列表");
        chapterJson = getIntent().getStringExtra("chapter");
        speaker = getIntent().getStringExtra("speaker");
        Gson gson = new Gson();
        // A missing extra makes fromJson return null, and the next line needs a parsed package to
        // read the course list.
        coursePackage = gson.fromJson(chapterJson, CoursePackageDetailsBean.class);
        courseList = coursePackage.getCourseInfoList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<CoursePackageDetailsBean.CourseInfoBean>(this,R.layout.horizontal_class_item_new,courseList) {
            @Override
            protected void convert(ViewHolder holder, CoursePackageDetailsBean.CourseInfoBean bean, int position) {

                // Takes the row's course from courseList by position, the same list the adapter
                // was built on.
                CoursePackageDetailsBean.CourseInfoBean courseInfo = courseList.get(position);
                // Hides the count, discount, sales and divider views that this list does not use.
                holder.getView(R.id.tv_chapter_count).setVisibility(View.GONE);
                holder.getView(R.id.tv_full_jian).setVisibility(View.GONE);
                holder.getView(R.id.vertical_class_item_salecount).setVisibility(View.GONE);
                holder.getView(R.id.view_line).setVisibility(View.GONE);
                holder.setText(R.id.vertical_class_item_speakername,"主讲人：" + ChapterPackgerActivity.this.speaker);
                holder.setText(R.id.vertical_class_item_course_title,courseInfo.getCoursename());

                ImageUtils.loadClassImage(mContext, courseInfo.getCourseimgurl(), ((ImageView)holder.getView(R.id.vertical_class_item_icon)));

                // Either access value gives the same row: coursetype 1 shows rl_listen and hides
                // the price, and any other type shows activityprice, e.g. 19 becomes "¥ 19".
                if(coursePackage.getAccess() == -1) {
                    if (courseInfo.getCoursetype() == 1) {
                        holder.getView(R.id.vertical_class_item_price).setVisibility(View.GONE);
                        holder.getView(R.id.rl_listen).setVisibility(View.VISIBLE);

                    }else{
                        holder.getView(R.id.vertical_class_item_price).setVisibility(View.VISIBLE);
                        holder.setText(R.id.vertical_class_item_price,String.format("¥ %s", courseInfo.getActivityprice()));
                        holder.getView(R.id.rl_listen).setVisibility(View.GONE);
                    }
                }else if(courseInfo.getCoursetype() == 1){
                    holder.getView(R.id.vertical_class_item_price).setVisibility(View.GONE);
                    holder.getView(R.id.rl_listen).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.vertical_class_item_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.vertical_class_item_price,String.format("¥ %s", courseInfo.getActivityprice()));
                    holder.getView(R.id.rl_listen).setVisibility(View.GONE);
                }


            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                CoursePackageDetailsBean.CourseInfoBean bean = courseList.get(position);
                int pagerType = bean.getCoursetype();
                int id = bean.getId();
                // Every course opens the detail screen with its type, 0 and its id; unlike the
                // chapter list, there is no test, audio or video branch.
                ActivityNavigator.startClassDetails(ChapterPackgerActivity.this,pagerType,0,id);

            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}

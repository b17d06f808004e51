/*
 * Shows the chapters of one course in a RecyclerView, parsed with Gson from the "chapter" intent
 * extra, and routes a tapped chapter to a test, detail, audio or video screen. The header's call
 * button becomes an order icon, and call() uses it to reverse the list in place. A second header
 * view opens chapter search for the course id. The adapter and the click listener both index
 * chapterList, taken from the parsed CourseDetailsBean in onCreate, so call() reorders that same
 * bean's list.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.ImageUtils;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterActivity extends  BaseActivity {

    private RecyclerView recyclerView;
    private CommonAdapter<CourseDetailsBean.ChapterlistBean> adapter;
    private CourseDetailsBean courseDetails;
    /**
     * Raw JSON passed in by the launching screen; it is parsed once in onCreate.
     */
    private String chapterJson;
    /**
     * Speaker name from the intent, shown on every row after the same prefix.
     */
    private String speaker;
    private List<CourseDetailsBean.ChapterlistBean> chapters = new ArrayList<>();
    private TextView searchView;
    /**
     * call() toggles it between 1 and 2 on each tap, starting at 1.
     */
    private int sortOrder = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        initHeader();

        recyclerView = findViewById(R.id.rc_chapter);
        setHeadTitle("章节列表");
        showCall();
        searchView = findViewById(R.id.head_title_Collection);
        callBtn.setVisibility(View.VISIBLE);
        // Text size 0 hides the button text so only the background icon shows; searchView gets the
        // same treatment below.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.order_class);
        searchView.setVisibility(View.VISIBLE);
        searchView.setTextSize(0);
        searchView.setBackgroundResource(R.mipmap.search_black);
        chapterJson = getIntent().getStringExtra("chapter");
        speaker = getIntent().getStringExtra("speaker");
        Gson gson = new Gson();
        // fromJson returns null for a missing extra, and the getChapterlist call on the next line
        // needs a parsed bean.
        courseDetails = gson.fromJson(chapterJson,CourseDetailsBean.class);
        final List<CourseDetailsBean.ChapterlistBean> chapterList = courseDetails.getChapterlist();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the course id converted to a string by concatenation, with 0 as the last
                // argument.
                ActivityNavigator.startSearchChapter(ChapterActivity.this,courseDetails.getCourseInfoEntity().getId()+"",0);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<CourseDetailsBean.ChapterlistBean>(this,R.layout.horizontal_class_item_new,chapterList) {
            @Override
            protected void convert(ViewHolder holder, CourseDetailsBean.ChapterlistBean bean, int position) {
                // The row layout carries count, discount, sales and divider views that this list
                // hides on every row.
                holder.getView(R.id.tv_chapter_count).setVisibility(View.GONE);
                holder.getView(R.id.tv_full_jian).setVisibility(View.GONE);
                holder.getView(R.id.vertical_class_item_salecount).setVisibility(View.GONE);
                holder.getView(R.id.view_line).setVisibility(View.GONE);
                holder.setText(R.id.vertical_class_item_speakername,"主讲人：" + ChapterActivity.this.speaker);
                holder.setText(R.id.vertical_class_item_course_title,bean.getChaptername());

                ImageUtils.loadClassImage(mContext, bean.getImgpath(), ((ImageView)holder.getView(R.id.vertical_class_item_icon)));

                // Both branches of the access check give the same row: chaptertype 1 shows
                // rl_listen and hides the price, and any other type shows the price as "¥ " plus
                // the value, e.g. 9.9 becomes "¥ 9.9".
                if(courseDetails.getAccess() == -1){
                    if(bean.getChaptertype() == 1){
                        holder.getView(R.id.vertical_class_item_price).setVisibility(View.GONE);
                        holder.getView(R.id.rl_listen).setVisibility(View.VISIBLE);
                    }else{
                        holder.getView(R.id.vertical_class_item_price).setVisibility(View.VISIBLE);
                        holder.setText(R.id.vertical_class_item_price,String.format("¥ %s", bean.getChapterprice()));
                        holder.getView(R.id.rl_listen).setVisibility(View.GONE);
                    }
                }else if(bean.getChaptertype() == 1){
                    holder.getView(R.id.vertical_class_item_price).setVisibility(View.GONE);
                    holder.getView(R.id.rl_listen).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.vertical_class_item_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.vertical_class_item_price,String.format("¥ %s", bean.getChapterprice()));
                    holder.getView(R.id.rl_listen).setVisibility(View.GONE);
                }


            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The position indexes chapterList directly, so it matches the row that convert
                // drew as long as the list is reordered in place and never replaced.
                CourseDetailsBean.ChapterlistBean bean = chapterList.get(position);
                int pagerType = bean.getChaptertype();
                int id = bean.getId();
                // A chapter with no video path opens the question screen with its id and 1,
                // whatever its type.
                if(TextUtils.isEmpty(bean.getVideopath())){
                    ActivityNavigator.startTestQuestions(ChapterActivity.this,id,1);
                }else {
                    // A chapter whose belongFlag is not 1 and whose type is not 1 opens the detail
                    // page; every other chapter goes straight to playback.
                    if (bean.getBelongFlag() != 1 && pagerType != 1) {
                        ActivityNavigator.startClassDetails(ChapterActivity.this, pagerType, 1, id);
                    } else {
                        // Only an exact lower-case or upper-case "mp3" in the path selects the
                        // audio player, e.g. "a/b.mp3" plays as audio while "a/b.Mp3" opens the
                        // video screen.
                        if (bean.getVideopath().contains("MP3") || bean.getVideopath().contains("mp3")) {
                            ActivityNavigator.startBackgroundPlayMP3(ChapterActivity.this, id);
                        } else {
                            ActivityNavigator.startClassDetailVideo(ChapterActivity.this, pagerType, 1, id, "", 0);
                        }
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
    // Reverses the chapter order
    @Override
    protected void call() {
        super.call();
        // The flag flips on every tap, even when the list is empty and nothing is reversed.
        if (sortOrder == 1){
            sortOrder = 2;
        }else{
            sortOrder = 1;
        }
        if(courseDetails != null){
            if (courseDetails.getChapterlist() != null && courseDetails.getChapterlist().size() > 0){
                // Reverses the list in place and then asks the adapter to rebind all rows; a null
                // or empty chapter list is left untouched.
                Collections.reverse(courseDetails.getChapterlist());
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Hosts the downloads screen: a ViewPager with a finished tab and an in-progress tab, each backed
 * by its own fragment, plus a header button and a storage-usage line. The header button's text
 * works as a small state machine (编辑, 取消, 删除), and each step is forwarded to the fragment on the
 * current tab. Leaving a tab resets the button and cancels that tab's edit mode. EventBus events
 * refresh the usage line and switch the button between 删除 and 取消 as the selection changes.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.IntEvent;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.UrlListEvent;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StoragePaths;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.AlreadyDownloadFragment;
import com.gardario.haofangfa.view.fragment.DownloadingFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载界面
 */
public class DownloadActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Fragment that receives the header button actions; onTabSelected keeps it in step with the
     * visible tab.
     */
    private Fragment currentFragment;
    private TextView storageSizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        MobclickAgent.onEvent(this,"GF_downloaded");
        pageName="我的缓存界面";
        initView();
        initData();

    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.download_ac_tb);
        viewPager = (ViewPager) findViewById(R.id.download_ac_viewpager);
        storageSizeText = (TextView) findViewById(R.id.tv_size);
        initHeader();
        setHeadTitle("我的下载");
        showCall();
        setCallTitle("编辑");
        // This is paired with unregister(this) in onDestroy; the @Subscribe methods below rely on it.
        EventBus.getDefault().register(this);
        updateStorageSize(storageSizeText);
        LogUtils.logDebug("FileHelper.DOWNLOAD_VIDEO_PATH_0 = " + FileUtil.VIDEO_DIR);
    }

    /**
     * Reads directory sizes on the calling thread. It does nothing if the view is null or no path
     * is found. One path gives a single line for internal storage, and two paths add the second
     * card; any paths beyond the second are not shown.
     */
    private void updateStorageSize(TextView storageSizeText) {
        ArrayList<String> paths = StoragePaths.getInstance().getPaths();
        if (storageSizeText != null&&paths.size()>0) {
            // Each line shows the size of that card's haofangfa/video folder, VIDEO_DIR on the
            // internal one. Each capacity comes from the path cut before "Android", e.g.
            // "/storage/emulated/0/Android/data/x" gives "/storage/emulated/0/".
            if(paths.size()>1 ){
                storageSizeText.setText("内置存储卡-已占用："+FileUtil.formatFileSize(FileUtil.getDirSize(new File(FileUtil.VIDEO_DIR)))+" / "+ FileUtil.getStorageSize(paths.get(0).split("Android")[0])+"外置存储卡-已占用："+FileUtil.formatFileSize(FileUtil.getDirSize(new File(paths.get(1), "haofangfa/video")))+"/"+FileUtil.getStorageSize(paths.get(1).split("Android")[0]));

            }else{
                storageSizeText.setText("已占用："+FileUtil.formatFileSize(FileUtil.getDirSize(new File(FileUtil.VIDEO_DIR))) +" / " + FileUtil.getStorageSize(paths.get(0).split("Android")[0]));
            }
        }

    }

    private void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("已完成");
        titles.add("下载中");
        fragments.add(new AlreadyDownloadFragment());
        fragments.add(new DownloadingFragment());
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit equal to the page count (2) keeps both fragments alive off screen, so switching
        // tabs does not rebuild them and cancel() on the tab being left reaches a created
        // fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is added after setupWithViewPager has already selected tab 0, so the first
        // fragment has to be set here by hand.
        currentFragment = fragments.get(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentFragment = fragments.get(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab drops its edit mode, so the button goes back to 编辑 for the tab now
                // shown.
                callBtn.setText("编辑");
                // Only these two fragment types are in the list, so anything that is not an
                // AlreadyDownloadFragment is cast to DownloadingFragment.
                if(fragments.get(tab.getPosition()) instanceof AlreadyDownloadFragment){
                    ((AlreadyDownloadFragment)fragments.get(tab.getPosition())).cancel();
                }else {
                    ((DownloadingFragment)fragments.get(tab.getPosition())).cancel();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    protected void call() {
        super.call();
        if(currentFragment instanceof AlreadyDownloadFragment){ //已完成界面
            if(callBtn.getText().equals("编辑")){
                callBtn.setText("取消");
                ((AlreadyDownloadFragment)currentFragment).edit();
            }
            else if(callBtn.getText().equals("删除")){
                callBtn.setText("编辑");
                ((AlreadyDownloadFragment)currentFragment).del();
            }else if(callBtn.getText().equals("取消")){
                callBtn.setText("编辑");
                ((AlreadyDownloadFragment)currentFragment).cancel();
            }

        }else {//正在下载界面
			if(callBtn.getText().equals("编辑")){
				callBtn.setText("取消");
				((DownloadingFragment)currentFragment).edit();
			}
			else if(callBtn.getText().equals("删除")){
				callBtn.setText("编辑");
				((DownloadingFragment)currentFragment).del();
			}else if(callBtn.getText().equals("取消")){
				callBtn.setText("编辑");
				((DownloadingFragment)currentFragment).cancel();
			}
        }

    }
    //刷新已占用空间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadData(IntEvent downloadCount){
        // Each download change re-reads the occupied size and redraws the usage line.
        updateStorageSize(storageSizeText);
    }
    //刷新已占用空间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent downloadCount){
        updateStorageSize(storageSizeText);
    }
    //有选中项时显示删除，否则显示取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delEvent(UrlListEvent delEvent){
        // Posted as the selection changes; a non-empty URL list means at least one item is chosen
        // for deletion.
        if(delEvent.getUrls().size()>0){
            setCallTitle("删除");
        }else{
            setCallTitle("取消");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}

/*
 * Shows a swipeable full-screen gallery of image URLs passed in the starting intent, with a
 * position counter, saving of the shown image to local storage, and deletion through the view
 * model. initViews reads the intent extras and wires the buttons; initViewPager then builds the
 * pager from that list. The shared fields position and currentUrl track the visible page and are
 * read by the save and delete actions. Downloads run on a worker thread and report back through
 * resultHandler. Delete results arrive in loadSuccess, which trims the list and rebuilds the
 * pager.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.eventbusbean.ListPositionBusEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.BrowsePhotoView;
import com.gardario.haofangfa.widget.HackyViewPager;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.photoview.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 相片查看
 */
public class BrowseImageActivity extends BaseActivity<MyViewModel> implements LoadStateListener {

    private HackyViewPager viewPager;
    private TextView saveButton;
    private TextView picPositionText;
    /**
     * 删除指定图片
     */
    private ImageView deleteButton;
    private ImagePagerAdapter adapter;
    /**
     * 图片数据
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * 当前图片位置
     */
    private int position = 0;
    /**
     * Address of the page on screen; the save button downloads this value, so it is updated
     * whenever the page changes or a deletion shifts the list.
     */
    private String currentUrl = "";
    private String saveDir = "";

    /**
     * ID
     */
    private int itemId;

    /**
     * 权限级别
     */
    private int permissionLevel;

    /**
     * 图片类型，3 时不显示删除按钮
     */
    private int mediaType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_image_activity);
        // The permission request is asynchronous, so the views below are built whether or not it
        // has been granted yet.
        requestStoragePermission();

        // initViews must run first: it loads imageUrls and position from the intent, which
        // initViewPager reads straight away.
        initViews();
        initViewPager();

        saveDir =  FileUtil.IMG_DIR;
        File saveFileDir = new File(saveDir);
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }
    }


    /**
     * Asks for the storage group only when it is not already granted. A grant needs no action
     * here; a permanent denial shows a toast and opens the settings page for those permissions.
     */
    public void requestStoragePermission() {
        //检查存储权限是否被授权
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)){
            XXPermissions.with(this)
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                XXPermissions.startPermissionActivity(BrowseImageActivity.this, permissions);
                            }
                        }
                    });
        }
    }

    public void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        saveButton = (TextView) findViewById(R.id.jyb_save);
        picPositionText = (TextView) findViewById(R.id.pic_position);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);

        // The pager setup requires a non-empty "imgs" list and a "position" inside it, because
        // initViewPager indexes the list directly.
        imageUrls = getIntent().getStringArrayListExtra("imgs");
        position = getIntent().getIntExtra("position",0);
        itemId = getIntent().getIntExtra("id",0);
        // A missing "type" defaults to 1, which also selects the first delete call below.
        mediaType = getIntent().getIntExtra("type", 1);
        permissionLevel = AppPreferences.getCommentManager(this);

        // The delete button is shown only when mediaType is not 3 and the stored permission level
        // equals 1; every other combination hides it.
        if (mediaType == 3) {
            deleteButton.setVisibility(View.GONE);
        } else {
            if (permissionLevel == 1){
                deleteButton.setVisibility(View.VISIBLE);
            }else{
                deleteButton.setVisibility(View.GONE);
            }
        }

        mViewModel.setUiListener(this);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 the write permission is checked at click time; if the check throws,
                // the click is dropped with no message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasPermission;
                    try {
                        hasPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } catch (RuntimeException e) {
                        return;
                    }
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showShortToast("保存失败,未获取读写文件的权限");
                        return;
                    }
                }

                // The file name is the current time in milliseconds plus an extension chosen from
                // the URL, e.g. a ".gif" URL at time 123456 gives "123456.gif", and anything else
                // gives "123456.jpg".
                final String userId = System.currentTimeMillis() + "";
                final String fileName = userId + (currentUrl.endsWith(".gif") ? ".gif" : ".jpg");
                // The network download must stay off the main thread; any exception ends here in a
                // printed stack trace, with no toast shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveImage(currentUrl, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });


        /** 点击删除照相*/
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChoiceDialog.Builder(BrowseImageActivity.this)
                        .setContent("确认要删除该内容吗？删除后将无法恢复哦~")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // Guards the index so that a stale position cannot read past the
                                // end of the list.
                                if (imageUrls.size() > position){
                                    LogUtils.logDebug("imgs.size() = " + imageUrls.size() + "  ,  position = " + position + " url = " + imageUrls.get(position));

                                    // mediaType 1 uses getDeleteImg and every other value uses
                                    // getDeleteLingduImg; both send the item id as text and the
                                    // current image URL, and the result comes back through
                                    // loadSuccess or loadFailure.
                                    if (mediaType == 1) {
                                        mViewModel.getDeleteImg(itemId+"", imageUrls.get(position));
                                    } else {
                                        mViewModel.getDeleteLingduImg(itemId+"", imageUrls.get(position));
                                    }
                                }
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                        .setCancelableOnTouchOutside(true)
                        .create()
                        .show();

            }
        });


    }

    /**
     * 保存网络图片到本地；
     *
     * @param urlString
     * @param filename
     * @throws Exception
     */
    public void saveImage(String urlString, final String filename) throws Exception {
        // An empty URL gives no download and no toast.
        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        // The stored address is passed through ImageUtils.buildImageUrl before it is requested.
        String url = ImageUtils.buildImageUrl(this, urlString);
        URL url2 = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) url2
                .openConnection();
        conn.setRequestMethod("GET");
        // Waits up to 6 × 1000 = 6000 ms to connect; only HTTP 200 counts as success, and any
        // other status sends message -1.
        conn.setConnectTimeout(6 * 1000);
        if (conn.getResponseCode() == 200) {
            InputStream inputStream = conn.getInputStream();
            byte[] btImg = readBytes(inputStream);
            // The path is the plain string join of saveDir and the file name.
            File fileImg = new File(saveDir + filename);
            FileOutputStream fops = new FileOutputStream(fileImg);
            fops.write(btImg);
            fops.close();

            // 把图片保存后声明这个广播事件通知系统相册有新图片到来
            try {
                // Adds a copy to the system image store; a missing file is only logged, so the
                // scan broadcast and the success message still follow.
                MediaStore.Images.Media.insertImage(getContentResolver(), fileImg.getAbsolutePath(), filename, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Intent scannerIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileImg));
            sendBroadcast(scannerIntent);

            // The result goes through the handler so the toast is shown on the main thread, not on
            // the download thread.
            Message message = resultHandler.obtainMessage();
            message.what = 0;
            message.obj = saveDir + filename;
            resultHandler.sendMessage(message);

        } else {
            Message message = resultHandler.obtainMessage();
            message.what = -1;
            resultHandler.sendMessage(message);
        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, then closes both streams and
     * returns all collected bytes.
     */
    private byte[] readBytes(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bops = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            bops.write(buffer, 0, len);
        }
        bops.close();
        inStream.close();
        return bops.toByteArray();
    }


    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main looper. what 0 means saved and -1 means HTTP failure.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 成功
                    msg.obj.toString();
                    ToastUtil.showShortToast("图片已保存");
                    break;
                case -1: // 失败
                    ToastUtil.showShortToast("保存失败");
                    break;
            }
        }
    };


    /**
     * setCurrentItem uses the index from the intent, and currentUrl and the counter are set to
     * match, e.g. position 0 of 5 images shows "1/5".
     */
    public void initViewPager() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        currentUrl = imageUrls.get(position);
        picPositionText.setText(position+1 + "/" + imageUrls.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Keeps position, currentUrl and the counter in line with the page the user swipes to.
            public void onPageSelected(int arg0) {
                BrowseImageActivity.this.position = arg0;
                BrowseImageActivity.this.currentUrl = imageUrls.get(BrowseImageActivity.this.position);
                picPositionText.setText(BrowseImageActivity.this.position+1 + "/" + imageUrls.size());
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }



    /**
     * 删除图片成功
     *
     * @param bean
     */
    @Override
    public void loadSuccess(int type, Object bean) {
        // Type 276 posts the event with 1 and type 277 with 2; apart from that and a debug log,
        // both branches do the same work.
        if (type == 276){
            if (bean instanceof SimpleBean){
                ToastUtil.showShortToast("删除成功");
                // The event is posted before removal, so it carries the list size before deletion
                // together with the deleted index.
                EventBus.getDefault().post(new ListPositionBusEvent(imageUrls.size(), 1, position));

                // Removal shifts later images down one index. With 5 images and position 2, the
                // image formerly at 3 becomes current. With position 4, nothing is left at index
                // 4, so currentUrl is not reassigned.
                imageUrls.remove(position);
                refreshAdapter();
                if (position < imageUrls.size()) {
                    currentUrl = imageUrls.get(position);
                }
                LogUtils.logDebug("success position = " + position);
                // The gallery closes once the last image has been deleted.
                if (imageUrls.size() <= 0){
                    finish();
                }
            }
        }else  if (type == 277) {
            if (bean instanceof SimpleBean){
                ToastUtil.showShortToast("删除成功");
                EventBus.getDefault().post(new ListPositionBusEvent(imageUrls.size(), 2, position));
                imageUrls.remove(position);
                refreshAdapter();
                if (position < imageUrls.size()) {
                    currentUrl = imageUrls.get(position);
                }
                if (imageUrls.size() <= 0){
                    finish();
                }
            }
        }
    }


    /**
     * 删除图片失败
     *
     * @param type  网络请求类型
     * @param error
     */
    @Override
    public void loadFailure(int type, String error) {
        // Shows the error text returned for any failed request type.
        ToastUtil.showShortToast(error);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        public int getCount() {
            // A null list gives zero pages instead of an exception.
            return imageUrls == null ? 0 : imageUrls.size();
        }


        @Override
        public int getItemPosition(Object object) {
            // The counter is refreshed here because notifyDataSetChanged calls this for each page;
            // POSITION_NONE makes the pager destroy and rebuild every page, so pages follow the
            // shortened list.
            picPositionText.setText(position+1 + "/" + imageUrls.size());
            return POSITION_NONE;
        }

        /**
         * Builds each page from its own layout; this position parameter hides the activity field
         * of the same name.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageUrls.get(position);
            LogUtils.logDebug("instantiateItem = " + url + "  , pos = " + position);
            View imageLayout = LayoutInflater.from(BrowseImageActivity.this).inflate(R.layout.browse_image_view, null);
            BrowsePhotoView imageView = (BrowsePhotoView) imageLayout.findViewById(R.id.photo_view);
            // A tap on the photo or outside it closes the gallery.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }

                @Override
                public void onOutsidePhotoTap() {
                    finish();
                }
            });
            // A URL containing "storage" is loaded directly by Glide; any other URL goes through
            // ImageUtils.loadClassImage.
            if (url.contains("storage")){
                Glide.with(BrowseImageActivity.this)
                        .load(url)
                        .into(imageView);
            }else {
                ImageUtils.loadClassImage(BrowseImageActivity.this, url, imageView);
            }

            ((ViewPager) container).addView(imageLayout, 0);
            return imageLayout;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }


        /**
         * Pages are matched by identity, since instantiateItem returns the inflated layout itself
         * as the page key.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the pages whenever the activity comes back to the front.
        refreshAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // For request code 0 with the first result granted, the save directory is created if
            // it is still missing.
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File saveFileDir = new File(saveDir);
                    if (!saveFileDir.exists()) {
                        saveFileDir.mkdirs();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Does nothing when the list is null or empty, or before the adapter exists, so it is safe to
     * call from onResume and after deletions.
     */
    public void refreshAdapter(){
        if (imageUrls != null && imageUrls.size()>0){
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }



}

/*
 * Screen where the user enters a title, attaches either images or one recorded video, and submits
 * them. Each file is uploaded to Alibaba Cloud OSS using temporary STS credentials, and then a
 * JSON record is posted through the view model. onCreate asks the view model for a remark config
 * and for the credentials; their answers come back in loadSuccess with states 260 and 262. The
 * grid is driven by bookList, where a urlType 0 item is the "add" tile. Taps go through a
 * permission check to onPickItem, which uses pickMode to open the type chooser, the recorder or
 * the image selector, or to play the video. Picker results land in onActivityResult. Submitting
 * uploads every real item, and upload callbacks on worker threads share imageList under the
 * activity lock until the final record is posted; state 263 then closes the screen or reports
 * failure.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ReadBookUpBean;
import com.gardario.haofangfa.bean.ReadBookUpRemarkBean;
import com.gardario.haofangfa.bean.ReadBookUpRequestBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.record.utils.RecordConfig;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.videolist.VideoListView;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.UploadTypePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书分享
 */
public class ReadBookUpActivity extends BaseFragmentActivity<BookMarkViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * bookList is the adapter's own backing list, so every change to it must be followed by
     * notifyDataSetChanged. Items use urlType 0 for the add tile, 1 for a local image path and 2
     * for a local video path.
     */
    private RecyclerView recyclerView;
    private TextView tvContent, tvGoUp;
    private EditText etUp;
    private RelativeLayout rlTotal;
    private List<ReadBookUpBean> bookList;
    private CommonAdapter<ReadBookUpBean> adapter;

    /**
     * pickMode is 0 before a type is chosen, 1 for video and 2 for images. It is set in showPicker
     * and reset to 0 whenever the grid falls back to only the add tile.
     */
    private int pickMode = 0;
    /**
     * Always set to bookList.size() - 1 after a change. While the add tile sits last, this equals
     * the number of picked images, e.g. 3 images plus the tile gives 3. It is sent to the image
     * selector as "exist".
     */
    private int lastIndex;
    private ArrayList<String> selectedImages;
    private Bitmap frameBitmap;//视频首帧图片
    /**
     * courseId comes from the "id" intent extra. filePrefix comes from the STS response and starts
     * every object name.
     */
    private String courseId, filePrefix;
    /**
     * Stays null until state 262 arrives. uploadFile does nothing while it is null.
     */
    private ReadBookUpSTSBean.DataBean.CredentialsBean credentials;
    private List<ReadBookUpRequestBean.ImgListBean> imageList;//用于上传返回的url的size
    /**
     * One options object, reused for every image's bounds decode.
     */
    private BitmapFactory.Options decodeOptions;

    /**
     * videoListView is a surface shown as an overlay inside rlTotal during playback. player is the
     * application-wide video player.
     */
    private VideoListView videoListView;
    private AliPlayer player;
    /**
     * Default limit. Replaced by the server's image upload count in loadSuccess state 260.
     */
    private int maxSelectCount = 9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book_up);
        pageName = "读书分享";
        initHeader();
        setHeadTitle("读书分享");

        courseId = getIntent().getStringExtra("id");
        initViews();
        initAdapter();
        loadData();
        initPlayer();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycle);
        tvContent = findViewById(R.id.tv_content);
        tvGoUp = findViewById(R.id.tv_go_up);
        etUp = findViewById(R.id.et_up);
        rlTotal = findViewById(R.id.rl_total);

        // Submit handler: it validates the input, then starts one asynchronous upload per real
        // grid item.
        tvGoUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(etUp.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入标题");
                    return;
                }
                // A leading add tile means nothing has been picked, since onActivityResult removes
                // the leading tile as soon as any media is added.
                if (bookList.get(0).getUrlType() == 0) {
                    ToastUtil.showShortToast("请选择图片或视频");
                    return;
                }
                // Cleared under the same lock the upload callbacks use when appending, so a new
                // batch starts counting from zero.
                synchronized (ReadBookUpActivity.this) {
                    imageList.clear();
                }
                showLoadingDialog(ReadBookUpActivity.this);
                // Taken once before the loop, so all items of one submit share the same base time.
                long submitTime = System.currentTimeMillis();
                //上传到oss
                for (int i = 0; i < bookList.size(); i++) {
                    // The add tile has no file and is skipped.
                    if (bookList.get(i).getUrlType() != 0) {
                        LogUtils.logDebug("getUrlType");
                        // pickMode decides the extension and uploadType for every item: 1 for
                        // video, 2 for images.
                        if (pickMode == 1) {
                            LogUtils.logDebug("视频");
                            // The object name is the server-given prefix, the submit time in
                            // milliseconds offset by the item index, the user id, and a "-2"
                            // suffix with the extension.
                            uploadFile(filePrefix + (submitTime + i) + "-" + AppDataDao.getInstance().getUserId() + "-2.mp4", bookList.get(i).getUrl(), 1);
                        } else {
                            LogUtils.logDebug("图片");
                            uploadFile(filePrefix + (submitTime + i) + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg", bookList.get(i).getUrl(), 2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Results of both requests arrive in loadSuccess, as state 260 for the remark and state 262
     * for the credentials. The status-layout retry callbacks call this method again.
     */
    private void loadData() {
        mViewModel.getReadBookUpRemark();
        mViewModel.getReadBookUpSTS(courseId);
        imageList = new ArrayList<>();
        decodeOptions = new BitmapFactory.Options();
        videoListView = new VideoListView(this);
        // Tapping the playing video removes the overlay and stops the player.
        videoListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTotal.removeView(videoListView);
                player.stop();
            }
        });
    }


    private void initAdapter() {
        // The grid starts with just the add tile.
        bookList = new ArrayList<>();
        bookList.add(createItem("", 0, false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CommonAdapter<ReadBookUpBean>(this, R.layout.activity_read_book_up_image_item, bookList) {
            @Override
            protected void convert(ViewHolder hold, final ReadBookUpBean readBookUpBean, final int position) {
                ImageView iv = hold.getView(R.id.iv_icon);
                ImageView ivClose = hold.getView(R.id.iv_close);
                ImageView ivPlay = hold.getView(R.id.iv_play);
                // The tile is drawn according to urlType: the add icon, the image file, or the
                // video frame with a play badge.
                if (readBookUpBean.getUrlType() == 0) {
                    iv.setImageResource(R.mipmap.pic_add);
                    ivPlay.setVisibility(View.GONE);
                } else if (readBookUpBean.getUrlType() == 1) {
                    // The url holds a local filesystem path, so the file scheme is prefixed for
                    // Glide.
                    Glide.with(ReadBookUpActivity.this).load("file://" + readBookUpBean.getUrl()).into(iv);
                    ivPlay.setVisibility(View.GONE);
                } else if (readBookUpBean.getUrlType() == 2) {
                    // The video tile uses the frame grabbed in onActivityResult; if no frame was
                    // extracted, the image is left unset.
                    if (frameBitmap != null) {
                        iv.setImageBitmap(frameBitmap);
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                }
                // Only real items, created with isClose true, show the remove button.
                if (readBookUpBean.isClose()) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at its bound position, then repairs the add tile and
                        // pickMode.
                        bookList.remove(position);
                        // Removing the last real item, such as the single video, restores the add
                        // tile and resets pickMode, so the next tap shows the type chooser again.
                        if (bookList.size() == 0) {
                            bookList.add(createItem("", 0, false));
                            pickMode = 0;
                        } else {
                            // A full grid of 9 images has no add tile. After one is removed, size
                            // 8 with an image last gets the tile back, giving 8 images plus the
                            // add tile.
                            if (bookList.size() > 0 && bookList.size() == 8 && bookList.get(bookList.size() - 1).getUrlType() != 0) {
                                bookList.add(createItem("", 0, false));
                            }
                            if (bookList.size() == 1 && bookList.get(0).getUrlType() == 0) {
                                pickMode = 0;
                            }
                            lastIndex = bookList.size() - 1;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                KeyboardUtils2.hideKeyboard(ReadBookUpActivity.this);
                // Below API 23 there are no runtime permissions, so picking starts directly.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    onPickItem(position);
                } else {
                    checkPermissionThenPick(position);
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void initPlayer() {
        player = ECApplication.getInstance().getVideoAliPlayer();
        // The player's output follows the overlay's surface: it is attached when the surface is
        // created and detached when it is destroyed.
        videoListView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (player != null) {
                    player.setDisplay(surfaceHolder);
                    // Redraws so the current frame appears on the newly attached surface.
                    player.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (player != null) {
                    // Detaches the display so the player stops drawing to a surface that is going
                    // away.
                    player.setDisplay(null);
                }
            }
        });
    }

    private void playVideo(String url) {
        if (player != null) {
            LogUtils.logDebug("url = " + url);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            // Auto-play is turned on, and start is also called after prepare.
            player.setAutoPlay(true);
            player.setDataSource(urlSource);
            player.prepare();
            player.start();

        }
        // Adding the view to the layout creates its surface, which fires surfaceCreated and binds
        // the player's display.
        rlTotal.addView(videoListView);

    }

    /**
     * Builds a new OSS client for each file from the STS credentials and uploads asynchronously.
     * It does nothing if the credentials have not arrived yet.
     */
    private void uploadFile(String fileName, String filePath, int uploadType/*1 视频  2  图片*/) {

        if (credentials != null) {
            String endpoint = credentials.getEndpoint();

            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
            // The object key is fileName inside the bucket from the credentials, and the body is
            // read from the local filePath.
            PutObjectRequest put_Object_Request = new PutObjectRequest(credentials.getBucket(), fileName, filePath);

            put_Object_Request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    //这里填写进度的回调方法
                    //currentSize 当前的进度
                    //totalSize 总共的进度
                }
            });

            oss.asyncPutObject(put_Object_Request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // A video needs no further bookkeeping, so it is posted at once. The record's
                    // upload type is 2 for video and 1 for images, the reverse of this method's
                    // uploadType parameter.
                    if (uploadType == 1) {
                        ReadBookUpRequestBean bean = new ReadBookUpRequestBean();
                        bean.setCourseId(courseId);
                        bean.setOssUrl(fileName);
                        bean.setTitle(etUp.getText().toString().trim());
                        bean.setUploadType(2);
                        LogUtils.logDebug("视频成功  = " + JsonUtils.toJson(bean));
                        mViewModel.getReadBookUp(JsonUtils.toJson(bean));
                    } else {

                        // Several image callbacks can finish at once on worker threads, so
                        // appending and the completion check run under the activity lock.
                        synchronized (ReadBookUpActivity.this) {
                        // Reads only the image dimensions without decoding pixels. The options
                        // object is shared by every upload callback, which hold the activity lock here.
                        decodeOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, decodeOptions);
                        int imageWidth = decodeOptions.outWidth;
                        int imageHeight = decodeOptions.outHeight;
                        ReadBookUpRequestBean.ImgListBean listBean = new ReadBookUpRequestBean.ImgListBean();
                        listBean.setImgWidth(imageWidth);
                        listBean.setImgHeight(imageHeight);
                        listBean.setImgUrl(fileName);
                        // Entries are appended in completion order, which may differ from grid
                        // order.
                        imageList.add(listBean);
                        LogUtils.logDebug("图片成功 size111  =  mImageList.size() = " + imageList.size() + "   , mList.size() = " + bookList.size());
                        // With a trailing add tile, the target is the grid size minus one, e.g. 3
                        // images plus the tile gives size 4, so posting happens when imageList
                        // reaches 3.
                        if (bookList.size() > 0 && imageList.size() == bookList.size() - 1) {
                            //有一张图片是占位，没有上传
                            if (bookList.get(bookList.size() - 1).getUrlType() == 0) {
                                ReadBookUpRequestBean bean = new ReadBookUpRequestBean();
                                bean.setCourseId(courseId);
                                bean.setTitle(etUp.getText().toString().trim());
                                bean.setUploadType(1);
                                bean.setImgList(imageList);
                                LogUtils.logDebug("图片成功  小于9张图 = " + JsonUtils.toJson(bean));
                                mViewModel.getReadBookUp(JsonUtils.toJson(bean));
                            }
                        } else {
                            // A full grid has no add tile, so all items count, e.g. 9 images are
                            // posted when imageList reaches 9. Under the lock the count rises one
                            // at a time, so only one callback sees equality and posts.
                            if (imageList.size() == bookList.size()) {
                                ReadBookUpRequestBean bean = new ReadBookUpRequestBean();
                                bean.setCourseId(courseId);
                                bean.setTitle(etUp.getText().toString().trim());
                                bean.setUploadType(1);
                                bean.setImgList(imageList);
                                LogUtils.logDebug("图片成功  等于9张图片 = " + JsonUtils.toJson(bean));
                                mViewModel.getReadBookUp(JsonUtils.toJson(bean));
                            }
                        }
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    // Any single failed upload dismisses the loading dialog (on the main thread: this
                    // callback runs on the upload's thread). The uploads that succeeded stay in imageList.
                    runOnUiThread(() -> {
                        dismissLoadingDialog();
                        ToastUtil.showShortToast("上传失败，请重试");
                    });
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 is the image selector opened from showPicker and onPickItem. Its
        // "outputList" extra holds the chosen file paths.
        if (resultCode == RESULT_OK && requestCode == 66) {
            selectedImages = (ArrayList<String>) data.getSerializableExtra("outputList");
            try {
                // Both the leading tile (initial state) and the trailing tile (after earlier
                // picks) are removed, so new images follow the existing ones and exactly one tile
                // is added back at the end.
                if ((bookList.size() > 0 && bookList.get(0).getUrlType() == 0)) {
                    bookList.remove(0);
                }
                if ((bookList.size() > 0 && bookList.get(bookList.size() - 1).getUrlType() == 0)) {
                    bookList.remove(bookList.size() - 1);
                }
                for (int i = 0; i < selectedImages.size(); i++) {
                    bookList.add(createItem(selectedImages.get(i), 1, true));
                }
                // The add tile returns only below 9 items, e.g. 4 existing plus 5 new gives 9 with
                // no tile.
                if (bookList.size() > 0 && bookList.size() < 9) {
                    bookList.add(createItem("", 0, false));
                }
                lastIndex = bookList.size() - 1;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == 68) {

            // Request code 68 carries the recorded video's local path in the "videoPath" extra.
            String videoPath = data.getStringExtra("videoPath");
            LogUtils.logDebug("videoPath = " + videoPath);
            // The add tile is removed and not put back, so after a recording the grid holds only
            // the video.
            if (bookList.size() > 0 && bookList.get(0).getUrlType() == 0) {
                bookList.remove(0);
            }
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            // MediaMetadataRetriever takes this time in microseconds. With OPTION_CLOSEST_SYNC it
            // returns the sync frame nearest the start.
            long time = 3;
            // Set before createItem so the new video item can carry the frame.
            frameBitmap = mmr.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            bookList.add(createItem(videoPath, 2, true));

            adapter.notifyDataSetChanged();
        }
    }

    public ReadBookUpBean createItem(String url, int urlType, boolean isClose) {
        ReadBookUpBean readBookUpBean = new ReadBookUpBean();
        readBookUpBean.setUrl(url);
        readBookUpBean.setUrlType(urlType);
        readBookUpBean.setClose(isClose);
        // Only video items get the frame, and only if one has already been extracted.
        if (frameBitmap != null && urlType == 2) {
            readBookUpBean.setBitmap(frameBitmap);
        }
        return readBookUpBean;
    }

    public void showPicker() {

        UploadTypePopup uploadTypePopup = new UploadTypePopup(ReadBookUpActivity.this, new UploadTypePopup.UploadTypeListener() {
            @Override
            public void onTypeSelected(int position) {
                // The first option records a video; any other option opens the image selector.
                // pickMode is set as soon as a type is chosen, before any result arrives.
                if (position == 0) {
                    pickMode = 1;
                    ActivityNavigator.startVideoRecodingForResult(ReadBookUpActivity.this);
                } else {
                    pickMode = 2;
                    Intent intent = new Intent(ReadBookUpActivity.this, ImageSelectorActivity.class);
                    intent.putExtra("exist", lastIndex);
                    intent.putExtra("maxselectnum", maxSelectCount);
                    intent.putExtra("mode", 1);
                    // Uses request code 66 so the result reaches the image branch of
                    // onActivityResult.
                    startActivityForResult(intent, 66);
                    ReadBookUpActivity.this.overridePendingTransition(R.anim.in_from_bottom, 0);
                }
            }
        });
        uploadTypePopup.showBottom(R.layout.activity_read_book_up);
    }

    /**
     * check permission denied or not
     */
    public void checkPermissionThenPick(int position) {

        int hasWriteStoragePermission;
        try {
            // Only write access to external storage is checked. A RuntimeException from the check
            // shows a toast and stops the pick.
            hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (RuntimeException e) {
            Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }

        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            onPickItem(position);
        } else {

            // When write access is not granted, a dialog explains the need and then requests write
            // and read access with request code 0. The pick itself is not started here; a later
            // tap checks again.
            new ChoiceDialog.Builder(this)
                    .setContent("需要申请您的文件读写权限\n来实现图片上传的功能")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick() {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        }
                    })
                    .setCancelButton(getResources().getString(R.string.dialog_cancel),
                            null)
                    .setCancelable(true)
                    .create().show();

        }
    }

    private void onPickItem(int position) {
        if (pickMode == 0) {
            //显示上传练习和上传视频的选择弹窗
            showPicker();
        } else if (pickMode == 1) {
            // In video mode the add tile opens the recorder, and any other tile plays the video.
            if (bookList.get(position).getUrlType() == 0) {
                ActivityNavigator.startVideoRecodingForResult(ReadBookUpActivity.this);
            } else {
                if (bookList.size() > 0) {
                    // Pauses the application's other player before the recorded video plays.
                    if (ECApplication.getInstance().getAliPlayer() != null) {
                        ECApplication.getInstance().getAliPlayer().pause();
                    }
                    // Item 0 is played, since in video mode the grid holds only the video.
                    playVideo(bookList.get(0).getUrl());
                }
            }

        } else if (pickMode == 2) {
            // In image mode only the add tile opens the selector; taps on images do nothing.
            if (bookList.get(position).getUrlType() == 0) {
                Intent intent = new Intent(ReadBookUpActivity.this, ImageSelectorActivity.class);
                intent.putExtra("exist", lastIndex);
                intent.putExtra("maxselectnum", maxSelectCount);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 66);
                ReadBookUpActivity.this.overridePendingTransition(R.anim.in_from_bottom, 0);
            }

        }
    }

    @Override
    public void loadSuccess(int state, Object data) {

        // State 260 is the remark config. The video limit arrives in seconds and is stored in
        // milliseconds, e.g. 60 becomes 60000; the image count replaces maxSelectCount.
        if (state == 260) {
            if (data instanceof ReadBookUpRemarkBean) {
                ReadBookUpRemarkBean remarkBean = (ReadBookUpRemarkBean) data;
                tvContent.setText(remarkBean.getData().getRemark());
                RecordConfig.Companion.getInstance().setMaxDurationMs(remarkBean.getData().getVideoUploadMaxDurationSecond() * 1000);
                maxSelectCount = remarkBean.getData().getImgUploadMaxCount();
            }
        } else if (state == 262) {
            // State 262 supplies the OSS credentials and the object name prefix used on submit.
            if (data instanceof ReadBookUpSTSBean) {
                ReadBookUpSTSBean readBookUpSTS = (ReadBookUpSTSBean) data;
                credentials = readBookUpSTS.getData().getCredentials();
                filePrefix = readBookUpSTS.getData().getFileNamePrefix();

            }
        } else if (state == 263) {
            // State 263 answers the final record post. An errCode of 0 posts an empty
            // ReadBookUpBean on EventBus as a signal and closes the screen; any other code hides
            // the dialog and reports failure.
            if (data instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) data;
                if (simpleBean.getErrCode() == 0) {
                    ToastUtil.showShortToast("上传成功");
                    EventBus.getDefault().post(new ReadBookUpBean());
                    finish();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");
                }
            }
        }

    }

    @Override
    public void loadFailure(int status, String message) {
        // Any view model failure, including the remark and credential loads, shows the upload
        // failure message.
        dismissLoadingDialog();
        ToastUtil.showShortToast("上传失败，请重试");
    }

    @Override
    public void onEmptyChildClick(View view) {

        // Each status-layout retry re-issues the remark and credential requests.
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Stops the application-wide player, which keeps existing after this screen closes.
        super.onDestroy();
        if (player != null) {
            videoListView = null;
            player.stop();
        }
    }
}

/*
 * Walks the user through the photo-answer flow using a bundled example image in place of a camera
 * shot. On create it asks the view model for upload credentials, which loadSuccess stores. Tapping
 * the confirm button shows the example bitmap in the selection frame, saves it as a JPEG and
 * uploads it to OSS; the view model is then asked to cut the page into questions. For a full page,
 * the returned boxes become numbered, tappable selections, and each one fetches a streamed answer
 * by its question id. For a single page, the first box is cropped, uploaded again and answered by
 * its object key, and answers are rendered as Markdown with LaTeX in the bottom sheet.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIBean;
import com.gardario.haofangfa.bean.AIPhotoCutQuestionBean;
import com.gardario.haofangfa.bean.CameraPhotoUpSTSBean;
import com.gardario.haofangfa.http.ai.ChatClient;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.ImageSelectFrameView;
import com.gardario.haofangfa.widget.ThreeStateBottomSheetBehavior;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements LoadStateListener so the view model can report results through loadSuccess and
 * loadFailure once onCreate registers it.
 */
public class PhotoAnswerExampleActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {
    private TextView titleView;
    private ImageView imageView;
    private ImageView typeIconView;
    private ImageView sureView;
    private RelativeLayout cameraLayout;
    private ImageSelectFrameView frameView;
    private CoordinatorLayout bottomSheetLayout;
    private RecyclerView numRecycler;
    /**
     * Holds the 1-based labels for the horizontal list, one per coordinate box, filled in
     * loadSuccess. The adapter is bound to this same list, so it is changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<Integer> numbers;
    private CommonAdapter<Integer> numAdapter;
    private ImageView closeView;
    /**
     * Holds the temporary STS credentials from the type 334 reply and is null until that arrives.
     * Both upload methods do nothing while it is null.
     */
    private CameraPhotoUpSTSBean.DataBean.CredentialsBean credentials;
    /**
     * Goes in front of every uploaded object key; with prefix "p/", time 123 and user 7 the key is
     * "p/123-7-2.jpg".
     */
    private String fileNamePrefix;

    private TextView answerView;
    private Markwon markwon;

    /**
     * Holds the boxes from the cut-question reply, using only the first entry of each box's
     * coordinate list as its rectangle. An index into this list matches the same position in
     * numbers and the frame's rect index.
     */
    private List<AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean> coordinates;

    /**
     * Is 1 for full page and 2 for single page, read from the intent with 1 as the default. Other
     * values show the one-page example, but no branch handles them when the cut result arrives.
     */
    private int photoType;
    private String chapterId;
    /**
     * Is the position of the highlighted number once initialState is false.
     */
    private int selectedIndex = 0;
    /**
     * Stays true until a number item is tapped; while it is true the adapter highlights position 0
     * only and leaves other items' backgrounds untouched.
     */
    private boolean initialState = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_answer_example);
        mViewModel.setUiListener(this);
        photoType = getIntent().getIntExtra("photoType", 1);
        chapterId = getIntent().getStringExtra("chapterId");
        // initViews must run before initNumberList and the Markwon build below, because both use
        // views it looks up, including answerView's text size for LaTeX scaling.
        initViews();
        initNumberList();
        //请求相机上传图片的STS
        requestCameraAnswerSts();

        // Starts with the answer sheet collapsed; the confirm tap later makes it visible.
        collapseBottomSheet();

        mViewModel.setUiListener(this);

        //markdown
        markwon = Markwon.builder(this)
                // use html plugin
                .usePlugin(HtmlPlugin.create())
                .usePlugin(JLatexMathPlugin.create(answerView.getTextSize(), PhotoAnswerExampleActivity::configureLatex))
                .usePlugin(MarkwonInlineParserPlugin.create())
                .build();
    }

    /**
     * Enables inline LaTeX, so $$...$$ inside a line renders as a formula. This needs the inline
     * parser plugin that is also registered in onCreate, and it is why answers have each $ doubled
     * before rendering.
     */
    private static void configureLatex(JLatexMathPlugin.Builder builder) {
        builder.inlinesEnabled(true);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.iv_image);
        typeIconView = findViewById(R.id.iv_icon_type);
        sureView = findViewById(R.id.iv_sure);
        cameraLayout = findViewById(R.id.rl_one_camera);
        frameView = findViewById(R.id.drawFrameView);
        bottomSheetLayout = findViewById(R.id.coor_bottomSheetContent);
        numRecycler = findViewById(R.id.recy_num);
        answerView = findViewById(R.id.tv_answer);
        closeView = findViewById(R.id.iv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handles the confirm tap: it swaps the camera area for the selection frame and sheet,
        // shows the example bitmap for photoType, writes it to the cache directory as a JPEG and
        // uploads that file. The full-page frame is fixed, while the single-page frame can be
        // resized by the user.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = null;
                if (photoType == 1) {//全页
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.photo_answer_example_full_page_bg);
                    frameView.setSelectRectResizable(false);
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.photo_answer_example_one_page_bg);
                    frameView.setSelectRectResizable(true);
                }
                cameraLayout.setVisibility(View.GONE);
                frameView.setVisibility(View.VISIBLE);
                bottomSheetLayout.setVisibility(View.VISIBLE);
                if (bitmap != null) {
                    frameView.setImageBitmap(bitmap);
                }
                //获取图片，并剪切
                File file = new File(FileUtil.CACHE_DIR);
                // mkdirs makes the cache directory and any parents; if the directory already
                // exists it returns false and changes nothing.
                file.mkdirs();
                // Uses the millisecond time so names stay distinct between taps, for example
                // 123photo.jpg.
                String fileName = System.currentTimeMillis() + "photo.jpg";//图片名字
                File imageFile = new File(file, fileName);//将要保存图片的路径
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try {
                    FileOutputStream outStream = new FileOutputStream(imageFile);
                    // Writes the JPEG at quality 90 of 100; a write error is only printed, and the
                    // upload below still runs with this path.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                LogUtils.logDebug("file.getAbsolutePath() = " + imageFile.getAbsolutePath());
                // Builds an upload key that differs from the local name: the prefix, a fresh
                // timestamp, the user id and a -2.jpg suffix.
                if (imageFile.getAbsolutePath() != null) {
                    //上传图片到阿里云
                    uploadImage(fileNamePrefix + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg", imageFile.getAbsolutePath());
                }
            }
        });


    }

    //请求相机上传图片的STS
    private void requestCameraAnswerSts() {
        mViewModel.getCameraAnswerUpSTS();
    }

    //折叠掉bottomSheet
    private void collapseBottomSheet() {
        ThreeStateBottomSheetBehavior sheetBehavior = ThreeStateBottomSheetBehavior.from(bottomSheetLayout);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Shows the example image and type icon for photoType and binds the still empty number list to
     * a horizontal RecyclerView; items appear only after loadSuccess fills numbers.
     */
    private void initNumberList() {
        if (photoType == 1) {//全页
            typeIconView.setImageResource(R.mipmap.photo_answer_example_full_page);
            imageView.setImageResource(R.mipmap.photo_answer_example_full_page_bg);
        } else {
            typeIconView.setImageResource(R.mipmap.photo_answer_example_one_page);
            imageView.setImageResource(R.mipmap.photo_answer_example_one_page_bg);
        }

        numbers = new ArrayList<>();
        numRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        numAdapter = new CommonAdapter<Integer>(this, R.layout.num_item, numbers) {
            @Override
            protected void convert(ViewHolder holder, Integer bean, int position) {
                LinearLayout bgLayout = holder.getView(R.id.ll_num_bg);
                TextView textView = holder.getView(R.id.tv_num);
                textView.setText("" + bean);
                if (initialState) {//初始值
                    if (position == 0) {
                        bgLayout.setBackground(getResources().getDrawable(R.drawable.circle_ai_answer_bg));
                    }
                } else {
                    // Rebinds every item on notifyDataSetChanged, so each one gets an explicit
                    // background here to clear any highlight left on a recycled view.
                    if (position == selectedIndex) {
                        bgLayout.setBackground(getResources().getDrawable(R.drawable.circle_ai_answer_bg));
                    } else {
                        bgLayout.setBackground(getResources().getDrawable(R.drawable.circle_gray_bg));
                    }
                }

            }
        };
        numRecycler.setAdapter(numAdapter);
        // On a number tap, leaves the initial state, moves the frame to that box with its 1-based
        // label, requests its answer and rebinds the list. It reads coordinates, which is set by
        // the same cut result that fills numbers.
        numAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                initialState = false;
                selectedIndex = position;
                for (int i = 0; i < coordinates.size(); i++) {
                        frameView.setSelectRect(coordinates.get(position).getCoordinateVOList().get(0).getTop_left_x(),
                                coordinates.get(position).getCoordinateVOList().get(0).getTop_left_y(),
                                coordinates.get(position).getCoordinateVOList().get(0).getBottom_right_x(),
                                coordinates.get(position).getCoordinateVOList().get(0).getBottom_right_y());
                        frameView.setDisplayNumber(position + 1);

                }
                //获取答案
                requestAnswer(coordinates.get(position).getId(), "");
                numAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false, so long presses are not handled.
                return false;
            }
        });
    }

    //获取答案
    private void requestAnswer(int coordinateId, String trueUrl) {

        // Posts to the UI thread so the loading dialog can be shown whether this runs from an
        // upload callback or from a click.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(PhotoAnswerExampleActivity.this);
            }
        });
        String url = com.gardario.haofangfa.constant.ApiConfig.host + "/app-api/" + "ai/teacher/paper/solutions/chat";
        // Full-page boxes send a real question id with an empty url, while a cropped single-page
        // image sends -1 with the uploaded object key. photoType is sent as a string, for example
        // "2".
        new ChatClient().postChapterAction(url, chapterId, coordinateId, trueUrl, photoType + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle failure
                LogUtils.logDebug("answer onFailure:  ================ " + e.getMessage());
                showAnswerFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Handle response
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // Reads the body as a stream of lines. OkHttp calls this callback off the main
                    // thread, so view updates below are posted with runOnUiThread.
                    InputStream inputStream = response.body().byteStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    try {

                        while ((line = reader.readLine()) != null) {
                            LogUtils.logDebug("answer onResponse:  ================ " + line);
                            // Parses only lines longer than six characters that contain both { and
                            // ]; other lines are logged and skipped.
                            if (line.length() > 6 && line.contains("{") && line.contains("]")) {
                                try {
                                    // 去掉行首的前5个字符后解析 JSON
                                    AIBean bean = gson.fromJson(line.substring(5), AIBean.class);
                                    // Each posted Runnable keeps its own line's bean. setMarkdown
                                    // replaces the whole text, so the last parsed line is what
                                    // stays on screen.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                            if (bean != null && answerView != null) {
                                                String value = bean.getData().getMsg();
                                                if (!TextUtils.isEmpty(value)) {
                                                    if (value.contains("$")) {//转成markdown
                                                        // Doubles every dollar sign, so "$x^2$" becomes
                                                        // "$$x^2$$", the delimiter the inline LaTeX setup
                                                        // renders.
                                                        String afterStr = value.replace("$", "$$");
                                                        markwon.setMarkdown(answerView, afterStr);
                                                    } else {
                                                        // Sends text without $ through
                                                        // StringUtils.formatText before Markdown rendering.
                                                        markwon.setMarkdown(answerView, StringUtils.formatText(value));
                                                    }
                                                }
                                            }

                                        }
                                    });

                                } catch (Exception e) {
                                    // 在这里处理 JSON 解析异常
                                    e.printStackTrace();
                                    LogUtils.logDebug("answer Exception: " + e.toString());
                                    // Stops reading at a parse error, ignoring later lines; the
                                    // finally block still closes the reader.
                                    break;
                                }
                            }
                        }

                    } finally {
                        reader.close();
                    }
                } else {
                    // Closes a response with a status outside 200–299 without reading its body and
                    // reports it as a failure.
                    response.close();
                    showAnswerFailure();
                }

            }


        });

    }

    /**
     * Dismisses the loading dialog and shows the retry toast on the UI thread, so both OkHttp
     * callbacks can call it.
     */
    private void showAnswerFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastUtil.showShortToast("获取答案失败，请重试");
            }
        });
    }

    /**
     * Uploads the local file under fileName with the stored STS credentials, then on success asks
     * the view model to cut the page into questions. A new OSSClient is built on each call from
     * the current credentials.
     */
    private void uploadImage(String fileName, String imagePath) {
        // 创建一个上传请求
        // 调用asyncPutObject上传图片。
        if (credentials != null) {
            String endpoint = credentials.getEndpoint();
            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
            PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), fileName, imagePath);
            // Receives upload progress but does not act on it.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    handleProgress(request, currentSize, totalSize);
                }

                void handleProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 上传成功回调。
                    handleSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 上传失败回调。
                    handleFailure(request, clientException, serviceException);
                }

                void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.logDebug("图片成功   = " + fileName);
                    // Passes the object key, not the local path. loadSuccess handles an
                    // AIPhotoCutQuestionBean under type 327, which is where coordinates gets set.
                    mViewModel.getAliPhotoCutQuestion(chapterId, fileName,photoType + "");
                }

                // Logs client and service errors separately, since either may be null, then hides
                // the dialog and shows a retry toast.
                void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 上传失败回调。
                    if (clientException != null) {
                        // 本地异常，例如网络异常等。
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务器异常。
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");
                }
            });
        }

    }

    /**
     * Does the same upload as uploadImage, but for the cropped single-page image; on success it
     * requests the answer directly instead of cutting questions.
     */
    private void uploadImageAgain(String fileName, String imagePath) {
        // 创建一个上传请求
        // 调用asyncPutObject上传图片。
        if (credentials != null) {
            String endpoint = credentials.getEndpoint();
            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
            PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), fileName, imagePath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    handleProgress(request, currentSize, totalSize);
                }

                void handleProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 上传成功回调。
                    handleSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 上传失败回调。
                    handleFailure(request, clientException, serviceException);
                }

                void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.logDebug("图片成功 二次的   = " + fileName);
                    // Passes -1 together with the object key in place of a question id;
                    // requestAnswer sends both to the chat endpoint.
                    requestAnswer(-1, fileName);
                }

                void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 上传失败回调。
                    if (clientException != null) {
                        // 本地异常，例如网络异常等。
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务器异常。
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");
                }
            });
        }

    }

    /**
     * Receives view-model results by type code and ignores other codes.
     */
    @Override
    public void loadSuccess(int type, Object data) {
        if (type == 334) {//相机上传图片的STS
            if (data instanceof CameraPhotoUpSTSBean) {
                CameraPhotoUpSTSBean cameraPhotoUpSTSBean = (CameraPhotoUpSTSBean) data;
                // Stores the credentials and prefix for later uploads; a confirm tap before this
                // arrives uploads nothing.
                credentials = cameraPhotoUpSTSBean.getData().getCredentials();
                fileNamePrefix = cameraPhotoUpSTSBean.getData().getFileNamePrefix();
            }
        } else if (type == 327) {//切题结果
            if (data instanceof AIPhotoCutQuestionBean) {
                AIPhotoCutQuestionBean bean = (AIPhotoCutQuestionBean) data;
                // Replaces coordinates; a null or empty list leaves the frame and the number list
                // unchanged.
                coordinates = bean.getData().getCoordinateVOS();
                if (coordinates != null && coordinates.size() > 0) {
                    if (photoType == 1) {//全页
                        // On a full page, makes the first box the active selection labelled 1 and
                        // requests its answer at once. Every box, the first included, is added to
                        // rects and gets label i+1 in numbers, so three boxes give labels 1, 2 and
                        // 3.
                        List<RectF> rects = new ArrayList<>();
                        for (int i = 0; i < coordinates.size(); i++) {
                            if (i == 0) {
                                frameView.setSelectRect(coordinates.get(i).getCoordinateVOList().get(0).getTop_left_x(),
                                        coordinates.get(i).getCoordinateVOList().get(0).getTop_left_y(),
                                        coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_x(),
                                        coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_y());
                                frameView.setDisplayNumber(1);
                                //获取答案
                                requestAnswer(coordinates.get(i).getId(), "");
                            }
                            rects.add(new RectF(coordinates.get(i).getCoordinateVOList().get(0).getTop_left_x(),
                                    coordinates.get(i).getCoordinateVOList().get(0).getTop_left_y(),
                                    coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_x(),
                                    coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_y()));
                            numbers.add(i + 1);
                        }
                        numAdapter.notifyDataSetChanged();
                        // Draws all boxes as extra clickable rects; a click reports the box's
                        // index into coordinates, which selectCoordinate handles.
                        frameView.addNewRects(rects);
                        frameView.setOnNewRectClickListener(coordinateIndex -> selectCoordinate(coordinateIndex));


                    } else if (photoType == 2) {//单页
                        // On a single page, selects the first box, crops it from the frame, saves
                        // it as the confirm tap does and uploads it with uploadImageAgain, whose
                        // success requests the answer.
                        frameView.setSelectRect(coordinates.get(0).getCoordinateVOList().get(0).getTop_left_x(),
                                coordinates.get(0).getCoordinateVOList().get(0).getTop_left_y(),
                                coordinates.get(0).getCoordinateVOList().get(0).getBottom_right_x(),
                                coordinates.get(0).getCoordinateVOList().get(0).getBottom_right_y());
                        frameView.setDisplayNumber(1);
                        Bitmap cutBitmap = frameView.getSelectedBitmap();
                        //剪切好后直接去求取答案
                        //获取图片，并剪切
                        File file = new File(FileUtil.CACHE_DIR);
                        file.mkdirs();
                        String fileName = System.currentTimeMillis() + "photo.jpg";//图片名字
                        File imageFile = new File(file, fileName);//将要保存图片的路径
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        try {
                            FileOutputStream outStream = new FileOutputStream(imageFile);
                            cutBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                            outStream.flush();
                            outStream.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        LogUtils.logDebug("file.getAbsolutePath() = " + imageFile.getAbsolutePath());
                        // Uses the same key format as the confirm tap, for example
                        // "p/123-7-2.jpg".
                        if (imageFile.getAbsolutePath() != null) {
                            //上传图片到阿里云
                            uploadImageAgain(fileNamePrefix + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg", imageFile.getAbsolutePath());
                        }
                    }

                }
            }
        }
    }

    /**
     * Handles a tap on a drawn box: it updates selectedIndex, moves the selection and its 1-based
     * label to that box, requests its answer and rebinds the number list. initialState is left as
     * it is, so the list keeps its initial highlight until a number is tapped.
     */
    private void selectCoordinate(int coordinateIndex) {
        selectedIndex = coordinateIndex;
        for (int i = 0; i < coordinates.size(); i++) {
            frameView.setSelectRect(coordinates.get(coordinateIndex).getCoordinateVOList().get(0).getTop_left_x(),
                    coordinates.get(coordinateIndex).getCoordinateVOList().get(0).getTop_left_y(),
                    coordinates.get(coordinateIndex).getCoordinateVOList().get(0).getBottom_right_x(),
                    coordinates.get(coordinateIndex).getCoordinateVOList().get(0).getBottom_right_y());
            frameView.setDisplayNumber(coordinateIndex + 1);

        }
        //获取答案
        requestAnswer(coordinates.get(coordinateIndex).getId(), "");
        numAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores failures: no dialog is dismissed and nothing is shown.
     */
    @Override
    public void loadFailure(int type, String errorInfo) {

    }
}

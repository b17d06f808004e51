/*
 * Shows a photographed page with its question regions and streams an AI answer for the selected
 * region into a bottom sheet, rendered as Markdown with LaTeX. onCreate wires the views, asks the
 * view model for the detail of the intent's id and builds the renderer. The detail arrives in
 * loadSuccess, which stores regions, type and chapter, loads the image on a worker thread and then
 * selects the first region. Tapping a number chip or an image rectangle selects that region and
 * calls requestAnswer, which reads the streamed reply line by line. answerSeq is shared by the UI
 * thread and network callbacks so only the newest request updates the screen.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIBean;
import com.gardario.haofangfa.bean.PhotoAnswerDetailBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.http.ai.ChatClient;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.ImageSelectFrameView;
import com.gardario.haofangfa.widget.ThreeStateBottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PhotoAnswerDetailActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {

    /**
     * Detail record to show, read from the "id" intent extra; it is 0 when the extra is missing
     * and is sent to the view model as a string.
     */
    private int answerId;

    private ImageSelectFrameView selectFrameView;
    private CoordinatorLayout bottomSheetContent;
    private RecyclerView numRecyclerView;
    private TextView answerView;
    private Markwon markwon;
    private ImageView closeView;

    /**
     * Chip labels, 1-based; filled only in loadSuccess for type 1, so the chip list stays empty
     * until the regions are known.
     */
    private List<Integer> numbers;
    private int selectedIndex = 0;
    /**
     * While true the adapter highlights only the first chip and leaves the others' backgrounds as
     * they are; the first tap or rectangle click turns it off for good.
     */
    private boolean defaultSelection = true;

    private CommonAdapter<Integer> numAdapter;

    /**
     * One entry per question region; only the first box of each entry's coordinate list is ever
     * used for drawing and selection.
     */
    private List<PhotoAnswerDetailBean.DataBean.CoordinateVOSBean> coordinates;

    /**
     * Copied from the detail and sent with every answer request; 1 means the page has numbered
     * regions, and 2 is handled only when the region list is null or empty.
     */
    private int type = 1;
    private int chapterId;

    /**
     * Volatile because it is written on the UI thread and read by OkHttp callback threads; each
     * request captures the value it bumped it to and compares later.
     */
    private volatile int answerSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_answer_detail);

        // Registers this activity so the view model reports the detail result through loadSuccess
        // or loadFailure.
        mViewModel.setUiListener(this);

        answerId = getIntent().getIntExtra("id",0);

        initViews();
        setupNumberList();
        loadDetail();
        reserved();
        setupBottomSheet();
        // Built after loadDetail; it is first used inside answer callbacks posted to the UI
        // thread. Formula size follows the answer text size.
        markwon = Markwon.builder(this)
                .usePlugin(HtmlPlugin.create())
                .usePlugin(JLatexMathPlugin.create(answerView.getTextSize(), PhotoAnswerDetailActivity::configureLatex))
                .usePlugin(MarkwonInlineParserPlugin.create())
                .build();
    }

    private static void configureLatex(JLatexMathPlugin.Builder builder) {
        // Enables $$-delimited LaTeX blocks, which the dollar rewrite in requestAnswer produces.
        builder.blocksEnabled(true);
    }

    private void initViews() {
        selectFrameView = findViewById(R.id.drawFrameView);
        bottomSheetContent = findViewById(R.id.coor_bottomSheetContent);
        numRecyclerView = findViewById(R.id.recy_num);
        answerView = findViewById(R.id.tv_answer);
        closeView = findViewById(R.id.iv_close);

        // Configure select frame view
        selectFrameView.setSelectRectResizable(false);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void loadDetail(){
        // The reply is handled in loadSuccess only when it comes back with request code 340 as a
        // PhotoAnswerDetailBean.
        mViewModel.getPhotoAnswerDetail(answerId+"");
    }

    private void setupBottomSheet() {
        ThreeStateBottomSheetBehavior<View> behavior = ThreeStateBottomSheetBehavior.from(bottomSheetContent);
        // The sheet opens in its collapsed state with the number chips and answer inside it.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setupNumberList() {
        numbers = new ArrayList<>();
        // Set up the RecyclerView with a horizontal orientation
        numRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Set up an Adapter for the RecyclerView
        numAdapter = new CommonAdapter<Integer>(this, R.layout.num_item, numbers) {
            @Override
            protected void convert(ViewHolder holder, Integer s, int position) {
                // Set the item data
                LinearLayout ll_num_bg = holder.getView(R.id.ll_num_bg);
                TextView tv_num = holder.getView(R.id.tv_num);
                tv_num.setText(s+"");
                // In default mode only position 0 gets the highlight; afterwards the chip at
                // selectedIndex gets it and every other chip is set to the gray background.
                if (defaultSelection){
                    if (position == 0){
                        ll_num_bg.setBackground(getResources().getDrawable(R.drawable.circle_ai_answer_bg));
                    }
                }else {
                    if (position == selectedIndex) {
                        ll_num_bg.setBackground(getResources().getDrawable(R.drawable.circle_ai_answer_bg));
                    }else {
                        ll_num_bg.setBackground(getResources().getDrawable(R.drawable.circle_gray_bg));
                    }
                }

            }
        };
        numRecyclerView.setAdapter(numAdapter);
        // Chips exist only after loadSuccess filled coordinates, so coordinates is non-null
        // whenever a chip can be tapped.
        numAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                defaultSelection = false;
                selectedIndex = position;

                for (int i = 0; i < coordinates.size(); i++) {

                    // Moves the frame to the tapped region's first box; the loop writes the same
                    // values on each pass, so one pass would give the same result.
                    selectFrameView.setSelectRect(coordinates.get(position).getCoordinateVOList().get(0).getTop_left_x(),
                            coordinates.get(position).getCoordinateVOList().get(0).getTop_left_y(),
                            coordinates.get(position).getCoordinateVOList().get(0).getBottom_right_x(),
                            coordinates.get(position).getCoordinateVOList().get(0).getBottom_right_y());

                    // Badge is 1-based: tapping the chip at position 2 shows 3.
                    selectFrameView.setDisplayNumber(position+1);
                }
                // 调用AI 接口
                requestAnswer(coordinates.get(position).getId(),"");
                // Full refresh so the old chip turns gray and the tapped one gets the highlight.
                numAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void requestAnswer(int id, String img) {

        // Posted because callers are UI-thread runnables and listeners, and the dialog must be
        // shown from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(PhotoAnswerDetailActivity.this);
            }
        });

        String url = ApiConfig.host + "/service-api/" + "ai/teacher/paper/solutions/chat";

        ChatClient chatClient = new ChatClient();
        // Each request takes a new number; later callbacks carrying an older number are ignored,
        // so tapping A then B leaves only B's answer and dialog handling active.
        final int seq = ++answerSeq;

        chatClient.postChapterAction(url,chapterId+"", id,img,type+"", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread, so toast and dialog work is moved to the UI thread
                // below.
                LogUtils.logDebug("answer onFailure:  ================ "+e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != answerSeq) {
                            return;
                        }
                        dismissLoadingDialog();
                        // String.valueOf turns a null message into the text "null" rather than
                        // throwing.
                        ToastUtil.showShortToast(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){

                    Gson gson = new Gson();
                    InputStream in = response.body().byteStream();
                    // The reply is read as a stream of lines; try-with-resources closes the reader
                    // and with it the body stream when the loop ends.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                        String line = null;
                        while (true){
                            if(!((line = reader.readLine()) != null)) break;
                            // A newer request has started, so this stream is cancelled and reading
                            // stops.
                            if (seq != answerSeq) {
                                call.cancel();
                                break;
                            }

                            LogUtils.logDebug("answer onResponse:  ================ "+line);
                            // Only lines longer than six characters containing both "{" and "]"
                            // are treated as answer chunks; blank lines and other lines are
                            // skipped.
                            if (line.length()>6 && line.contains("{") && line.contains("]")){
                                try {
                                    // Drops a fixed five-character prefix so the rest can be
                                    // parsed as the JSON of an AIBean.
                                    String json = line.substring(5);
                                    AIBean chatResponse = gson.fromJson(json, AIBean.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (seq != answerSeq) {
                                                return;
                                            }
                                            // The dialog is dismissed on the first chunk that
                                            // arrives, so text appears while the rest is still
                                            // streaming.
                                            dismissLoadingDialog();
                                            if (chatResponse == null || answerView == null) {
                                                return;
                                            }
                                            // setMarkdown below replaces the whole text, so the
                                            // view shows only the msg of the latest chunk rather
                                            // than an accumulation.
                                            String msg = chatResponse.getData().getMsg();
                                            if (!TextUtils.isEmpty(msg)) {
                                                if (msg.contains("$")){
                                                    // Each single dollar is doubled so inline math uses
                                                    // the $$ delimiter the LaTeX plugin parses:
                                                    // "x=$a+b$" becomes "x=$$a+b$$".
                                                    String src =  msg.replace("$","$$");

                                                    markwon.setMarkdown(answerView,src);
                                                }else{
                                                    //  处理latex数据
                                                    markwon.setMarkdown(answerView, StringUtils.formatText(msg));
                                                }
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logDebug("answer Exception: "+e.toString());
                                    // A chunk that fails to parse ends reading for the whole
                                    // stream; chunks already shown stay on screen.
                                    break;
                                }
                            }

                        }
                    }
                } else {
                    // An unsuccessful body is not read, so it is closed here; the
                    // try-with-resources above handles the successful case.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != answerSeq) {
                                return;
                            }
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        if (requestCode == 340 && response instanceof PhotoAnswerDetailBean){
            PhotoAnswerDetailBean answerDetailBean = (PhotoAnswerDetailBean) response;
            PhotoAnswerDetailBean.DataBean dataBean = answerDetailBean.getData();

            // These three fields are what requestAnswer and the chip handlers read later, so they
            // are set before any region can be selected.
            coordinates = dataBean.getCoordinateVOS();
            type = dataBean.getType();
            chapterId = dataBean.getChapterId();
            // Fetches the page image on a worker thread, then moves to the UI thread, where the
            // views are updated.
            new Thread(new Runnable() {
                @Override
                public void run() {
                   Bitmap bitmap = KeyboardUtils2.loadBitmap(ApiConfig.cdnUrl + dataBean.getImg(), PhotoAnswerDetailActivity.this);
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           selectFrameView.setImageBitmap(bitmap);

                           if (coordinates != null && coordinates.size()>0){
                               if (type == 1){
                                   List<RectF> rects = new ArrayList<>();

                                   for (int i = 0; i < coordinates.size(); i++) {

                                       // The first region is selected as soon as the image is
                                       // shown: frame on its box, badge 1 and its answer
                                       // requested.
                                       if (i == 0){
                                           selectFrameView.setSelectRect(coordinates.get(i).getCoordinateVOList().get(0).getTop_left_x(),
                                                   coordinates.get(i).getCoordinateVOList().get(0).getTop_left_y(),
                                                   coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_x(),
                                                   coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_y());
                                           selectFrameView.setDisplayNumber(1);
                                           requestAnswer(coordinates.get(i).getId(),"");
                                       }

                                       rects.add(new RectF(coordinates.get(i).getCoordinateVOList().get(0).getTop_left_x(),
                                               coordinates.get(i).getCoordinateVOList().get(0).getTop_left_y(),
                                               coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_x(),
                                               coordinates.get(i).getCoordinateVOList().get(0).getBottom_right_y()));

                                       // With three regions the chips become 1, 2, 3, matching the
                                       // indices of coordinates and rects.
                                       numbers.add(i + 1);
                                   }
                                   numAdapter.notifyDataSetChanged();

                                   // Rectangles and chips share indices, so a rectangle click goes
                                   // through selectNumber with the same position a chip tap would
                                   // use.
                                   selectFrameView.addNewRects(rects);
                                   selectFrameView.setOnNewRectClickListener( (index) -> {
                                       selectNumber(index);
                                   });
                               }
                           }else {
                               // With no regions, a type 2 page drops the mask and asks for an
                               // answer keyed by the detail's own id instead of a region id.
                               if (type == 2){
                                   selectFrameView.hideMask();
                                   selectFrameView.getSelectedBitmap();
                                   requestAnswer(dataBean.getId(),"");
                               }
                           }
                       }

                       // Same steps as a chip tap: switch off default mode, move the frame and
                       // badge, request the answer and refresh the chip highlights.
                       private void selectNumber(int position) {
                           defaultSelection = false;
                           selectedIndex = position;

                           for (int i = 0; i < coordinates.size(); i++) {
                               selectFrameView.setSelectRect(coordinates.get(position).getCoordinateVOList().get(0).getTop_left_x(),
                                       coordinates.get(position).getCoordinateVOList().get(0).getTop_left_y(),
                                       coordinates.get(position).getCoordinateVOList().get(0).getBottom_right_x(),
                                       coordinates.get(position).getCoordinateVOList().get(0).getBottom_right_y());

                               selectFrameView.setDisplayNumber(position+1);
                           }
                           // 调用AI 接口
                           requestAnswer(coordinates.get(position).getId(),"");
                           numAdapter.notifyDataSetChanged();
                       }
                   });
                }
            }).start();
        }
    }

    /**
     * Shows the error text for any failing request, whatever its code; no answer is requested in
     * this case.
     */
    @Override
    public void loadFailure(int requestCode , String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void reserved(){
    }
}

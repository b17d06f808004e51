/*
 * Builds a shareable poster screen: the course title, optional image and description come from the
 * launching intent, and a QR code for the share URL is rendered off the main thread. The chosen
 * icon sets the head image and is also blurred into the scroll view's background. The user can
 * type a caption. Before sharing, its counter and cursor are hidden, the poster root view is drawn
 * into a white-backed bitmap, and that bitmap is sent through the WeChat SDK to a chat or the
 * timeline. The bottom panel switches between an open and a closed view, and a keyboard observer
 * with the waitingForKeyboardClose flag holds that switch until the keyboard hides.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.BlurUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.SpaceItemDecoration;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.SoftKeyboardObserver;
import com.gardario.haofangfa.view.adapter.PosterAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener handed to PosterAdapter, so each tapped icon arrives in itemOnclick.
 */
public class PosterActivity extends BaseActivity implements PositionItemClickListener {
    private RecyclerView recyclerView;
    private PosterAdapter iconAdapter;
    private LinearLayout bottomOpenView;
    private RelativeLayout bottomCloseView;
    private NestedScrollView backgroundScrollView;
    private TextView bottomOpenText;
    private TextView bottomCloseText;
    private EditText contentEditText;
    private TextView contentLengthView;
    private ImageView headImageView;

    /**
     * Resource ids of the five selectable icons. The list is built in initViews, so the adapter
     * and loadBackground must not run before initViews.
     */
    private List<Integer> iconResIds;
    /**
     * Position of the last picked icon, starting at 0. It is pushed back into the adapter when the
     * open panel is shown again.
     */
    private int selectedIndex = 0;

    private String classImageUrl;
    private String classDesc;
    private String classTitle;
    private String shareUrl;
    private RelativeLayout shareRootView;
    private ImageView classImageView;
    private TextView classDescView;
    private TextView classTitleView;
    private ImageView qrCodeImageView;
    private TextView classHintView;
    private LinearLayout shareToWechatView;
    private LinearLayout shareToMomentView;
    private TextView atTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poster);
        MobclickAgent.onEvent(this, "GF_exclusivePoter");
        pageName = "海报生成界面";

        Intent intent = getIntent();
        // Image URL and description are read only when the image extra is present. Otherwise both
        // stay null, and initViews hides the course image.
        if (intent.hasExtra("classImageUrl")) {
            classImageUrl = intent.getStringExtra("classImageUrl");
            classDesc = intent.getStringExtra("classDesc");
        }
        classTitle = intent.getStringExtra("classTitle");
        shareUrl = intent.getStringExtra("shareUrl");

        // Must run first: it builds iconResIds, which the adapter and loadBackground(0) read, and
        // it binds the QR view that loadQrCode later writes into.
        initViews();

        loadQrCode();

        // Starts with icon 0's blurred background, the same default as selectedIndex and the head
        // image set in initViews.
        loadBackground(0);

        iconAdapter = new PosterAdapter(this, iconResIds, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(iconAdapter);
        //item间边距
        HashMap<String, Integer> map = new HashMap();
        map.put("left_decoration", 35);
        map.put("right_decoration", 35);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));

        bottomOpenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomOpenView.setVisibility(View.GONE);
                bottomCloseView.setVisibility(View.VISIBLE);
            }
        });
        bottomCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-marks the stored selection in the adapter before the open panel is shown
                // again.
                iconAdapter.setSelectedPosition(selectedIndex);
                bottomOpenView.setVisibility(View.VISIBLE);
                bottomCloseView.setVisibility(View.GONE);
            }
        });
        contentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Waits 100 ms on the shared handler, then scrolls the background view to y = 500.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundScrollView.scrollTo(0, 500);
                    }
                }, 100);
                // If the open panel is not showing, both panels are hidden; INVISIBLE keeps the
                // open panel's layout space. The flag then asks the keyboard listener to bring the
                // closed panel back once the keyboard goes away.
                if (bottomOpenView.getVisibility() != View.VISIBLE) {
                    bottomOpenView.setVisibility(View.INVISIBLE);
                    bottomCloseView.setVisibility(View.GONE);
                    waitingForKeyboardClose = true;
                }
            }
        });
    }

    /**
     * Creates a 430x430 QR bitmap for shareUrl on the io scheduler and sets it on the QR view on
     * the main thread.
     */
    private void loadQrCode(){
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(QrCodeUtils.createQrCode(shareUrl, 430, 430));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {

            @Override
            public void accept(Bitmap bitmap) throws Exception {
                showQrCode(bitmap);
            }

            private void showQrCode(Bitmap bitmap) throws Exception{
                qrCodeImageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Binds views, lays out the share root view at screen size, fills in the course text, and
     * attaches the keyboard observer and text watcher. It also builds the icon list and wires the
     * two share buttons.
     */
    private void initViews() {
        bottomOpenView = findViewById(R.id.poster_ac_bottom_open_view);
        bottomCloseView = findViewById(R.id.poster_ac_bottom_close_view);

        bottomOpenText = findViewById(R.id.poster_ac_bottom_open_tv);
        bottomCloseText = findViewById(R.id.poster_ac_bottom_close_tv);

        recyclerView = findViewById(R.id.poster_ac_recyclerview);
        headImageView = findViewById(R.id.poster_ac_head_view);
        backgroundScrollView = findViewById(R.id.poster_ac_background_view);
        contentLengthView = findViewById(R.id.poster_ac_content_lenght);
        contentEditText = findViewById(R.id.poster_ac_content_edittext);

        shareRootView = findViewById(R.id.poster_ac_share_root_view);

        classImageView = findViewById(R.id.poster_ac_class_image_iv);
        qrCodeImageView = findViewById(R.id.poster_ac_qrccode_image_iv);

        classTitleView = findViewById(R.id.poster_ac_class_title_tv);
        classDescView = findViewById(R.id.poster_ac_class_desc_tv);
        atTextView = findViewById(R.id.poster_ac_aite_tv);
        shareToWechatView = findViewById(R.id.poster_ac_share_to_wechat);
        shareToMomentView = findViewById(R.id.poster_ac_share_to_wechat_moment);
        classHintView = findViewById(R.id.poster_ac_class_hint_tv);

        // The cursor starts hidden; the keyboard listener shows it only while the keyboard is
        // open.
        contentEditText.setCursorVisible(false);

        // Screen pixel size is used to measure and lay out shareRootView right away, so it has
        // real bounds before the window's own layout pass.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int bannerWidth = outMetrics.widthPixels;
        int bannerHeight = outMetrics.heightPixels;
        measureView(shareRootView, bannerWidth, bannerHeight);

        // Without an image URL, the image view is hidden and only the title is set; the
        // description view keeps whatever the layout gives it.
        if (classImageUrl == null) {
            classImageView.setVisibility(View.GONE);
            classTitleView.setText(classTitle);
        } else {
            classTitleView.setText(classTitle);
            classDescView.setText(classDesc);

            ImageUtils.loadClassImage(this, classImageUrl, classImageView);
        }
        // Shows the stored user name after an @ sign; String.format prints a null name as "@null".
        atTextView.setText(String.format("@%s", AppDataDao.getInstance().getUserName()));
        //初始化软件盘收起的监听器而后打开
        new SoftKeyboardObserver()
                .setListener(new SoftKeyboardObserver.KeyboardStateListener() {
                    @Override
                    public void onKeyboardStateChanged(boolean isOpen) {
                        if (isOpen) {
                            contentEditText.setCursorVisible(true);
                        } else {
                            contentEditText.setCursorVisible(false);
                        }
                        // Only a keyboard close armed by a tap on the edit box, made while the
                        // open panel was not showing, switches back to the closed panel. The flag
                        // is then cleared, so later closes only toggle the cursor.
                        if (!isOpen && waitingForKeyboardClose) {
                            bottomOpenView.setVisibility(View.GONE);
                            bottomCloseView.setVisibility(View.VISIBLE);
                            waitingForKeyboardClose = false;
                        }
                    }
                })
                .observeActivity(this);

        // The counter starts hidden for empty text; from then on contentWatcher keeps its text and
        // visibility in step.
        if (TextUtils.isEmpty(contentEditText.getText().toString())) {
            contentLengthView.setVisibility(View.GONE);
        }
        contentEditText.addTextChangedListener(contentWatcher);
        iconResIds = new ArrayList<>();
        iconResIds.add(R.mipmap.poster_icon_1);
        iconResIds.add(R.mipmap.poster_icon_2);
        iconResIds.add(R.mipmap.poster_icon_3);
        iconResIds.add(R.mipmap.poster_icon_4);
        iconResIds.add(R.mipmap.poster_icon_5);
        headImageView.setImageResource(iconResIds.get(0));

        shareToWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects a chat session in shareToWeChat; any other value, such as 2 below,
                // selects the timeline.
                shareToWeChat(1);
            }
        });
        shareToMomentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(2);
            }
        });
    }

    @Override
    public void itemOnclick(Object data, int position) {
        // The adapter passes the icon's resource id as data, so it is unboxed here; any
        // non-Integer value would throw ClassCastException.
        int resId = (int) data;
        headImageView.setImageResource(resId);

        selectedIndex = position;

        loadBackground(position);
    }

    /**
     * Defers the blur to the scroll view's next pre-draw, when it has measured size. The listener
     * removes itself first, so each call runs once. For example, picking position 2 decodes
     * iconResIds.get(2) and blurs it into the background. Returning true lets that frame draw.
     */
    public void loadBackground(final int position) {
        backgroundScrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                backgroundScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                backgroundScrollView.buildDrawingCache();

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResIds.get(position));
                setBlurredBackground(bitmap, backgroundScrollView);
                return true;
            }
        });

    }

    /**
     * Draws the icon unscaled at the top-left of a bitmap one eighth the view's measured size,
     * offset by an eighth of the view's left/top, then hands it to BlurUtils.blur with 27 and
     * true. For example, a 1080x1920 view gives a 135x240 bitmap, so only the icon's top-left
     * 135x240 pixels are kept. The view's background drawable then stretches the result to the
     * view's bounds.
     */
    private void setBlurredBackground(Bitmap capture, View view) {
        Bitmap bmp = Bitmap.createBitmap((int) (view.getMeasuredWidth() / 8f), (int) (view.getMeasuredHeight() / 8f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.translate(-view.getLeft() / 8f, -view.getTop() / 8f);
        canvas.scale(1 / 1f, 1 / 1f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(capture, 0, 0, paint);

        Bitmap bitmap = BlurUtils.blur(bmp, 27, true);

        view.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Created while the activity is constructed, so it posts to the main looper; used for the
     * delayed scroll.
     */
    private Handler handler = new Handler();
    /**
     * Set when the edit box is tapped while the open panel is not showing; read and cleared by the
     * keyboard listener.
     */
    private boolean waitingForKeyboardClose = false;

    //分享到微信
    private void shareToWeChat(int shareType) {
        // Capturing hides the counter and cursor. After the request is sent, the counter is shown
        // again only when there is text.
        Bitmap bitmap = captureShareImage();
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Sends through the WeChat API object held by the SplashActivity singleton, which must
        // exist at this point.
        SplashActivity.getInstance().getWxApi().sendReq(req);

        if (contentEditText.getText().toString().isEmpty()) {
            contentLengthView.setVisibility(View.GONE);
        } else {
            contentLengthView.setVisibility(View.VISIBLE);
        }
        classHintView.setVisibility(View.VISIBLE);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Measures at exactly bannerWidth and at most 10000 px tall, so the height wraps the content.
     * The final layout replaces the first screen-sized one, so bannerHeight only matters to that
     * first call.
     */
    private void measureView(View view, int bannerWidth, int bannerHeight) {
        //layout
        view.layout(0, 0, bannerWidth, bannerHeight);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(bannerWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private Bitmap captureShareImage() {
        Bitmap bitmap = captureView(shareRootView);
        // Drops the root view's drawing cache once the bitmap has been drawn.
        shareRootView.destroyDrawingCache();
        return bitmap;
    }

    private Bitmap captureView(View view) {
        /*
          截图前隐藏字数和光标
         */
        contentLengthView.setVisibility(View.GONE);
        contentEditText.setCursorVisible(false);

        // The bitmap matches the view's current laid-out size; a zero width or height makes
        // createBitmap throw IllegalArgumentException. The white fill shows through transparent
        // areas.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    //    -------------------------屏幕中点击处理--------------------------------------
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        /**
         * 处理点击屏幕空白处隐藏软键盘
         */
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // On each ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and
            // the touch lies outside it. The event is still dispatched normally.
            View view = getCurrentFocus();
            if (isOutsideEditText(view, motionEvent)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Returns true only for a non-null EditText when the point falls outside its in-window
     * rectangle. Comparisons are strict, so edges count as outside. Example: a box with left 40
     * and width 200 treats x = 40 and x = 240 as outside and x = 100 as inside.
     */
    private boolean isOutsideEditText(View view, MotionEvent motionEvent) {
        boolean flag = false;
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top
                    && motionEvent.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over 60, e.g. "12/60" for twelve characters.
            contentLengthView.setText(String.format("%d/60", contentEditText.getText().length()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            contentLengthView.setText(String.format("%d/60", contentEditText.getText().length()));
            // The counter is visible only while the text is non-empty.
            if (contentEditText.getText().length() > 0) {
                contentLengthView.setVisibility(View.VISIBLE);
            } else {
                contentLengthView.setVisibility(View.GONE);
            }
        }
    };
}

/*
 * Shows the introduction tab of a course detail screen. Several WebViews render HTML sections:
 * introduction, speaking rules, notice, purchase notes, class-teacher contact and mind map. A
 * RecyclerView lists recommended comments with their images and star ratings. onCreateView
 * inflates the layout and onActivityCreated binds the views and the comment adapter; setMessage
 * and setNotify only take effect after that, because they return early while their views are still
 * null. Every HTML section goes through load, which scales images, hooks image taps into a
 * JavaScript bridge and sends long presses to a flow that asks for storage permission, confirms in
 * a dialog, fetches the image with Glide and saves it to the gallery.
 */
package com.gardario.haofangfa.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情 -- 课程介绍
 */
public class ClassIntroduceFragment extends BaseFragment implements StatusLayoutListener {

    /**
     * Root inflated in onCreateView; onActivityCreated looks up every child view through it, so it
     * must be set before that step.
     */
    private View view;
    /**
     * These strings hold the last HTML passed to setMessage or setNotify; onSaveInstanceState
     * writes introduce and speakInfo, and writes the others only under the conditions it checks.
     */
    private String introduce = "";
    private String speakInfo = "";// 发言规则
    private String mMindMap = "";
    private String notify = "";// 通知
    private String mPurchaseInstructions = "";
    private String mWxGroupInfo = "";
    /**
     * Bound in onActivityCreated and null before it, which is what setMessage and setNotify test
     * to decide whether they can run.
     */
    private WebView classIntroduce, classSpeakInfo, tvNotify, mWebMindMap;
    private int pageType = 1;

    private NestedScrollView scroll;
    private WebView mWebPurchaseInstructions;
    private WebView mWebWxGroupInfo;
    private RecyclerView mRecycleSay;
    private ImageView mIvMindMap;
    private LinearLayout mLLEmpty,mLLTotal,mLLSay;
    /**
     * Backing list shared with mRecommendAdapter; setMessage appends to it and then notifies the
     * adapter.
     */
    private List<CourseDetailsBean.RecommendCommentBean> mRecommendList;
    private CommonAdapter<CourseDetailsBean.RecommendCommentBean> mRecommendAdapter;
    /**
     * A value of 1 shows the mind map HTML in mWebMindMap; any other value shows mIvMindMap
     * instead.
     */
    private int mIsBuy;

    public ClassIntroduceFragment() {}

    public ClassIntroduceFragment(int pageType) {
        this.pageType = pageType;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_introduce_layout, container, false);
        LogUtils.logDebug("onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scroll = view.findViewById(R.id.scroll);
        mLLEmpty = view.findViewById(R.id.ll_empty);
        mLLTotal =  view.findViewById(R.id.ll_total);
        classIntroduce = view.findViewById(R.id.fragment_introduce_tv);//课程简介
        classSpeakInfo = view.findViewById(R.id.fragment_introduce_speak_info_tv);//发言规则
        tvNotify = view.findViewById(R.id.tv_notify);// 通知
        mWebPurchaseInstructions = view.findViewById(R.id.web_purchaseInstructions);//购买须知
        mWebWxGroupInfo = view.findViewById(R.id.web_wxGroupInfo);//联系班主任
        mWebMindMap = view.findViewById(R.id.fragment_introduce_mind);//思维导图
        mIvMindMap = view.findViewById(R.id.iv_fragment_introduce_mind);//思维导图
        mRecycleSay  = view.findViewById(R.id.recy_say);//推荐评论列表
        mLLSay = view.findViewById(R.id.ll_say);//推荐评论布局
        // Connectivity is checked once, while the view is set up; offline hides the whole content
        // layout and shows the empty layout in its place.
        if (NetworkUtils2.isNetworkConnected()) {
            mLLTotal.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else {
            mLLTotal.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
        }
        LogUtils.logDebug("onActivityCreated");
        // After recreation the introduction and speaking rules are reloaded from the bundle keys
        // that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            introduce = savedInstanceState.getString("introduce");
            speakInfo = savedInstanceState.getString("speakInfo");
            load(classIntroduce, introduce);
            load(classSpeakInfo, speakInfo);

            if (!TextUtils.isEmpty (mPurchaseInstructions)&&!TextUtils.isEmpty (mWxGroupInfo)){
                mPurchaseInstructions = savedInstanceState.getString("purchaseInstructions");
                mWxGroupInfo = savedInstanceState.getString("wxGroupInfo");
                load(mWebPurchaseInstructions, mPurchaseInstructions);
                load(mWebWxGroupInfo, mWxGroupInfo);
            }

            if (!TextUtils.isEmpty (mMindMap)){
                mMindMap = savedInstanceState.getString("mMindMap");
            }
        }

        // A fresh list and adapter are created each time the view is set up, so comments from an
        // earlier view are not carried over.
        mRecommendList = new ArrayList<>();
        mRecycleSay.setLayoutManager(new LinearLayoutManager(getActivity()));
        //绑定适配器
        mRecommendAdapter = new CommonAdapter<CourseDetailsBean.RecommendCommentBean>(getActivity(),R.layout.activity_class_detail_say_item,mRecommendList) {
            @Override
            protected void convert(ViewHolder holder, CourseDetailsBean.RecommendCommentBean bean, int i) {

                LinearLayout recommend= ((LinearLayout) holder.getView(R.id.ll_recommend));
                RecyclerView recy_image= ((RecyclerView) holder.getView(R.id.recy_image));
                LinearLayout lin_layout=  holder.getView(R.id.item_root_view);
                lin_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f9f9f9));

                 holder.setText(R.id.tv_name,bean.getUserName()).
                 setText(R.id.tv_time,bean.getCreateTime()).
                 setText(R.id.tv_content,bean.getRecommendComment());

                ImageView riv_icon = holder.getView(R.id.riv_icon);
                ImageUtils.loadUserLogoCached(getActivity(),bean.getHeadImage(),riv_icon);

                // Clearing the adapter first stops a recycled row from showing the previous
                // comment's images when this comment has none.
                recy_image.setAdapter(null);
                // getImgs is a comma-separated URL string: "a.jpg,b.jpg" gives two URLs, "a.jpg"
                // gives one, and an empty string gives none, which leaves the grid without an
                // adapter.
                if (bean.getImgs()!=null){
                    //图片
                    List<String>  imageUrls =new ArrayList<>();
                    //拆分多张图片
                    if (bean.getImgs().contains(",")){
                        // String.split drops trailing empty parts, so "a.jpg,b.jpg," still yields
                        // exactly two entries.
                        String[]  imgs= bean.getImgs().split("\\,");
                        for (int j = 0; j <imgs.length; j++) {
                            imageUrls.add(imgs[j]);
                        }
                    }else if(!bean.getImgs().isEmpty()){
                        imageUrls.add(bean.getImgs());
                    }

                    if (imageUrls.size()>0){
                        // Three columns: five images fill one full row plus two cells of a second
                        // row.
                        recy_image.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        //绑定适配器
                        CommonAdapter commonAdapter = new CommonAdapter(getActivity(),R.layout.item_image,imageUrls) {
                            @Override
                            protected void convert(ViewHolder commonViewHolder, Object o, int position) {
                                RoundedImageView riv_item= commonViewHolder.getView(R.id.riv_item_icon);
                                ImageUtils.loadClassImage(getActivity(),(String) o,riv_item);
                            }
                        };

                        recy_image.setAdapter(commonAdapter);
                        // Tapping an image opens the image browser at that index over this
                        // comment's full URL list; a long press is not consumed.
                        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                ActivityNavigator.startBrowseImage(getActivity(), position, (ArrayList<String>) imageUrls);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                                return false;
                            }
                        });
                    }
                }

                //设置推荐指数
                recommend.removeAllViews();
                // The stars from the previous binding were removed just above. One star ImageView
                // is added per point of getRecommendIndex, so 4 gives four stars, each with 20 px
                // padding on the right, and 0 or less adds none.
                for (int j=0;j < bean.getRecommendIndex();j++){
                    //创建一个ImageView
                    ImageView imageView=new ImageView(getActivity());
                    //设置ImageView的图片
                    imageView.setImageResource(R.mipmap.wujiaoxing);
                    //以像素为单位
                    imageView.setPadding(0,0,20,0);//设置边宽
                    //将ImageView放入线性布局
                    recommend.addView(imageView);
                }
            }
        };
        mRecycleSay.setAdapter(mRecommendAdapter);

    }
    /**
     * Loads every course section in one call. If called before onActivityCreated has bound the
     * WebViews, it returns without storing anything, so data passed that early is lost.
     */
    public void setMessage(String introduce, String speakInfo,String mPurchaseInstructions, String mWxGroupInfo, String mMindMap, int mIsBuy,  List<CourseDetailsBean.RecommendCommentBean> list) {
        LogUtils.logDebug("setMessage");
        if (null == classSpeakInfo || null == classIntroduce) {
            return;

        }
        this.introduce = introduce;
        this.speakInfo = speakInfo;
        this.mPurchaseInstructions = mPurchaseInstructions;
        this.mWxGroupInfo = mWxGroupInfo;
        this.mMindMap = mMindMap;
        this.mIsBuy = mIsBuy;
        load(classIntroduce, introduce);
        load(classSpeakInfo, speakInfo);

        // Purchase notes and contact info are shown only as a pair: if either string is empty,
        // neither WebView is loaded.
        if (!TextUtils.isEmpty(mPurchaseInstructions) && !TextUtils.isEmpty(mWxGroupInfo)) {
            load(mWebPurchaseInstructions, mPurchaseInstructions);
            load(mWebWxGroupInfo, mWxGroupInfo);
        }

        // Mind map: with content and mIsBuy of 1 the HTML is shown; with content and any other
        // mIsBuy only the image view shows; with no content both are hidden.
        if (!TextUtils.isEmpty(mMindMap)) {
            if (mIsBuy==1) {
                mIvMindMap.setVisibility(View.GONE);
                mWebMindMap.setVisibility(View.VISIBLE);
                load(mWebMindMap, mMindMap);
            }else {
                mIvMindMap.setVisibility(View.VISIBLE);
                mWebMindMap.setVisibility(View.GONE);
            }

        } else {
            mWebMindMap.setVisibility(View.GONE);
            mIvMindMap.setVisibility(View.GONE);
        }
        // A null list hides the whole comment block. A non-null list, even an empty one, shows the
        // block and is appended to the items already in mRecommendList.
        if (list != null) {
            mLLSay.setVisibility(View.VISIBLE);
            //评论数据
            mRecommendList.addAll(list);
            mRecommendAdapter.notifyDataSetChanged();
        } else {
            mLLSay.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until onActivityCreated has bound tvNotify. Null or empty text hides the notice
     * view; any other text is stored and rendered.
     */
    public void setNotify(String notify) {
        if (this.tvNotify == null) {
            return;
        }
        if (notify == null ||TextUtils.isEmpty (notify)) {
            if (tvNotify != null) {
                tvNotify.setVisibility(View.GONE);
            }
        }else {
            this.notify = notify;
            load(tvNotify, notify);
        }

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("introduce", introduce);
        outState.putString("speakInfo", speakInfo);

        if (!TextUtils.isEmpty(mPurchaseInstructions) && !TextUtils.isEmpty(mWxGroupInfo)) {
            outState.putString("purchaseInstructions", mPurchaseInstructions);
            outState.putString("wxGroupInfo", mWxGroupInfo);
        }
        if (!TextUtils.isEmpty (mMindMap)){
            outState.putString("mMindMap", mMindMap);
        }
    }




    /**
     * Renders an HTML fragment in the given WebView with image handling. A prepended script sets
     * every img to full width and automatic height once the page loads, and HtmlImageStyler adds
     * its size styles to the markup before loading.
     */
    private void load(WebView webView, String content) {
        LogUtils.logDebug("content===" + content);
        // JavaScript must be enabled for both the onload script and the click hooks that are
        // injected after the page finishes.
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes a JavascriptInterface object to the page as infoActivity, the name the injected
        // click handler calls.
        webView.addJavascriptInterface(new JavascriptInterface(), "infoActivity");
        webView.getSettings().setBuiltInZoomControls(true);
        String sHead = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
                "</script>";

        content = HtmlImageStyler.addImageSizeStyles(content);
        webView.loadDataWithBaseURL(null, sHead + content, "text/html", "UTF-8", null);
        // Each time a page finishes loading, a script gives every img an onclick that passes the
        // image's src to infoActivity.startPhotoActivity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){" +
                        "  imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}" +
                        "}" +
                        "}" + ")" + "()");
            }

        });
        // A long press is consumed only on an image or an image link. Its URL from getExtra opens
        // the save dialog; a null URL opens nothing but still consumes the press. Other long
        // presses fall through to the WebView.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();

                int type = result.getType();

                if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || type == WebView.HitTestResult.IMAGE_TYPE) {

                    LogUtils.logDebug(" picUrl = hitTestResult.getExtra();//获取图片链接 = " + result.getExtra());
                    if (result.getExtra() != null) {
                        showImageDownloadDialog(result.getExtra());
                    }
                    return true;
                }

                return false;

            }

        });
    }


    /**
     * If the storage permission group is already granted, this goes straight to the confirm
     * dialog. Otherwise it requests the group and shows the same dialog only when every permission
     * in it was granted.
     */
    public void showImageDownloadDialog(String imageUrl) {
        if (!XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {

            XXPermissions.with(getActivity()).unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                new ChoiceDialog.Builder(getActivity())
                                        .setContent("保存至相册").setTitle("温馨提示")
                                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                                            @Override
                                            public void onClick() {
                                                downloadImage(imageUrl);
                                            }
                                        })
                                        .setCancelButton("取消", null).setCancelable(true).create().show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On permanent denial the user is sent to the app's permission
                            // settings page; an ordinary denial does nothing.
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                            }
                        }
                    });
        } else {
            new ChoiceDialog.Builder(getActivity())
                    .setContent("保存至相册").setTitle("温馨提示")
                    .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            downloadImage(imageUrl);
                        }
                    })
                    .setCancelButton("取消", null).setCancelable(true).create().show();
        }
    }

    /**
     * Object bridged into every WebView as infoActivity; startPhotoActivity receives the src of
     * the tapped image.
     */
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String path) {

        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    /**
     * 使用Glide Api，保存图片到本地，更新SD卡
     */
    public void downloadImage(final String imageUrl) {


        // Glide loads the URL as a bitmap and re-encodes it as a byte array. The file name is the
        // current time in whole seconds, so 1700000000123 ms becomes 1700000000.png. Any exception
        // thrown while saving is caught and only printed.
        Glide.with(getActivity())
                .load(imageUrl)
                .asBitmap()
                .toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    savaBitmap(System.currentTimeMillis() / 1000 + ".png", resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //将Bitmap保存到本地
    public void savaBitmap(String fileName, byte[] mBitmap) {
        // Writes the bytes under FileUtil.IMG_DIR, creating the directory first if needed, then
        // registers the file with the gallery through MediaStore and a media-scan broadcast. When
        // FileUtil reports no mounted SD card, only a toast is shown.
        FileOutputStream fileOutputStream = null;
        if (FileUtil.isSdCardMounted()) {
            try {
                String filePath = FileUtil.IMG_DIR + fileName;
                File file = new File(FileUtil.IMG_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
                fileOutputStream = new FileOutputStream(filePath);
                fileOutputStream.write(mBitmap);
                try {
                    // insertImage adds the written file as a gallery entry. A
                    // FileNotFoundException here is printed, and the broadcast and success toast
                    // still follow.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //通知系统相册刷新
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        FileUtil.getUriForFile(getActivity(), new File(filePath))));
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether the write succeeded or threw; it is
                // still null if opening the file failed.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }
}

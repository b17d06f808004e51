/*
 * Gives collage screens one entry point: each request method forwards to a CollageModel created in
 * the constructor and passes this object as the listener. loadSuccess and loadFailure relay the
 * code and payload to the LoadStateListener set through setUiListener, while loadComplete and
 * loadStart are not passed on. createShareBitmap loads an image off the main thread and delivers
 * it through the same loadSuccess path under code 62.
 */
package com.gardario.haofangfa.viewModel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CollageViewModel implements SimpleLoadListener,IViewModel {
    private LoadStateListener uiListener;
    private CollageModel collageModel;

    public CollageViewModel(){
        collageModel = new CollageModel();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void getDetailInfo(int activityId){
        collageModel.getCollageDetailInfo(activityId, this);
    }

    public void queryCollageOrder(String orderId){
        collageModel.getPreViewOrder(orderId, this);
    }

    public void submitOrder(Map<String,String> params){
        collageModel.submitOrderCollage(params, this);
    }

    public void loadStrangerData(int activityId,int curPage){
        collageModel.getStrangerPerson(activityId,curPage, this);
    }

    public void getHis(int curPage){
        collageModel.queryHis(curPage, this);
    }

    public void getCollageListInfo(){
        collageModel.getCollageListInfo(this);
    }

    public void getShareInfo(int type, int foreignId, int shareType){
        collageModel.getShareInfo(type, foreignId, shareType,this);
    }

    public void getOauthToken(String code){
        collageModel.getOauthToken(code,this);
    }

    public void getChapterPage(String classId,String memberId,String pageSize,String pageNo,String order){
        // Arguments map by position: memberId goes in as cateId, pageSize as limit and order as
        // sort; results arrive under code 269.
        collageModel.getChapterPage(this,classId,memberId,pageSize,pageNo,order);
    }

    @Override
    public void loadSuccess(int code, Object obj) {
        // Forwards every code unchanged; uiListener must be set before any response arrives,
        // because it is called directly.
        uiListener.loadSuccess(code, obj);
    }

    @Override
    public void loadFailure(int code, String msg) {
        uiListener.loadFailure(code, msg);
    }

    @Override
    public void loadComplete(int code) {

    }

    public void loadStart(int code) {

    }

    @Override
    public void onDestroy() {

    }

    // Loads the share image at 150x150, falling back to the default icon if loading fails
    public void createShareBitmap(final Activity activity, final String shareUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Stays null when activity is null or finishing; then nothing is emitted and no
                // callback fires.
                Bitmap head = null;
                try {
                    if(activity != null && !activity.isFinishing()){
                        // get() blocks until the image is ready, which is why this runs on the io
                        // scheduler rather than the main thread.
                        head = Glide.with(activity)
                                .load(shareUrl)
                                .asBitmap()
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(150, 150)
                                .get();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    head = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                            activity.getResources(),
                            R.mipmap.default_icon),
                            150,
                            150, true);
                }
                if (head != null) {
                    emitter.onNext(head);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleBitmap((Bitmap) o);
            }

            public void handleBitmap(Bitmap o) throws Exception {
                // Goes through this object's own loadSuccess, so the bitmap reaches uiListener
                // under code 62 on the main thread.
                loadSuccess(62, o);
            }
        });
    }
}

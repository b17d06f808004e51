/*
 * Connects a screen to AppDataModel and to the shared image folder. Most request methods pass no
 * listener to the model. getChapterBelong passes this object, so its result returns through
 * loadSuccess or loadFailure, which relay it to the LoadStateListener given to setUiListener.
 * saveBitmap writes raw image bytes to the image folder and announces the file to the gallery.
 * getPic reads bitmaps from that folder on an IO thread and collects them on the main thread.
 * loadStart, loadComplete and onDestroy do nothing.
 */
package com.gardario.haofangfa.viewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.gardario.haofangfa.bean.CreateBitmap;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.AppDataModel;
import com.gardario.haofangfa.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APPViewModel implements SimpleLoadListener, IViewModel {
    /**
     * Receives every result relayed by loadSuccess and loadFailure. It is used without a null
     * check, so setUiListener must run before the first result arrives.
     */
    private LoadStateListener uiListener;
    private AppDataModel model = new AppDataModel();

    public APPViewModel() {
        super();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    //下载课程上传日志
    public void saveDownloadLog(String chapterId) {
        model.saveDownload(chapterId);
    }

    public void getOrderNum(){
        model.loadUserInfoNum();
    }

    public void savePlayHistory(int mBookId, int mChapterId, int mposition) {
        model.savePlayProgress(mBookId, mChapterId, mposition);
    }

    public void getSplashInfo(){
        model.loadSplash();
    }

    public void getChapterBelong(String a, String b){
        // This is the only request here that hands this object to the model, so it is the only one
        // whose outcome comes back through loadSuccess or loadFailure.
        model.loadMemberBelong(this,a, b);
    }

    //图片处理，保存到本地
    public void saveBitmap(final Context context, String mBitmapName, byte[] data){
        // When storage is not mounted the method returns without writing and without reporting
        // anything.
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream fos = null;
            try {
                File file = new File(FileUtil.IMG_DIR);
                if (!file.exists()) {
                    // The result of mkdirs is ignored. If the folder still cannot be used, opening
                    // the stream below throws an IOException, which is caught further down.
                    file.mkdirs();
                }
                // The path is IMG_DIR and the name joined as plain strings. The stream opens
                // without append, so an existing file with the same name is replaced.
                fos = new FileOutputStream(FileUtil.IMG_DIR + mBitmapName);
                fos.write(data);
                //通知图库刷新
                try {
                    // FileOutputStream does not buffer, so the bytes are already in the file when
                    // the media store reads it, even though the stream closes only in finally. A
                    // FileNotFoundException is caught here so the scan broadcast below still runs.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            FileUtil.IMG_DIR+mBitmapName, mBitmapName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                //第二种方式
                File cutPic1 = new File(FileUtil.IMG_DIR+mBitmapName);
                // Asks the media scanner to index the same file, using the URI that FileUtil
                // builds for it.
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtil.getUriForFile(context, cutPic1));
                context.sendBroadcast(mediaScanIntent);

            } catch (IOException e) {
                // Write and broadcast failures are only printed, and the caller gets no signal.
                e.printStackTrace();
            } finally {
                // fos stays null when opening the file failed, in which case there is nothing to
                // close.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //获取图片
    private Map<Integer, Bitmap> getPic(final List<String> picNames) {
        // The map goes back to the caller at once. Entries are added later on the main thread as
        // each bitmap is delivered.
        final Map<Integer, Bitmap> map = new HashMap<>();
        Observable.create(new ObservableOnSubscribe<CreateBitmap>() {
            @Override
            public void subscribe(ObservableEmitter<CreateBitmap> emitter) throws Exception {
                if (FileUtil.isSdCardMounted()) {
                    // The loop index becomes the map key, so keys match positions in picNames. For
                    // names [a, b, c] with b missing, the map ends up with keys 0 and 2.
                    for (int i = 0; i < picNames.size(); i++) {
                        String name = FileUtil.IMG_DIR + picNames.get(i);
                        File file = new File(name);
                        if (file.exists()) {
                            // Any exception for one file is swallowed, so the loop moves on to the
                            // next name.
                            try {
                                FileInputStream fis = new FileInputStream(file);
                                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD());
                                // A null result means the data could not be decoded, and that
                                // index is skipped.
                                if (bitmap != null) {
                                    CreateBitmap b = new CreateBitmap();
                                    b.setBitmap(bitmap);
                                    b.setIndex(i);
                                    emitter.onNext(b);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CreateBitmap>() {
            // Because of observeOn this runs on the Android main thread, so all writes to the
            // HashMap happen on that one thread.
            @Override
            public void accept(CreateBitmap o) throws Exception {
                putBitmap(o);
            }

            public void putBitmap(CreateBitmap bitmap) throws Exception {
                map.put(bitmap.getIndex(), bitmap.getBitmap());
            }
        });
        return map;
    }


    @Override
    public void loadSuccess(final int type, Object result) {
        // Every type code is forwarded unchanged.
        uiListener.loadSuccess(type, result);
    }

    @Override
    public void loadFailure(final int type, final String errorMsg) {
        uiListener.loadFailure(type, errorMsg);
    }

    public void loadStart(int type) {
    }

    @Override
    public void loadComplete(int type) {
    }

    @Override
    public void onDestroy() {
    }
}

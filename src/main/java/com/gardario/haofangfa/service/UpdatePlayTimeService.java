/*
 * Plays course chapters as audio from a sticky foreground service that is driven only by broadcast
 * intents. One receiver handles actions from the app, and another handles the notification
 * buttons. Together they start, pause, resume, seek and step through chapters, and they switch the
 * play mode. Stepping to another chapter fetches its details over HTTP through an RxJava
 * Observable, and a MediaPlayer is started only when the media path ends in mp3. Playback state
 * lives in the ECApplication singleton (chapter list, play index, current chapter details,
 * PlayBean): a background thread refreshes it every second, and an RxJava interval counts the
 * seconds actually played. The UI is told about changes through "to_activity_..." broadcasts, and
 * wake and Wi-Fi locks are held from onCreate until onDestroy.
 */
package com.gardario.haofangfa.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.PlayBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 音频视频播放服务类
 */
public class UpdatePlayTimeService extends Service{

    /**
     * The single progress-polling thread. It is volatile because ProgressRunnable compares it with
     * Thread.currentThread() on its own thread, while releasePlayer sets it to null on the main
     * thread to end that loop.
     */
    private volatile Thread progressThread = null;
    /**
     * Skip length in milliseconds for the last_15s and next_15s actions: 15000 ms is 15 s.
     */
    private long seekStep = 15000;
    /**
     * Kept apart from MediaPlayer.isPlaying(). The notification play/pause toggle and
     * updateNotificationIcon read this flag, so it has to change wherever playback starts or
     * stops.
     */
    private boolean playing = false;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Loop guard for ProgressRunnable, checked together with the progressThread identity test.
     */
    boolean running = true;
    /**
     * Set true once a player is prepared, and false when a non-mp3 chapter makes the service stop.
     * onDestroy and finishPlayTimeRecord only deal with play time while it is true.
     */
    boolean recordPlayTime = false;
    private  ServiceBroadcastReceiver controlReceiver;

    private NotificationManager notificationManager;  //创建状态栏通知
    Notification notification;             //创建通过通知内容
    private RemoteViews remoteViews;       //通知栏显示得内容视图
    private ECApplication app;
    private MediaPlayer mediaPlayer;
    private WifiManager.WifiLock wifiLock;

    /**
     * Handle of the one-second interval from startTimer. Each startTimer call overwrites it, so
     * stopTimer can only dispose the most recent interval.
     */
    Disposable timerDisposable;
    /**
     * While true, ProgressRunnable skips reading the player position.
     */
    boolean  seeking;
    /**
     * Seconds the player was actually playing, incremented by the timer tick. finishPlayTimeRecord
     * resets it to 0, and playPrevious records the current chapter only when it is above zero.
     */
    int playSeconds = 0;

    private static int MODE_SINGLE = 1;
    private static int MODE_ORDER = 2;
    private static int MODE_LOOP = 3;
    /**
     * Static, so a mode chosen by broadcast stays in effect for the whole process, not just this
     * instance. The default is order playback, which stops after the last chapter.
     */
    private static int playMode = MODE_ORDER;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients control the service only through broadcasts.
        return null;
    }

    public UpdatePlayTimeService(){
        super();
    }

    /**
     * Acquires a partial wake lock once. The null check stops a second call from taking another
     * lock, and releaseWakeLock resets the field so the lock can be taken again.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE |PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Registers a receiver that other apps cannot reach. On API 33 and above this uses
     * RECEIVER_NOT_EXPORTED; below that, senders must hold a permission string specific to this
     * package.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Sets things up in this order: control receiver, wake lock, NotificationManager, Wi-Fi lock,
     * then the notification. notificationManager and remoteViews must exist before either
     * notification builder runs, because both builders use them and then call startForeground.
     */
    @SuppressLint({"WifiLockLeak", "HandlerLeak"})
    @Override
    public void onCreate() {
        super.onCreate();
        controlReceiver = new ServiceBroadcastReceiver();

        // Actions the app UI can send. Each one is handled in ServiceBroadcastReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter();
        //播放循环状态
        intentFilter.addAction("to_service_play_mode_single");
        intentFilter.addAction("to_service_play_mode_order");
        intentFilter.addAction("to_service_play_mode_loop");

        //播放音频操作控制
        intentFilter.addAction("to_service_play_operate_last");
        intentFilter.addAction("to_service_play_operate_next");
        intentFilter.addAction("to_service_play_operate_start");
        intentFilter.addAction("to_service_play_operate_pause");
        intentFilter.addAction("to_service_play_operate_seek_poi");
        intentFilter.addAction("to_service_play_operate_con_start");
        intentFilter.addAction("to_service_play_operate_poi");
        intentFilter.addAction("to_service_play_operate_last_15s");
        intentFilter.addAction("to_service_play_operate_next_15s");
        intentFilter.addAction("to_service_play_operate_jump");//跳到指定位置
        registerAppReceiver(controlReceiver,intentFilter);

        acquireWakeLock();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //wifiLock
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A full Wi-Fi lock keeps Wi-Fi on while the chapter streams over the network. It is
        // released in onDestroy.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
        wifiLock.acquire();

        app = ECApplication.getInstance();
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);  //notification板块对应布局
        // On API 26 and above a foreground notification needs a NotificationChannel, which is why
        // there are two builders.
        if (Build.VERSION.SDK_INT >= 26) {
            createForegroundNotification();
        }else{
            createLegacyNotification();
        }
    }


    /**
     * 播放音乐
     */
    private void startPlayback(String path) {
        try {
            // Creates a new MediaPlayer for the given URL and prepares it asynchronously.
            // Playback, the played-seconds timer and the start broadcast all happen in onPrepared,
            // not in this method.
            mediaPlayer=new MediaPlayer();
            // Keeps the CPU awake while the player is playing; this needs the WAKE_LOCK
            // permission.
            mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once and the prepared callback comes later through the
            // player's event handler, so the listeners set below are in place in time.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Each prepared chapter gets a new, empty PlayBean in place of the app-wide
                    // one. ProgressRunnable waits until app.getPlayBean() is non-null before
                    // filling it.
                    PlayBean playBean = new PlayBean();
                    app.setPlayBean(playBean);
                    mediaPlayer.start();
                    playing = true;
                    recordPlayTime = true;
                    startTimer();
                    broadcastPlayStarted();
                }
            });
            //MediaPlayer对象注册了一个Seek完成监听器，当seek操作完成后就会触发该监听器
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer player) {
                    // Every completed seek starts the player, so seeking from the paused state
                    // also resumes playback and sets the playing flag.
                    mediaPlayer.start();
                    playing = true;
                }
            });
            //播完成后，后一首
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Clears the flag first; playNext then picks what follows according to
                    // playMode.
                    playing = false;
                    playNext();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    playing = false;
                    // Returning false makes MediaPlayer also call the completion listener after an
                    // error, so an error leads to playNext as well.
                    return false;
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                    return false;
                }
            });

            // The progress thread is created only when none exists. releasePlayer sets the field
            // to null, so the first startPlayback after a release starts a new thread.
            if(progressThread==null){
                progressThread = new Thread(new ProgressRunnable());
                progressThread.start();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放当前章节
     */
    private void playCurrentChapter() {
        // Plays the chapter details last stored in ECApplication, and does nothing when the
        // details, the entity or videopath is null. The chapter name goes into the RemoteViews and
        // the notification is re-posted before the stream starts. The stream URL is
        // ApiConfig.cdnUrl followed by the relative videopath.
        ChapterDetailsBean chapterDetailsBean = ECApplication.getInstance().getCurPlayChapterDetailsBean();
        if(chapterDetailsBean!=null &&chapterDetailsBean.getCourseChapterEntity()!=null && chapterDetailsBean.getCourseChapterEntity().getVideopath()!=null){
            //通过判断版本号可以直接调用不同的notification设置逻辑
            if (Build.VERSION.SDK_INT >= 16) {
                //取出bigContentView设置title
                notification.bigContentView.setTextViewText(R.id.tv_title,chapterDetailsBean.getCourseChapterEntity().getChaptername());
            } else {
                //取出contentView
                notification.contentView.setTextViewText(R.id.tv_stop, chapterDetailsBean.getCourseChapterEntity().getChaptername());
            }
            // Id 1001 is the one passed to startForeground, so this replaces the foreground
            // notification instead of adding a second one.
            notificationManager.notify(1001, notification);
            startPlayback(ApiConfig.cdnUrl+chapterDetailsBean.getCourseChapterEntity().getVideopath());
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // Acts only when a player exists and is playing; the pause broadcast is sent only in that
        // case.
        if(mediaPlayer!=null &&mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            playing = false;
            Intent intent = new Intent();
            intent.setAction("to_activity_play_operate_pause");
            sendBroadcast(intent);
        }
    }

    /**
     * 继续播放
     */
    private void resumePlayback() {
        // Unlike pausePlayback, the start broadcast goes out even when there is no player or it is
        // already playing.
        if(mediaPlayer!=null && (!mediaPlayer.isPlaying())){
            mediaPlayer.start();
            playing = true;
        }
        Intent intent = new Intent();
        intent.setAction("to_activity_play_operate_start");
        sendBroadcast(intent);
    }

    /**
     * 释放Player
     */
    private void releasePlayer() {
        // progressThread is cleared before the interrupt so the loop's identity check fails, and
        // the interrupt cuts its sleep short, so the old thread exits on its next check.
        if(progressThread!=null){
            Thread oldThread = progressThread;
            progressThread = null;
            oldThread.interrupt();
        }
        // The player is stopped only if it is playing, then released. The field is set to null so
        // that handlers which check for null afterwards do nothing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        System.gc();
    }


    @Override
    public void onDestroy() {
        // Teardown order: stop taking commands, close the play-time record for the current
        // chapter, release the player and progress thread, then drop the locks and foreground
        // state.
        if (controlReceiver != null) {
            unregisterReceiver(controlReceiver);
        }
        if(recordPlayTime){
            //记录播放时间先把最后一次的时间提交
            if(app!=null){
                CourseChapterListBean1 courseChapterListBean1 =  app.getCourseChapterListBean1();
                if(courseChapterListBean1!=null){
                    // The current chapter is found by using the shared index app.getPlayPoi() into
                    // the chapter list.
                    CourseChapterListBean1.CourseChapterListBean courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(app.getPlayPoi());
                    finishPlayTimeRecord(courseChapterListBean.getId());
                }
            }
        }

        releasePlayer();
        releaseWakeLock();
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read, because commands arrive by broadcast.
        return START_STICKY;
    }


    /**
     * 发送播放开始广播
     */
    public void broadcastPlayStarted() {
        Intent intent = new Intent();
        intent.setAction("to_activity_play_operate_start");
        sendBroadcast(intent);
    }


    /**
     * 发送当前时间点
     */
    public void broadcastCurrentPosition() {
        // Carries no extras; receivers read the position and formatted times from
        // app.getPlayBean(), which updateProgress fills just before this call.
        Intent intent = new Intent();
        intent.setAction("to_activity_play_operate_cur_poi");
        sendBroadcast(intent);
    }

    /**
     * 音频进度条时间
     */
    private void updateProgress(long duration, long currentPosition) {
        // Turns milliseconds into zero-padded mm:ss text and stores the raw values and the text on
        // the shared PlayBean. Example: a duration of 754321 ms is 754 s, which is 12 min 34 s,
        // giving "12:34"; a position of 65000 ms is 65 s, giving "01:05". Minutes are not capped,
        // so 3700 s gives "61:40". This runs on the progress thread.
        String totalStr = "";
        String curStr = "";
        long currentSeconds = currentPosition / 1000;
        long durationSeconds = duration / 1000;
        long durationMinutes = durationSeconds / 60;
        if(durationMinutes<=9){
            totalStr = totalStr + "0" + durationMinutes+":";
        }else{
            totalStr = totalStr + durationMinutes+":";
        }
        durationSeconds = durationSeconds % 60;
        if(durationSeconds<=9){
            totalStr = totalStr + "0" + durationSeconds;
        }else{
            totalStr = totalStr + durationSeconds;
        }

        long currentMinutes = currentSeconds / 60;
        if(currentMinutes<=9){
            curStr = curStr + "0" + currentMinutes+":";
        }else{
            curStr = curStr + currentMinutes+":";
        }
        currentSeconds = currentSeconds % 60;
        if(currentSeconds<=9){
            curStr = curStr + "0" + currentSeconds;
        }else{
            curStr = curStr + currentSeconds;
        };
        app.getPlayBean().setDuraction(duration).setCurPosition(currentPosition).setTotalStr(totalStr).setCurStr(curStr);
    }


    /**
     * 播放下一个
     */
    private void playNext(){
        // Returns without doing anything when the index is -1 or the list is missing or empty.
        // Apart from the last chapter in order mode, each mode stops the timer, closes the current
        // chapter's record and releases the player. Order and loop modes then store the new index
        // and fetch its details with direction 1, while single mode replays the details already
        // stored.
        CourseChapterListBean1 courseChapterListBean1 =  app.getCourseChapterListBean1();
        int playPoi = app.getPlayPoi();
        if(playPoi==-1 || courseChapterListBean1==null || courseChapterListBean1.getCourseChapterList()==null ||
                courseChapterListBean1.getCourseChapterList().size()<=0){
            return;
        }
        if(playMode == MODE_ORDER){
            //顺序播放
            if(playPoi==courseChapterListBean1.getCourseChapterList().size()-1){
                //最后一首不再继续播放
            }else{
                stopTimer();
                //先提交当前labId
                CourseChapterListBean1.CourseChapterListBean courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(playPoi);
                finishPlayTimeRecord(courseChapterListBean.getId());
                //释放当前player对象
                releasePlayer();
                //在releasePlayer之后
                app.setPlayPoi(playPoi+1);
                courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(playPoi+1);
                loadChapterAndPlay(courseChapterListBean.getId(), ECApplication.getInstance().getToken(), 1);
            }
        }else if(playMode == MODE_LOOP){
            //列表循环
            stopTimer();
            //先提交当前labId
            CourseChapterListBean1.CourseChapterListBean courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(playPoi);
            finishPlayTimeRecord(courseChapterListBean.getId());
            int newPlayPoi;
            // Loop mode wraps around: with 5 chapters, index 4 goes to 0 and index 2 goes to 3.
            if(playPoi==courseChapterListBean1.getCourseChapterList().size()-1){
                //最后一首
                newPlayPoi = 0;
            }else{
                newPlayPoi = playPoi + 1;
            }
            releasePlayer();
            app.setPlayPoi(newPlayPoi);
            courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(newPlayPoi);
            //直接播放
            loadChapterAndPlay(courseChapterListBean.getId(), ECApplication.getInstance().getToken(), 1);
        }else if(playMode == MODE_SINGLE){
            //单曲循环，不需要改变位置播放就可以
            stopTimer();
            //先提交当前labId
            CourseChapterListBean1.CourseChapterListBean courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(playPoi);
            finishPlayTimeRecord(courseChapterListBean.getId());
            releasePlayer();
            //直接播放

            playCurrentChapter();

        }
    }

     /**
     * 加载音频数据并播放
     */
    public void loadChapterAndPlay(int chapterId,String token,int skipDirection){
        // Fetches one chapter's details, and handleChapter decides whether to play it. Retrofit's
        // enqueue is asynchronous, so on the io thread the subscribe body only starts the call.
        // The callback emits the response body, which the consumer handles on the main thread.
        // skipDirection 1 sends the "next" broadcast; any other value sends "last".
        Observable.create(new ObservableOnSubscribe<ChapterDetailsBean>() { //创建被观察者，在这里请求章节数据
            @Override
            public void subscribe(final ObservableEmitter<ChapterDetailsBean> emitter) throws Exception {
                // The request is signed with the current Unix time in seconds. SignUtils.sign
                // derives the signature from that timestamp, and both are sent with the chapter id
                // and token.
                String time = String.valueOf((System.currentTimeMillis() / 1000));
                String sign = SignUtils.sign(time);

                Call<ChapterDetailsBean> call = ApiClient.getDefaultRetrofit().create(ApiService.CourseChapter20Api.class)
                        .getChapterDetails(sign, time, chapterId, token);
                call.enqueue(new BaseCallback<ChapterDetailsBean>() {
                    @Override
                    public void onSuccess(Call<ChapterDetailsBean> call, Response<ChapterDetailsBean> response) {
                        ChapterDetailsBean shareBean = response.body();
                        // One item at most is emitted and onComplete is never called. A failed
                        // request emits nothing, so no chapter starts.
                        emitter.onNext(shareBean);
                    }

                    /**
                     * 扩充的失败方法
                     *
                     * @param e
                     */

                    @Override
                    public void showError(String e) {
                        // The index stays as the caller already stored it, and nothing starts
                        // playing for it.
                        if(app.getPlayPoi()>=0){
                            int lp = app.getPlayPoi();
                            app.setPlayPoi(lp);
                        }

                    }
                });
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {

            @Override
            //在accept方法的回调中得到上游从okhttp读取过来的bean
            public void accept(Object o) throws Exception {//拿到观察者的消息，并立即播放
                handleChapter((ChapterDetailsBean) o);

            }
            /**
             * 处理成功返回的bean
             * @param chapterBean
             * @throws Exception
             */
            public void handleChapter(ChapterDetailsBean chapterBean)throws Exception{
                // Acts only on errCode 0 with a videopath. The extension is the text after the
                // last dot: "a/b/c.mp3" gives "mp3" and is played, while "c.mp4" gives "mp4" and
                // the service stops. A path with no dot makes lastIndexOf return -1, so the whole
                // path is compared. Only "mp3" and "MP3" match; "Mp3" does not.
                if (chapterBean.getErrCode() == 0 && chapterBean.getCourseChapterEntity()!=null &&
                        chapterBean.getCourseChapterEntity().getVideopath()!=null) {
                    String videopath = chapterBean.getCourseChapterEntity().getVideopath();
                    String localVideo = videopath.substring(videopath.lastIndexOf(".") + 1, videopath.length());
                    // Stored before either branch, because playCurrentChapter reads the details
                    // back from ECApplication.
                    app.setCurPlayChapterDetails(chapterBean);
                    if(localVideo.equals("mp3") || localVideo.equals("MP3")){ //如果是mp3就只播放音频
                        broadcastSkipDirection(skipDirection);
                        playCurrentChapter();
                    }else{
                        //不是mp3则停止服务
                        recordPlayTime = false;
                        broadcastSkipDirection(skipDirection);
                        stopForeground(true);
                        stopSelf();
                    }

                }
            }
        });
    }

    /**
     * 开始定时器
     */
    public void startTimer(){
        // Emits once a second on the main thread, with the first tick after 1 s. handleTick adds
        // to playSeconds only while the player is playing, so paused time is not counted.
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {//这里设置观察者
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Object number) {
                handleTick((Long) number);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            /**
             *  这个方法根据上游设置的延迟，1秒钟
             * @param number
             */
            public void handleTick(Long number){
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    playSeconds = playSeconds + 1;
                    Log.d("Timer",playSeconds+"");
                }

            }
        });
    }

    /**
     * Does nothing when no interval was started or the current one is already disposed.
     */
    public void stopTimer(){
        if(timerDisposable!=null){
            if(!timerDisposable.isDisposed()){
                timerDisposable.dispose();
            }
        }
    }

    /**
     * 发送广播，更新ui
     */
    private void broadcastSkipDirection(int dir){
        // dir 1 sends "next"; any other value (playPrevious passes 2) sends "last". Both carry the
        // current app play index as "position".
        if(dir==1){
            Intent intent = new Intent();
            intent.setAction("to_activity_play_operate_next");
            intent.putExtra("position",app.getPlayPoi());
            sendBroadcast(intent);
        }else{
            Intent intent = new Intent();
            intent.setAction("to_activity_play_operate_last");
            intent.putExtra("position",app.getPlayPoi());
            sendBroadcast(intent);
        }
    }


    /**
     * 创建通知 - Android 8.0及以上
     */
    public void createForegroundNotification(){
        // Creates a low-importance channel and builds an ongoing notification whose custom layout
        // has last, play/pause and next buttons. Each button is tied to a broadcast PendingIntent,
        // a second receiver is registered for those actions, and the service enters the foreground
        // with id 1001.
        String channelName = getString(R.string.channel_name);
        final String CHANNEL_ID = "com.haofangfa.notification.channel";

        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);

       channel.setDescription("description");
       Notification.Builder builder = new Notification.Builder(this,CHANNEL_ID)
                .setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher).setOngoing(true);

        notificationManager.createNotificationChannel(channel);
         notification  = builder.build();
        //将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        //为通知栏注册操作按钮
        Intent lastIntent = new Intent("to_service_notify_operate_last");
        // All three PendingIntents use request code 0, but their actions differ, so they stay
        // separate. FLAG_IMMUTABLE is required when targeting API 31 and above.
        PendingIntent lastCall = PendingIntent.getBroadcast(this, 0, lastIntent, PendingIntent.FLAG_IMMUTABLE);

        //  开始播放・暂停
        Intent startIntent = new Intent("to_service_notify_play_operate_start");
        PendingIntent startCall = PendingIntent.getBroadcast(this, 0, startIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent nextIntent = new Intent("to_service_notify_operate_next");
        PendingIntent nextCall = PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_service_notify_operate_last");
        intentFilter.addAction("to_service_notify_play_operate_start");
        intentFilter.addAction("to_service_notify_operate_next");
        // 注册广播接收器
        registerAppReceiver(new ServiceFromNotificationBroadcastReceiver(),intentFilter);
       //通过判断版本号可以直接调用不同的notification设置逻辑
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = remoteViews;
            // 注册按钮事件
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_last, lastCall);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_stop, startCall);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_next, nextCall);
        } else {
            //取出contentView
            notification.contentView = remoteViews;
            notification.contentView.setOnClickPendingIntent(R.id.tv_last, lastCall);
            notification.contentView.setOnClickPendingIntent(R.id.tv_stop, startCall);
            notification.contentView.setOnClickPendingIntent(R.id.tv_next, nextCall);
        }
        // startForeground posts id 1001. Later notify(1001, notification) calls from
        // updateNotificationIcon and playCurrentChapter replace it with the field notification
        // that carries the custom views.
        startForeground(1001, builder.build());
    }


    /**
     * 创建通知 - 低版本
     */
    private void createLegacyNotification() {
        // Same buttons and receiver as the API 26 path, but without a channel. setContent makes
        // remoteViews the collapsed view, and the field notification itself is passed to
        // startForeground.
        notification = new Notification.Builder(this)
                .setWhen(System.currentTimeMillis())
                .setContent(remoteViews)//设置下拉刷新中的显示的View
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();//系统状态栏显示的icon
        //将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        //为通知栏注册操作按钮
        Intent lastIntent = new Intent("to_service_notify_operate_last");
        // A flags value of 0 is accepted on these older versions, where no mutability flag is
        // needed.
        PendingIntent lastCall = PendingIntent.getBroadcast(this, 0, lastIntent, 0);

        //  开始播放・暂停
        Intent startIntent = new Intent("to_service_notify_play_operate_start");
        PendingIntent startCall = PendingIntent.getBroadcast(this, 0, startIntent, 0);

        Intent nextIntent = new Intent("to_service_notify_operate_next");
        PendingIntent nextCall = PendingIntent.getBroadcast(this, 0, nextIntent, 0);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_service_notify_operate_last");
        intentFilter.addAction("to_service_notify_play_operate_start");
        intentFilter.addAction("to_service_notify_operate_next");
        // 注册广播接收器
        registerAppReceiver(new ServiceFromNotificationBroadcastReceiver(),intentFilter);
       //通过判断版本号可以直接调用不同的notification设置逻辑
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = remoteViews;
            // 注册按钮事件
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_last, lastCall);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_stop, startCall);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_next, nextCall);
        } else {
            //取出contentView
            notification.contentView = remoteViews;
            notification.contentView.setOnClickPendingIntent(R.id.tv_last, lastCall);
            notification.contentView.setOnClickPendingIntent(R.id.tv_stop, startCall);
            notification.contentView.setOnClickPendingIntent(R.id.tv_next, nextCall);
        }
        startForeground(1001, notification);
    }



    /**
     * 更新通知栏按钮状态
     */
    private  void updateNotificationIcon(){
        //通过判断版本号可以直接调用不同的notification设置逻辑
        if (Build.VERSION.SDK_INT >= 16) {
            //取出bigContentView
            if(playing){
                // The tv_stop image follows playing: play_black while playing, stop_black
                // otherwise. It must run after pausePlayback or resumePlayback has set playing, as
                // both receivers do. Changes to RemoteViews only appear after the notification is
                // posted again under 1001.
                notification.bigContentView.setImageViewResource(R.id.tv_stop, R.mipmap.play_black);
            }else{
                notification.bigContentView.setImageViewResource(R.id.tv_stop, R.mipmap.stop_black);
            }
        } else {
            //取出contentView
            if(playing){
                notification.contentView.setImageViewResource(R.id.tv_stop, R.mipmap.play_black);
            }else{
                notification.contentView.setImageViewResource(R.id.tv_stop, R.mipmap.stop_black);
            }
        }
        notificationManager.notify(1001, notification);
    }

    /**
     * Steps back with wrap-around: index 0 goes to the last chapter (4 when there are 5), and any
     * other index goes down by one. The current chapter's record is closed only if seconds were
     * counted. The index is stored before the fetch with direction 2, so the UI gets a "last"
     * broadcast with the new position.
     */
    private void playPrevious(){
        int playPoi = app.getPlayPoi();
        CourseChapterListBean1 courseChapterListBean1 =  app.getCourseChapterListBean1();
        if(playPoi==-1 || courseChapterListBean1==null || courseChapterListBean1.getCourseChapterList()==null ||
                courseChapterListBean1.getCourseChapterList().size()<=0){
            return;
        }
        stopTimer();
        //先提交当前labId
        if(playSeconds>0){
            CourseChapterListBean1.CourseChapterListBean courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(playPoi);
            finishPlayTimeRecord(courseChapterListBean.getId());
        }
       int newPlayPoi;
        if(playPoi==0){
            //第一首则跳到最后一首
            newPlayPoi = courseChapterListBean1.getCourseChapterList().size()-1;
        }else{
            newPlayPoi = playPoi - 1;
        }
        releasePlayer();
        app.setPlayPoi(newPlayPoi);

        CourseChapterListBean1.CourseChapterListBean courseChapterListBean = courseChapterListBean1.getCourseChapterList().get(newPlayPoi);
        //直接播放
        loadChapterAndPlay(courseChapterListBean.getId(), ECApplication.getInstance().getToken(), 2);

    }

    /**
     * 停止计时，播放位置不为0时重置播放秒数
     */
    public void finishPlayTimeRecord(int lid){
        // Stops the timer and resets playSeconds to 0 only when recording is on, seconds were
        // counted, a player exists and its position is at least 1 s. For example, at 850 ms the
        // whole seconds are 0 and the count is kept.
        stopTimer();
        if(recordPlayTime){
            if(playSeconds>0){
                if(mediaPlayer!=null){
                    int curPosition = mediaPlayer.getCurrentPosition();
                    int curPolitionSecond = curPosition/1000;
                    if(curPolitionSecond!=0){
                        playSeconds = 0;
                    }
                }
            }
        }
    }

    //通知栏按钮广播接收
    public class ServiceFromNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Play/pause toggles on the playing flag and then refreshes the icon. Last and next go
            // through playPrevious and playNext, the same path as automatic completion.
            if(intent!=null && intent.getAction()!=null){
                String action = intent.getAction();
                Log.e("tag_action",""+action);
                switch (action){
                    case "to_service_notify_play_operate_start":
                        if(playing){
                            pausePlayback();
                        }else{
                            //继续播放
                            resumePlayback();
                        }
                        updateNotificationIcon();
                        break;
                    case "to_service_notify_operate_last":
                            playPrevious();
                        break;
                    case "to_service_notify_operate_next":
                            playNext();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * A mode change takes effect on the next completion or notification next, because only
     * playNext reads playMode.
     */
    public class ServiceBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null && intent.getAction()!=null){
                String action = intent.getAction();
                Log.e("tag_action",""+action);
                switch (action){
                    case "to_service_play_mode_single":
                        playMode = MODE_SINGLE;
                        Log.e("tag_mode",""+playMode);
                        break;
                    case "to_service_play_mode_order":
                        playMode = MODE_ORDER;
                        Log.e("tag_mode",""+playMode);
                        break;
                    case "to_service_play_mode_loop":
                        playMode = MODE_LOOP;
                        Log.e("tag_mode",""+playMode);
                        break;
                    case "to_service_play_operate_start":
                        // Starts the chapter already stored in ECApplication directly, without the
                        // mp3 check in loadChapterAndPlay.
                        playCurrentChapter();
                        break;
                    case "to_service_play_operate_pause":
                        pausePlayback();
                        updateNotificationIcon();
                        break;

                    case "to_service_play_operate_con_start":
                        //继续播放
                        resumePlayback();
                        updateNotificationIcon();
                        break;

                    case "to_service_play_operate_seek_poi":
                            if(mediaPlayer==null){
                                break;
                            }
                            // The "seek" extra is in milliseconds and is cast to int for seekTo.
                            // onSeekComplete then starts playback, even if the player was paused.
                            long seekPosition = intent.getLongExtra("seek",0);
                            mediaPlayer.seekTo((int) seekPosition);

                        break;
                    case "to_service_play_operate_last_15s":
                        //快退
                        if(mediaPlayer==null){
                            break;
                        }
                        long currentPosition = mediaPlayer.getCurrentPosition();
                        // Skips back only when more than 15 s have played; at 12000 ms nothing
                        // happens instead of seeking to 0.
                        if(currentPosition>seekStep){
                           mediaPlayer.seekTo((int) (currentPosition-seekStep));
                        }
                        break;
                    case "to_service_play_operate_next_15s":
                        //快进
                        if(mediaPlayer==null){
                            break;
                        }
                        long currentPosition1 = mediaPlayer.getCurrentPosition();
                        long diff = mediaPlayer.getDuration()-currentPosition1;
                        // Skips forward only when more than 15 s remain. At position 100000 with
                        // duration 110000, 10000 ms remain, so there is no seek.
                        if(diff>seekStep){
                            mediaPlayer.seekTo((int) (currentPosition1+seekStep));
                        }
                        break;
                    case "to_service_play_operate_poi":
                            // This receiver only releases the player and stops the progress thread
                            // for this action and the last and next actions below; it loads no
                            // chapter.
                            releasePlayer();
                        break;

                    case "to_service_play_operate_jump":
                            //跳到指定位置
                            long time = intent.getIntExtra("time",0);
                            if(time!=0 && mediaPlayer!=null){
                                mediaPlayer.seekTo((int) time);
                            }
                        break;
                    case "to_service_play_operate_last":
                        releasePlayer();
                        break;
                    case "to_service_play_operate_next":
                        releasePlayer();

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * About once a second, while the player is playing and not seeking, copies position and
     * duration into PlayBean through updateProgress and broadcasts. The loop ends when
     * releasePlayer replaces progressThread. Any exception, including the InterruptedException
     * from sleep, is swallowed, and the loop condition is checked again.
     */
    private class ProgressRunnable implements Runnable{
        @Override
        public void run() {
            while (running && progressThread == Thread.currentThread()){
                try {
                    if (!seeking && mediaPlayer!=null && mediaPlayer.isPlaying() && app.getPlayBean()!=null) {
                        long currentPosition = mediaPlayer.getCurrentPosition();
                        long duration = mediaPlayer.getDuration();
                        updateProgress(duration,currentPosition);
                        broadcastCurrentPosition();
                    }
                    Thread.sleep(1000);
                }catch (Exception e){

                }

            }

        }
    }
}

/*
 * Routes a media request from a start intent to whatever the host app set up in SettingManager.
 * The "type" extra picks audio, video or image, and any other value sends a broadcast instead. For
 * the three media types, an activity class set in SettingManager takes priority: it is launched in
 * a new task with some of the incoming extras copied over. Otherwise, if a DlnaCallback is set,
 * the extras are packed into MusicInfo or VideoInfo objects, or into a URL list built from
 * AppState.devices, and passed to that callback. If neither is set, the request is dropped.
 */
package com.pelnemex.dlnasdk.dmr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.dlnasdk.application.AppState;
import com.pelnemex.dlnasdk.dmp.DmpDevice;
import com.pelnemex.dlnasdk.manager.SettingManager;
import com.pelnemex.dlnasdk.model.MusicInfo;
import com.pelnemex.dlnasdk.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class RenderPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bindService callers no interface, so this service is driven only
        // through start intents.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent has no extras to route, so nothing is done.
        if (intent == null) {
            return;
        }

        super.onStart(intent, startId);

        String mediaType= intent.getStringExtra("type");
        Log.e("RenderPlayerService", mediaType);
        // The intent needs a "type" extra, because equals is called on it directly.
        if (mediaType.equals("audio")) {
            // Any exception in this branch, from startActivity or from the callback, is printed
            // and swallowed, so onStart still returns normally.
            try {
                // The activity extras are copied as they are and may be null, while the callback
                // path below replaces null or empty extras with "".
                if (SettingManager.getInstance().getAudioPlayerClass() != null) {
                    Intent intentPlay = new Intent(this, SettingManager.getInstance().getAudioPlayerClass());
                    // The context here is a Service, not an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                    intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentPlay.putExtra("name", intent.getStringExtra("name"));
                    intentPlay.putExtra("playURI", intent.getStringExtra("playURI"));
                    intentPlay.putExtra("album", intent.getStringExtra("album"));
                    intentPlay.putExtra("albumURI", intent.getStringExtra("albumURI"));
                    intentPlay.putExtra("singer", intent.getStringExtra("singer"));
                    startActivity(intentPlay);
                } else if (SettingManager.getInstance().getCallback() != null) {
                    MusicInfo musicInfo = new MusicInfo();
                    // TextUtils.isEmpty is true for both null and "", so the MusicInfo setters
                    // never receive null.
                    musicInfo.setMusicName(TextUtils.isEmpty(intent.getStringExtra("name")) ? "" : intent.getStringExtra("name"));
                    musicInfo.setMusicUri(TextUtils.isEmpty(intent.getStringExtra("playURI")) ? "" : intent.getStringExtra("playURI"));
                    musicInfo.setAlbumName(TextUtils.isEmpty(intent.getStringExtra("album")) ? "" : intent.getStringExtra("album"));
                    musicInfo.setImgUri(TextUtils.isEmpty(intent.getStringExtra("albumURI")) ? "" : intent.getStringExtra("albumURI"));
                    musicInfo.setSinger(TextUtils.isEmpty(intent.getStringExtra("singer")) ? "" : intent.getStringExtra("singer"));
                    SettingManager.getInstance().getCallback().onMusicFound(musicInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mediaType.equals("video")) {
            try {
                // Only name and playURI reach the video activity; decryptKey, decryptIv and
                // headersJson are read only on the callback path.
                if (SettingManager.getInstance().getVideoPlayerClass() != null) {
                    Intent intentPlay = new Intent(this, SettingManager.getInstance().getVideoPlayerClass());
                    intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentPlay.putExtra("name", intent.getStringExtra("name"));
                    intentPlay.putExtra("playURI", intent.getStringExtra("playURI"));
                    startActivity(intentPlay);
                } else if (SettingManager.getInstance().getCallback() != null) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setVideoName(TextUtils.isEmpty(intent.getStringExtra("name")) ? "" : intent.getStringExtra("name"));
                    videoInfo.setVideoUri(TextUtils.isEmpty(intent.getStringExtra("playURI")) ? "" : intent.getStringExtra("playURI"));
                    videoInfo.setDecryptKey(TextUtils.isEmpty(intent.getStringExtra("decryptKey")) ? "" : intent.getStringExtra("decryptKey"));
                    videoInfo.setDecryptIV(TextUtils.isEmpty(intent.getStringExtra("decryptIv")) ? "" : intent.getStringExtra("decryptIv"));
                    videoInfo.setHeadersJson(TextUtils.isEmpty(intent.getStringExtra("headersJson")) ? "" : intent.getStringExtra("headersJson"));
                    SettingManager.getInstance().getCallback().onVideoFound(videoInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (mediaType.equals("image")) {
            try {
                if (SettingManager.getInstance().getImageDisplayClass() != null) {
                    Intent intentPlay = new Intent(this, SettingManager.getInstance().getImageDisplayClass());
                    intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentPlay.putExtra("name", intent.getStringExtra("name"));
                    intentPlay.putExtra("playURI", intent.getStringExtra("playURI"));
                    // Only the image launch adds the boolean isRender=true extra; the audio and
                    // video launches do not set it.
                    intentPlay.putExtra("isRender", true);
                    startActivity(intentPlay);
                } else if (SettingManager.getInstance().getCallback() != null) {
                    // url is the single item being shown, while urls and AppState.selectedIndex
                    // describe the whole device list handed to onItemsLoaded.
                    String url = TextUtils.isEmpty(intent.getStringExtra("playURI")) ? "" : intent.getStringExtra("playURI");
                    List<String> urls = new ArrayList<>();
                    // Devices whose getItem().getFirstResource().getValue() is empty are skipped, so urls can be shorter
                    // than AppState.devices.
                    for (DmpDevice dmpDevice : AppState.devices) {
                        if (TextUtils.isEmpty(dmpDevice.getItem().getFirstResource().getValue())) {
                            continue;
                        }
                        urls.add(dmpDevice.getItem().getFirstResource().getValue());
                    }
                    SettingManager.getInstance().getCallback().onItemsLoaded(url, urls, AppState.selectedIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For unrecognised types, the playURI extra is re-broadcast under the key "playpath",
            // with no check that any receiver exists.
            Intent it = new Intent("com.zxt.droiddlna.action.dmr");
            it.putExtra("playpath", intent.getStringExtra("playURI"));
            sendBroadcast(it);
        }
    }


}

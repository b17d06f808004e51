/*
 * Wraps a broadcast receiver for screen-on, screen-off and user-present broadcasts and passes
 * screen-on and screen-off to an optional listener. Callers set the listener, call register, and
 * later call unregister on the same instance.
 */
package com.gardario.haofangfa.videowidget.view.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ScreenStateReceiver {
    private String tag=ScreenStateReceiver.class.getSimpleName();
    private Context context;
    private IntentFilter filter=null;
    private ScreenStateListener listener=null;
    /**
     * The context is kept for register and unregister, so both calls must run against the same
     * context that was passed in here.
     */
    public ScreenStateReceiver(Context context) {
        this.context=context;
        filter=new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void setListener(ScreenStateListener listener){
        this.listener=listener;
    }

    /**
     * The listener field is read on every broadcast, so setListener works before or after
     * register; with no listener the event is only logged.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(Intent.ACTION_SCREEN_ON.equals(action)){
                Log.d(tag,"ACTION_SCREEN_ON");
                if(listener!=null){
                    listener.onScreenOn();
                }
            }else if(Intent.ACTION_SCREEN_OFF.equals(action)){
                Log.d(tag,"ACTION_SCREEN_OFF");
                if(listener!=null){
                    listener.onScreenOff();
                }
            }else if(Intent.ACTION_USER_PRESENT.equals(action)){

            }
        }
    };

    /**
     * Does nothing when the constructor received a null context.
     */
    public void register(){
        if(context!=null){
            context.registerReceiver(receiver,filter);
        }
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so call this once and only after register.
     */
    public void unregister(){
        if(context!=null){
            context.unregisterReceiver(receiver);
        }
    }

    public interface ScreenStateListener{
        void onScreenOn();
        void onScreenOff();
    }

}

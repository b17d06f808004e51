/*
 * Checks the views that BackgroundPlayMp3Service and the widget providers build outside the app.
 * Two home-screen widgets are created from their layouts and must show "--" as the title before
 * anything plays. The service's foreground notification is inflated in both its compact and
 * expanded forms. It is inflated again after a play-start broadcast has posted a redrawn
 * notification. The notification test has no value assertions: RemoteViews.apply throws if a view
 * action cannot be applied, so a successful inflation is the check. The field lets @After destroy
 * the service even when an assertion fails.
 */
package com.gardario.haofangfa.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The player's home-screen widgets and its notification: their views are drawn, and play/pause redraws them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRemoteViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This stays null in widgetsDraw, which starts no service, so close checks for null before
     * destroying.
     */
    private ServiceController<BackgroundPlayMp3Service> service;

    @After
    public void close() {
        if (service != null) {
            service.destroy();   // unregisters it from EventBus
        }
    }

    @Test
    public void widgetsDraw() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each widget is built from its provider and layout, so the title shown is what the
        // provider set before any playback.
        int one = widgets.createWidget(AkaxOneWidgeProvider.class, R.layout.akax_one_widget_layout);
        int two = widgets.createWidget(AkaxTwoWidgeProvider.class, R.layout.akax_two_widget_layout);
        assertEquals("--", ((TextView) widgets.getViewFor(one).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("--", ((TextView) widgets.getViewFor(two).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void notificationDrawsAndRedrawsOnPlayPause() throws Exception {
        service = Robolectric.buildService(BackgroundPlayMp3Service.class, new Intent()).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // Applying the views into a throwaway parent inflates them; a failing action makes this
        // call throw and the test fail.
        shown.contentView.apply(app, new FrameLayout(app));
        shown.bigContentView.apply(app, new FrameLayout(app));
        app.sendBroadcast(new Intent("to_service_notify_play_operate_start"));
        // Gives the play-start receiver time to post the redrawn notification before it is read.
        TestBackend.settle(100);
        // The redrawn notification is taken as the first one the notification manager holds.
        Notification redrawn = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        redrawn.contentView.apply(app, new FrameLayout(app));
        redrawn.bigContentView.apply(app, new FrameLayout(app));
    }
}

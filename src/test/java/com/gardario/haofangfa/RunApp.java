/*
 * Drives the app end to end in one test method: starts Backend over the data folder, walks from
 * the splash through the agreement popup to whatever screen the splash launches, clicks each tab,
 * and after each screen prints its shown texts and saves a PNG. The helpers share the main looper:
 * settle runs it in real time so that background replies land, and print walks the view tree depth
 * first. The finally block lists every request the backend saw and then stops it, even when the
 * run fails.
 */
package com.gardario.haofangfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * The README's start command: runs the app under Robolectric as a user would, against the backend stand-in
 * serving stubs/backend-data. ECApplication, then SplashActivity (the service agreement accepted), then
 * MainFragmentActivity with each of its four tabs; prints each screen's visible texts and writes a screenshot
 * under target/screens/. With -Dactivity=CLASS [-Dextras=k=v,k=v] it opens that one screen instead.
 * Not named *Test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The folder path is relative to the working directory; -Ddata overrides the default.
        File data = new File(System.getProperty("data", "stubs/backend-data"));
        Backend backend = Backend.start(data);
        try {
            String name = System.getProperty("activity");
            if (name != null) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
                // Each comma piece is split at its first '=' only, so "a=b=c" gives key a and
                // value "b=c"; pieces without '=', such as the empty string when -Dextras is
                // unset, are skipped, and every value is put as a String.
                for (String kv : System.getProperty("extras", "").split(",")) {
                    if (kv.contains("=")) {
                        intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                    }
                }
                show(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
                return;
            }
            Activity splash = Robolectric.buildActivity(Class.forName(
                    "com.gardario.haofangfa.view.activity.SplashActivity").asSubclass(Activity.class)).setup().get();
            // One second of looper time lets the splash show its agreement popup before it is
            // looked up.
            settle(1000);
            // Null when the splash showed no popup; the run then goes on without clicking.
            PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            show(splash);
            if (agreement != null) {
                print(agreement.getContentView());
                shot(agreement.getContentView().getRootView(), "agreement");
                agreement.getContentView().findViewById(id("tv_service_agreement_yes")).performClick();
            }
            Intent next = null;
            // Up to 100 rounds, each about 100 ms of real time plus 500 ms of looper time, for the
            // splash to start its next screen; the loop stops at the first recorded intent.
            for (int i = 0; i < 100 && next == null; i++) {
                settle(100);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash screen opened no other screen");
            }
            // The recorded intent is built into an activity here, since Robolectric records
            // startActivity without launching the screen.
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle(2000);
            for (String tab : new String[]{"tab_home_ll", "tab_my_class_ll", "tab_talk_member_ll", "tab_my_ll"}) {
                View view = main.findViewById(id(tab));
                // A tab whose id is not found is still printed and shot, showing the main screen
                // as it stands.
                if (view != null) {
                    view.performClick();
                    settle(2000);
                }
                System.out.println("== tab " + tab);
                show(main, tab);
            }
        } finally {
            for (Backend.Request r : backend.requests()) {
                // A path with no matching JSON file under the data folder is marked, as the
                // message states the backend answered it with 404.
                System.out.println("backend: " + r.method + " " + r.path + (new File(data, r.path + ".json").isFile() ? "" : " (no data: 404)"));
            }
            backend.stop();
        }
    }

    static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Looks up the id by name at run time, which yields 0 when no such id exists.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Runs the main looper for about the given time, so that answers from the network threads arrive. */
    static void settle(long millis) throws InterruptedException {
        // Idling every 20 ms rather than once lets work posted from other threads during the wait
        // run too; the final idle catches what arrived after the loop's last check.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void show(Activity activity) throws Exception {
        show(activity, activity.getClass().getSimpleName());
    }

    static void show(Activity activity, String name) throws Exception {
        System.out.println("== screen " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        shot(root, name);
    }

    static void shot(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view not yet laid out has zero size and gets no screenshot, since a bitmap of width or
        // height 0 cannot be created.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void print(View view) {
        // Only shown, non-empty TextViews print, so texts on hidden tabs stay out; buttons and
        // edit fields count too, as they extend TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.gardario.haofangfa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test rule: the backend stand-in on a temporary data folder that each test fills with its own answers. */
public class TestBackend extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;

    @Override
    protected void before() throws Throwable {
        folder.create();
        backend = Backend.start(folder.getRoot());
    }

    @Override
    protected void after() {
        backend.stop();
        folder.delete();
    }

    /** Answers service-api/PATH with the given JSON. */
    public TestBackend serve(String path, String json) throws IOException {
        File file = new File(folder.getRoot(), "service-api/" + path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** The last request to a path ending with pathEnd, waiting for it up to 5 s. */
    public Backend.Request last(String pathEnd) throws InterruptedException {
        await(() -> backend.last(pathEnd) != null);
        return backend.last(pathEnd);
    }

    public Backend backend() {
        return backend;
    }

    /** Runs the main looper until the condition holds, at most 5 s; returns whether it holds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a shown TextView under root reads text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

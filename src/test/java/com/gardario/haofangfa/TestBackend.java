package com.gardario.haofangfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test rule: the backend stand-in on a temporary data folder that each test fills with its own answers. */
public class TestBackend extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        folder.create();
        // another test run on this machine may hold the port for a while: wait for it (at most a minute)
        for (int i = 0; backend == null; i++) {
            try {
                backend = Backend.start(folder.getRoot());
            } catch (BindException e) {
                if (i > 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after() {
        try {
            settle(200);   // answers still on their way land in this test, not in the next one's looper
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            screens.forEach(ActivityController::destroy);
            backend.stop();
            folder.delete();
        }
    }

    /** Answers service-api/PATH with the given JSON (PATH may start with ../ for another root, such as ../weixin/). */
    public TestBackend serve(String path, String json) throws IOException {
        File file = folder.getRoot().toPath().resolve("service-api/" + path + ".json").normalize().toFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Opens a screen (intent may be null); it is destroyed when the test ends, so it leaves EventBus then. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The last request to a path ending with pathEnd, waiting for it up to 10 s. */
    public Backend.Request last(String pathEnd) throws InterruptedException {
        await(() -> backend.last(pathEnd) != null);
        return backend.last(pathEnd);
    }

    public Backend backend() {
        return backend;
    }

    /** Runs the main looper until the condition holds, at most 10 s; returns whether it holds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper for about the given time, so that answers already on their way arrive. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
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

    /** Hands the Paho service to the MQTT client and answers, from the broker socket, with its CONNECT packet's client id, user name and password. */
    public static AtomicReference<String[]> mqttConnect(ServerSocket broker) {
        AtomicReference<String[]> connect = new AtomicReference<>();
        new Thread(() -> {
            try (Socket socket = broker.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                in.readUnsignedByte();
                while ((in.readUnsignedByte() & 0x80) != 0) { }   // remaining length
                in.readUTF();   // protocol name, level, flags, keep alive
                in.readByte();
                in.readByte();
                in.readShort();
                connect.set(new String[]{in.readUTF(), in.readUTF(), in.readUTF()});
            } catch (Exception e) {
                connect.set(new String[]{e.toString(), "", ""});
            }
        }).start();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(   // the Paho service the client binds to
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), Robolectric.setupService(MqttService.class).onBind(new Intent()));
        return connect;
    }

    /** A broker on the socket for the MQTT client: takes its connection and its four topics, and sends each message it publishes back to it, as to every client on the topic. */
    public static void mqttEcho(ServerSocket broker) {
        new Thread(() -> {
            try (Socket socket = broker.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                while (true) {
                    int type = in.readUnsignedByte() >> 4;
                    int length = 0;
                    for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                        b = in.readUnsignedByte();
                        length |= (b & 0x7f) << shift;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    if (type == 1) {   // CONNECT: CONNACK
                        out.write(new byte[]{0x20, 2, 0, 0});
                    } else if (type == 8) {   // SUBSCRIBE: SUBACK
                        out.write(new byte[]{(byte) 0x90, 6, body[0], body[1], 0, 1, 2, 2});
                    } else if (type == 3) {   // PUBLISH at QoS 1: PUBACK, and the message back at QoS 0
                        int id = 2 + ((body[0] & 0xff) << 8 | body[1] & 0xff);
                        out.write(new byte[]{0x40, 2, body[id], body[id + 1]});
                        out.write(0x30);
                        int echo = length - 2;
                        for (; echo > 0x7f; echo >>= 7) {
                            out.write(echo & 0x7f | 0x80);
                        }
                        out.write(echo);
                        out.write(body, 0, id);
                        out.write(body, id + 2, length - id - 2);
                    }
                    out.flush();
                }
            } catch (IOException e) {
                // the test closed the broker
            }
        }).start();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }
}

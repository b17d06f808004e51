/*
 * Drives the anchor's live screen against canned answers and small local sockets. The main test
 * goes from the class detail to LiveActivity and starts the live through enterLiveRoom. It then
 * refuses a back press mid-live, closes the room through a confirm dialog and reads the summary
 * figures before leaving. Other tests check that back before starting leaves once confirmed, and
 * that an enter answer without liveRoom raises no RxJava error. The last two open a ServerSocket
 * on a free loopback port. With it they check that the chat's MQTT CONNECT carries a signed client
 * id and that the echoed welcome shows in the chat list.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.live.HmacSha1Signer;
import com.gardario.haofangfa.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** Hosting a live class: the anchor opens it from the class's detail, sees his camera, starts the live in the course's room and closes it. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void anchorStartsLiveAndClosesIt() throws Exception {
        // the anchor state the login stores from its answer (memberEntity.isLive)
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.prefsFileName, 0).edit()
                .putInt(AppPreferences.isLiveKey, 1).commit();
        // getMqConfig fails with errCode 3, so this test runs without a chat connection; the push
        // URL points at the loopback address.
        server.serve("online/courseInfo/12", LiveClassDetailActivityTest.DETAIL)
                .serve("Live/getMqConfig", "{\"errCode\":3,\"msg\":\"聊天暂不可用\"}")
                .serve("Live/enterLiveRoom", "{\"errCode\":0,\"liveRoom\":{\"roomId\":99,\"isLive\":1,\"anchorInfo\":{\"username\":\"王老师\"},"
                        + "\"pliUrlList\":{\"pushUrl\":\"rtmp://127.0.0.1/live/99\"}}}")
                .serve("Live/closeLiveRoom", "{\"errCode\":0,\"data\":{\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"durationTime\":\"60分钟\","
                        + "\"visitorNum\":35,\"ordersPlacedNum\":\"4\"}}");
        // DETAIL is a paid class not yet bought; with isLiveKey 1 its now button leads to
        // LiveActivity, while LiveClassDetailActivityTest shows the same button ordering the class
        // without that flag.
        LiveClassDetailActivity detail = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail.getWindow().getDecorView(), "直播作文营")));
        detail.findViewById(R.id.tv_live_detail_now).performClick();
        LiveActivity live = server.open(LiveActivity.class, next(detail, LiveActivity.class));
        View root = live.getWindow().getDecorView();
        View preview = live.findViewById(R.id.live_view);
        View start = live.findViewById(R.id.tv_start_live);
        Rect shown = new Rect();   // 开始直播 stays wholly on the screen under the camera's preview
        // getGlobalVisibleRect returns true with a full-height rect only when no part of the
        // button is clipped off the screen.
        assertTrue(preview.isShown() && preview.getHeight() > 0 && start.getGlobalVisibleRect(shown) && shown.height() == start.getHeight());

        start.performClick();
        // courseId is the class id carried from the detail page's intent.
        assertEquals("12", server.last("Live/enterLiveRoom").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "王老师")));
        assertFalse(live.findViewById(R.id.iv_close_live).isShown());   // the summary's close (it leaves without closing the room) waits for the live's end

        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   // back mid-live asks first
        assertFalse(live.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        live.findViewById(R.id.iv_live_close_switch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // roomId 99 comes from the enterLiveRoom answer, so closing depends on the start having
        // been handled.
        assertEquals("99", server.last("Live/closeLiveRoom").fields.get("roomId"));
        // The summary joins startTime and endTime with "-" and appends durationTime with no gap;
        // visitorNum 35 and ordersPlacedNum 4 follow.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "19:00-20:0060分钟") && TestBackend.shows(root, "35") && TestBackend.shows(root, "4")));
        live.findViewById(R.id.iv_close_live).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void backBeforeTheLiveLeavesOnceConfirmed() throws Exception {
        // Opened directly with courseId and chapterId and no answers served, so the live has not
        // started when back is pressed.
        LiveActivity live = server.open(LiveActivity.class, new Intent().putExtra("courseId", "12").putExtra("chapterId", "31"));
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing follows the dialog's button, so the test polls for it.
        assertTrue(TestBackend.await(live::isFinishing));
    }

    @Test
    public void enterAnswerWithoutItsRoomRaisesNoError() throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);   // on a phone such an error ends the app
        try {
            // An answer with only errCode lacks the liveRoom object the start reads.
            server.serve("Live/enterLiveRoom", "{\"errCode\":0}");
            LiveActivity live = server.open(LiveActivity.class, new Intent().putExtra("courseId", "12").putExtra("chapterId", "31"));
            live.findViewById(R.id.tv_start_live).performClick();
            // Reading the request confirms the tap sent it before the reply is given time to be
            // handled.
            server.last("Live/enterLiveRoom");
            TestBackend.settle(500);
            assertEquals(new java.util.ArrayList<Throwable>(), errors);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    /** The live's chat connects in signature mode: its password signs the very client id it sends (read here from a socket standing in for the broker). */
    @Test
    public void chatSignsTheClientIdItConnectsWith() throws Exception {
        // Port 0 lets the system pick a free port, with a backlog of 1, bound to loopback; its
        // port goes into the served host.
        ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        AtomicReference<String[]> connect = TestBackend.mqttConnect(broker);   // the CONNECT packet's client id, user name and password
        // With secretKey and accessKey present the chat connects in signature mode.
        server.serve("Live/getMqConfig", "{\"errCode\":0,\"mqttConfig\":{\"secretKey\":\"s3cret\",\"accessKey\":\"AK\",\"instanceId\":\"inst\",\"groupId\":\"GID_live\","
                + "\"host\":\"127.0.0.1:" + broker.getLocalPort() + "\",\"rootTopic\":\"r\",\"chatTopic\":\"/c\",\"onlineTopic\":\"/o\",\"courseTopic\":\"/k\"}}");
        LiveActivity live = server.open(LiveActivity.class, new Intent().putExtra("courseId", "12").putExtra("chapterId", "31"));
        live.findViewById(R.id.tv_start_live).performClick();
        try {
            assertTrue(TestBackend.await(() -> connect.get() != null));
        } finally {
            // Closed in finally so the socket is released even if no CONNECT arrives.
            broker.close();
        }
        // Worked rule: the client id is groupId GID_live plus "@@@" and a suffix; the user name is
        // "Signature|" + accessKey + "|" + instanceId; the password is the Base64 HMAC-SHA1 of
        // that very client id keyed by secretKey.
        assertTrue(connect.get()[0].startsWith("GID_live@@@"));
        assertEquals("Signature|AK|inst", connect.get()[1]);
        assertEquals(HmacSha1Signer.hmacSha1Base64(connect.get()[0], "s3cret"), connect.get()[2]);
    }

    /** The anchor's welcome on starting goes out as a chat message, which each client in the room shows (the broker sends it back to this one too). */
    @Test
    public void welcomeShowsInTheChat() throws Exception {
        ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        TestBackend.mqttEcho(broker);
        // No keys are given here, and a successful enterLiveRoom with roomId 99 is served so the
        // start goes through to the welcome.
        server.serve("Live/getMqConfig", "{\"errCode\":0,\"mqttConfig\":{\"groupId\":\"GID_live\",\"host\":\"127.0.0.1:" + broker.getLocalPort()
                + "\",\"rootTopic\":\"r\",\"chatTopic\":\"/c\",\"onlineTopic\":\"/o\",\"courseTopic\":\"/k\",\"closeTopic\":\"/x\"}}")
                .serve("Live/enterLiveRoom", "{\"errCode\":0,\"liveRoom\":{\"roomId\":99}}");
        LiveActivity live = server.open(LiveActivity.class, new Intent().putExtra("courseId", "12").putExtra("chapterId", "31"));
        live.findViewById(R.id.tv_start_live).performClick();
        try {
            // The chat row joins sender and message with a full-width colon.
            assertTrue(TestBackend.await(() -> TestBackend.shows(live.findViewById(R.id.recycle_live_mqtt), "示例学院：欢迎来到直播间")));
        } finally {
            broker.close();
        }
    }
}

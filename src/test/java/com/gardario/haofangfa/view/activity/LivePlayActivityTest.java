package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.live.HmacSha1Signer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** Watching a live class: the room of the course's chapter is entered; its goods list opens a course; leaving the screen leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void entersRoomShowsGoodsAndLeaves() throws Exception {
        server.serve("Live/getMqConfig", "{\"errCode\":3,\"msg\":\"聊天暂不可用\"}")
                .serve("Live/enterLiveRoom", "{\"errCode\":0,\"liveRoom\":{\"roomId\":99,\"isLive\":1,\"pliUrlList\":{\"hls\":\"live.m3u8\"}}}")
                .serve("Live/liveCourseList", "{\"errCode\":0,\"total\":1,\"liveRoomCourseList\":{\"list\":[{\"courseId\":8,\"courseType\":1,\"courseStatus\":1,\"courseName\":\"作文课\"}]}}")
                .serve("Live/leaveLiveRoom", "{\"errCode\":0}");
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("courseId", "12").putExtra("chapterId", "31")).setup();
        LivePlayActivity page = controller.get();
        Backend.Request enter = server.last("Live/enterLiveRoom");
        assertEquals("12", enter.fields.get("courseId"));
        assertEquals("31", enter.fields.get("chapterId"));
        TestBackend.settle(300);
        assertTrue(page.findViewById(R.id.surface_view).getHeight() > 0);   // the live's picture is drawn on it
        assertFalse(page.findViewById(R.id.iv_live_shoping_close).isShown());   // no course card (nor its close) until the room pushes a course
        assertFalse(page.findViewById(R.id.ll_live_play_cannel_clean).isShown());   // 取消清屏 only once the screen is cleaned
        assertFalse(page.findViewById(R.id.ll_live_send_message).isShown());   // the typing row only with the keyboard up
        android.widget.EditText say = page.findViewById(R.id.et_end_live_send_message);
        say.setText("好");
        say.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);   // sent: the typing row goes with the keyboard
        assertFalse(say.isShown());

        page.findViewById(R.id.iv_live_play_car).performClick();
        assertEquals("99", server.last("Live/liveCourseList").fields.get("roomId"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView goods = popup.findViewById(R.id.recycle_live_shopping_order_pop);
        assertTrue(TestBackend.await(() -> goods.getAdapter().getItemCount() == 1));
        goods.layout(0, 0, 320, 400);   // the bottom popup's mask takes its whole height (base_popupwindow_layou.xml)
        View saying = goods.getChildAt(0).findViewById(R.id.iv_live_course_saying);   // the course being taught is marked
        assertTrue(saying.isShown() && saying.getHeight() > 0);
        goods.getChildAt(0).performClick();
        assertEquals(8, TalkMemberClassDetailsActivityTest.next(page, ClassDetailsActivity.class).getIntExtra("classId", 0));
        page.findViewById(R.id.iv_live_play_more).performClick();   // 清屏 shows 取消清屏, which undoes it
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_live_more_clean).performClick();
        assertTrue(page.findViewById(R.id.ll_live_play_cannel_clean).isShown());
        page.findViewById(R.id.ll_live_play_cannel_clean).performClick();
        assertFalse(page.findViewById(R.id.ll_live_play_cannel_clean).isShown());
        controller.pause().stop().destroy();
        assertEquals("99", server.last("Live/leaveLiveRoom").fields.get("roomId"));
    }

    @Test
    public void goodsAnswerWithoutItsListRaisesNoError() throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);   // on a phone such an error ends the app
        server.serve("Live/enterLiveRoom", "{\"errCode\":0,\"liveRoom\":{\"roomId\":99,\"isLive\":1,\"pliUrlList\":{\"hls\":\"live.m3u8\"}}}")
                .serve("Live/liveCourseList", "{\"errCode\":0,\"total\":0}");
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("courseId", "12").putExtra("chapterId", "31")).setup();
        try {
            server.last("Live/enterLiveRoom");
            TestBackend.settle(300);
            controller.get().findViewById(R.id.iv_live_play_car).performClick();
            server.last("Live/liveCourseList");
            TestBackend.settle(500);
            assertEquals(new java.util.ArrayList<Throwable>(), errors);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void enterAnswerWithoutItsRoomRaisesNoError() throws Exception {
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);   // on a phone such an error ends the app
        server.serve("Live/enterLiveRoom", "{\"errCode\":0}");
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("courseId", "12").putExtra("chapterId", "31")).setup();
        try {
            server.last("Live/enterLiveRoom");
            TestBackend.settle(500);
            assertEquals(new java.util.ArrayList<Throwable>(), errors);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            controller.pause().stop().destroy();
        }
    }

    /** The room's chat connects in signature mode: its password signs the very client id it sends (read here from a socket standing in for the broker). */
    @Test
    public void chatSignsTheClientIdItConnectsWith() throws Exception {
        ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        AtomicReference<String[]> connect = TestBackend.mqttConnect(broker);   // the CONNECT packet's client id, user name and password
        server.serve("Live/getMqConfig", "{\"errCode\":0,\"mqttConfig\":{\"secretKey\":\"s3cret\",\"accessKey\":\"AK\",\"instanceId\":\"inst\",\"groupId\":\"GID_live\","
                        + "\"host\":\"127.0.0.1:" + broker.getLocalPort() + "\",\"rootTopic\":\"r\",\"chatTopic\":\"/c\",\"onlineTopic\":\"/o\",\"courseTopic\":\"/k\"}}")
                .serve("Live/enterLiveRoom", "{\"errCode\":0,\"liveRoom\":{\"roomId\":99,\"isLive\":1,\"pliUrlList\":{\"hls\":\"live.m3u8\"}}}");
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("courseId", "12").putExtra("chapterId", "31")).setup();
        try {
            assertTrue(TestBackend.await(() -> connect.get() != null));
        } finally {
            broker.close();
            controller.pause().stop().destroy();
        }
        assertTrue(connect.get()[0].startsWith("GID_live@@@"));
        assertEquals("Signature|AK|inst", connect.get()[1]);
        assertEquals(HmacSha1Signer.hmacSha1Base64(connect.get()[0], "s3cret"), connect.get()[2]);
    }

    /** A viewer's welcome on entering goes out as a chat message, which each client in the room shows (the broker sends it back to this one too). */
    @Test
    public void welcomeShowsInTheChat() throws Exception {
        ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        TestBackend.mqttEcho(broker);
        server.serve("Live/getMqConfig", "{\"errCode\":0,\"mqttConfig\":{\"groupId\":\"GID_live\",\"host\":\"127.0.0.1:" + broker.getLocalPort()
                + "\",\"rootTopic\":\"r\",\"chatTopic\":\"/c\",\"onlineTopic\":\"/o\",\"courseTopic\":\"/k\",\"closeTopic\":\"/x\"}}");
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("courseId", "12").putExtra("chapterId", "31")).setup();
        try {
            assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().findViewById(R.id.recycle_live_mqtt), "示例学院：欢迎来到直播间")));
        } finally {
            broker.close();
            controller.pause().stop().destroy();
        }
    }
}

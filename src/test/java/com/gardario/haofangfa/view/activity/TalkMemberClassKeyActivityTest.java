/*
 * Checks the key screen against three served lists, owned chapters, unlocked courses and key logs,
 * and follows each row and the record link to the screen it starts. The record screen is built
 * from the intent next returns, so it gets what the key screen passed. A second test serves a
 * failing key list and checks that the loading text goes away.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My keys: the key count, the chapters and courses unlocked with keys (each opens), and the key records. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassKeyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsKeysAndUnlockedAndRecords() throws Exception {
        // Chapter 8 has an mp3 path and chapter 9 an mp4 path; their ids come as foreignId.
        server.serve("vip/myChapterCardList", "{\"errCode\":0,\"cardNum\":3,\"chapterCardlist\":{\"list\":[{\"foreignId\":8,\"chaptername\":\"第八期\",\"videopath\":\"e.mp3\"},{\"foreignId\":9,\"videopath\":\"v.mp4\"}]}}")
                .serve("vip/unlock/course/page", "{\"errCode\":0,\"data\":{\"list\":[{\"goodsId\":42,\"goodsSort\":1,\"goodsName\":\"解锁的课\"}]}}")
                .serve("vip/getChapterCardLogList", "{\"errCode\":0,\"chapterCardLoglist\":{\"list\":[{\"remark\":\"购买钥匙包\",\"num\":5}]}}");
        ActivityController<TalkMemberClassKeyActivity> controller = Robolectric.buildActivity(TalkMemberClassKeyActivity.class).setup();
        Activity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第八期") && TestBackend.shows(root, "解锁的课")));
        // 3 is the served cardNum.
        assertTrue(TestBackend.shows(root, "3"));
        assertTrue(page.findViewById(R.id.iv_member_key_back).getGlobalVisibleRect(new Rect()));   // the back arrow is on screen, above the chapters

        ((ViewGroup) page.findViewById(R.id.talk_recy)).getChildAt(0).performClick();
        // The mp3 chapter starts the audio player with id 8.
        assertEquals(8, next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
        ((ViewGroup) page.findViewById(R.id.talk_recy)).getChildAt(1).performClick();
        Intent video = next(page, ClassDetailVideoActivity.class);
        assertEquals(9, video.getIntExtra("classId", -1));
        // position 1 matches the tapped row's index.
        assertEquals(1, video.getIntExtra("position", -1));
        ((ViewGroup) page.findViewById(R.id.class_recy)).getChildAt(0).performClick();
        // Course rows open the class list with goodsId 42 as courseId.
        assertEquals(42, next(page, MyClassListPageActivity.class).getIntExtra("courseId", -1));
        page.findViewById(R.id.ll_member_key_record).performClick();
        Activity records = Robolectric.buildActivity(TalkMemberClassKeyRecordActivity.class, next(page, TalkMemberClassKeyRecordActivity.class)).setup().get();
        // The log with num 5 shows as "+5".
        assertTrue(TestBackend.await(() -> TestBackend.shows(records.getWindow().getDecorView(), "+5")));
        controller.destroy();
    }

    @Test
    public void failedKeyListEndsTheLoading() throws Exception {
        // errCode 5 on the key list only, while the flag and course endpoints answer normally.
        server.serve("vip/myChapterCardList", "{\"errCode\":5,\"msg\":\"加载失败\"}")
                .serve("chapterCard/getFlag", "{\"errCode\":0,\"flag\":0}")
                .serve("vip/unlock/course/page", "{\"errCode\":0,\"data\":{\"list\":[]}}");
        View root = server.open(TalkMemberClassKeyActivity.class, null).getWindow().getDecorView();
        server.last("vip/myChapterCardList");
        // Passes once the loading text is gone, so a failed key list still has to end the loading
        // state.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "拼命加载中...")));
    }
}

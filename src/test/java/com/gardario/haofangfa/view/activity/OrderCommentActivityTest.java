/*
 * Covers the order rating screen: the comment score config is served, then an upload token, and
 * the test rates, writes, picks a picture through the picker's result and submits. The token's
 * credentials name the test server as the storage endpoint, so the picture upload is recorded by
 * the same backend and can be inspected. Storage permission is granted before the activity is
 * built.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Rate an order: the points on offer are shown; rated with words and a picture, the picture goes to storage with the server's token. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    @Rule public TestBackend server = new TestBackend();
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void ratesWithWordsAndPicture() throws Exception {
        // The config offers 30 points in all, 10 for a picture and 20 for words, with a word count
        // of 5; the token's endpoint is the test server from a system property, so the upload
        // lands there.
        server.serve("order/recommend/comment/score/config", "{\"errCode\":0,\"data\":{\"wordAndImgScoreSum\":30,\"imgRewardScore\":10,\"wordRewardScore\":20,\"wordCanRewardCount\":5}}")
                .serve("order/recommend/comment/sts", "{\"errCode\":0,\"data\":{\"fileNamePrefix\":\"rate/\",\"credentials\":{\"accessKeyId\":\"k\","
                        + "\"accessKeySecret\":\"s\",\"securityToken\":\"t\",\"bucket\":\"bkt\",\"endpoint\":\"" + System.getProperty("haofangfa.server") + "\"}}}");
        // Granted before the activity starts, so the picture steps are not stopped by a permission
        // request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderCommentActivity page = Robolectric.buildActivity(OrderCommentActivity.class, new Intent().putExtra("orderCode", "O7")).setup().get();
        View root = page.getWindow().getDecorView();
        // The total on offer, 30, shows once the config is loaded.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "/30积分")));
        server.last("order/recommend/comment/sts");
        View pen = page.findViewById(R.id.iv_pen);
        assertTrue(pen.isShown() && pen.getHeight() > 0);

        ((RatingBar) page.findViewById(R.id.rating_bar)).setRating(5);
        // Five stars read 非常好.
        assertTrue(TestBackend.shows(root, "非常好"));
        ((EditText) page.findViewById(R.id.et_comment)).setText("老师讲得很清楚");
        // The comment has 7 characters against a wordCanRewardCount of 5, and the word reward of
        // 20 is then on screen.
        assertTrue(TestBackend.shows(root, "20"));
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // The first cell of the picture list opens the picker; its intent is answered below with
        // the path of a three-byte file under outputList.
        Intent pick = shadowOf(page).getNextStartedActivity();
        File photo = dir.newFile("1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(photo.getPath()))));
        page.findViewById(R.id.tv_commit).performClick();
        // The upload request is found by the end of its name.
        Backend.Request put = server.last("-2.jpg");
        // The path is the served bucket followed by the served fileNamePrefix.
        assertTrue(put.path.startsWith("/bkt/rate/"));
        // The token from the credentials travels as the storage security-token header.
        assertEquals("t", put.headers.get("x-oss-security-token"));
        // No answer is served for the upload path, so the submit ends with the retry toast.
        assertTrue(TestBackend.await(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void submitWithoutUploadTokenAsksToRetry() throws Exception {   // the token request fails
        // Only the config is served; the token request gets no answer.
        server.serve("order/recommend/comment/score/config", "{\"errCode\":0,\"data\":{\"wordAndImgScoreSum\":30,\"imgRewardScore\":10,\"wordRewardScore\":20,\"wordCanRewardCount\":5}}");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderCommentActivity page = server.open(OrderCommentActivity.class, new Intent().putExtra("orderCode", "O7"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "/30积分")));
        ((EditText) page.findViewById(R.id.et_comment)).setText("老师讲得很清楚");
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        File photo = dir.newFile("1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Submitting with no token must toast the retry message and leave no loading dialog
        // showing.
        page.findViewById(R.id.tv_commit).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("上传失败，请重试")   // the token's second failure toasts after it
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())));
    }
}

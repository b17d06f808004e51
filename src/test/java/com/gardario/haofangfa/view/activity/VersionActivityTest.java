package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.lzy.okgo.db.DownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Update page: with a newer version online its download button has its word and fetches the app. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void newerVersionOffersDownload() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":0,\"version\":\"9.0\",\"versionCode\":90}");
        VersionActivity page = server.open(VersionActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "V9.0")));
        TextView download = page.findViewById(R.id.tv_down);
        assertTrue(download.getWidth() > 0 && "下载".contentEquals(download.getText()));
        download.performClick();   // on mobile data (the host's network) it first warns of the data cost
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing() && TestBackend.shows(warning.getWindow().getDecorView(), "当前正在使用移动网络，继续下载将产生数据流量费用，是否继续下载？"));
        warning.findViewById(R.id.btn_dialog_action).performClick();
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().anyMatch(r -> r.path.endsWith("android_file/app.apk"))));
        // no apk is served: the download fails; its saved record, which removeTask leaves, goes so later tests' download lists start empty
        assertTrue(TestBackend.await(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        DownloadManager.getInstance().getAll().forEach(progress -> DownloadManager.getInstance().delete(progress.tag));
    }
}

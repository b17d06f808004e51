package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.view.fragment.PDFListFragment;
import com.hjq.permissions.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A course's PDF library: a tab per category; tapping a PDF or a picture downloads it once, tapping it again opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class PDFListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void downloadsPdfThenOpensIt() throws Exception {
        PDFListActivity page = openWith("Guide", "f/guide.pdf", "%PDF-1.4 test");
        assertEquals("42", server.last("filepreview/category/list").fields.get("courseId"));
        assertEquals("3", server.last("v2/course/filepreview/").fields.get("cateId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "Guide") && TestBackend.shows(root, "讲义")));

        row(page).performClick();
        assertTrue(TestBackend.await(() -> "下载完成，点击打开".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("%PDF-1.4 test".length(), new File(FileUtil.CACHE_PATH, "Guideguide.pdf").length());
        assertTrue(AppDataDao.getInstance().hasDownloadByFileName("Guideguide.pdf"));

        row(page).performClick();
        Intent reader = shadowOf(page).getNextStartedActivity();
        assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Guide", reader.getStringExtra("name"));
        assertEquals(3, reader.getIntExtra("fileSizeM", 0));
        assertEquals("guide.pdf", reader.getStringExtra("downName"));
        assertEquals(ApiConfig.cdnUrl + "f/guide.pdf", reader.getStringExtra("downUrl"));
        View pdf = server.open(PdfReaderActivity.class, reader.putExtra("name", "Guide.pdf")).findViewById(R.id.pdfView);   // the reader tells a PDF by its name
        assertTrue(TestBackend.await(() -> pdf.getHeight() > 0));   // PDFView renders only once it has a size
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // decodes the picture for real
    public void downloadsPictureThenShowsIt() throws Exception {
        PDFListActivity page = openWith("Map", "f/map.gif",   // a 1×1 GIF
                "GIF89a\u0001\u0000\u0001\u0000\u0000\u0000\u0000,\u0000\u0000\u0000\u0000\u0001\u0000\u0001\u0000\u0000\u0002\u0002D\u0001\u0000;");
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "Map")));
        row(page).performClick();
        assertTrue(TestBackend.await(() -> "下载完成，点击打开".equals(ShadowToast.getTextOfLatestToast())));
        row(page).performClick();
        PdfReaderActivity reader = server.open(PdfReaderActivity.class, shadowOf(page).getNextStartedActivity());
        assertNotNull(((ImageView) reader.findViewById(R.id.imageview)).getDrawable());
    }

    @Test
    public void listMadeAgainLoadsFromTheFirstPage() throws Exception {
        server.serve("v2/course/filepreview/category/list", "{\"errCode\":0,\"data\":[{\"id\":3,\"name\":\"讲义\"}]}")
                .serve("v2/course/filepreview/", "{\"errCode\":0,\"data\":{\"pageSize\":1,\"list\":[{\"name\":\"Guide\",\"url\":\"f/guide.pdf\"}]}}");
        PDFListActivity page = server.open(PDFListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PDFListActivity.class).putExtra("courseId", "42"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "Guide")));
        View layout = page.findViewById(R.id.smartrefreshlayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));   // pulled up: page 2
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("v2/course/filepreview/").fields.get("page"))));
        TestBackend.settle(200);

        Fragment list = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PDFListFragment).findFirst().get();
        page.getSupportFragmentManager().beginTransaction().detach(list).commitNow();   // as a pager does with a page out of its reach
        page.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        list.setUserVisibleHint(true);   // and the pager shows it again
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("v2/course/filepreview/")).count() == 3));
        assertEquals("1", server.backend().last("v2/course/filepreview/").fields.get("page"));
    }

    @Test
    public void closedReaderLetsGoOfItsWeChatReceiver() throws Exception {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int before = app.getReceiversForIntent(refresh).size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfReaderActivity.class).putExtra("name", "Map").putExtra("downName", "map.gif");
        ActivityController<PdfReaderActivity> reader = Robolectric.buildActivity(PdfReaderActivity.class, intent).setup();
        assertEquals(before + 1, app.getReceiversForIntent(refresh).size());
        reader.destroy();
        assertEquals(before, app.getReceiversForIntent(refresh).size());
    }

    /** The list of a course (42) with one file in one category, the file served from the CDN. */
    private PDFListActivity openWith(String name, String url, String content) throws Exception {
        server.serve("v2/course/filepreview/category/list", "{\"errCode\":0,\"data\":[{\"id\":3,\"name\":\"讲义\"}]}")
                .serve("v2/course/filepreview/", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":"
                        + "[{\"name\":\"" + name + "\",\"url\":\"" + url + "\",\"fileSize\":3145728}]}}")
                .serve("../cdn/" + url, content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFListActivity.class).putExtra("courseId", "42");
        return server.open(PDFListActivity.class, intent);
    }

    private static View row(PDFListActivity page) {
        return ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0);
    }
}

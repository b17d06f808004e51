/*
 * Loads the course teacher's data through MyViewModel and shows the teacher image when the
 * response, type 363, marks it as visible. A long press on the container draws the image view into
 * a bitmap and saves it through FileUtil, or shows a toast if no bitmap was produced.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TeacherDataBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

/**
 * 课程老师页面
 */
public class TeacherActivity extends BaseActivity<MyViewModel>
        implements LoadStateListener {
    private LinearLayout container;
    private RoundedImageView teacherLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        initHeader();
        setHeadTitle("课程老师");
        initViews();
        // The listener is set before the request so the response reaches loadSuccess.
        mViewModel.setUiListener(this);
        mViewModel.getTeacherData();
    }

    private void initViews() {
        container = findViewById(R.id.ll_teacher);
        teacherLogo = findViewById(R.id.riv_teacher_logo);
        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true below consumes the long press, so no click fires after it.
                Bitmap bitmap = captureLogo();//生成预览截屏图片
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(TeacherActivity.this, "", bitmap);//保存图片
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
                return true;
            }
        });
    }

    /**
     * Returns the rendered copy of the logo view, then releases that view's drawing cache.
     */
    private Bitmap captureLogo() {
        Bitmap shotBitmap = viewToBitmap(teacherLogo);
        teacherLogo.destroyDrawingCache();
        return shotBitmap;
    }

    //将view转换成bitmap图片，生成预览截屏
    private Bitmap viewToBitmap(View view) {
        // The size comes from the view's current layout. The view must already be laid out,
        // because Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill means transparent areas of the view, such as outside the rounded corners,
        // come out white in the saved image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void loadSuccess(int type, Object object) {
        // Type 363 is the teacher data response; when isShow() is false the image view keeps its
        // current content.
        if (type == 363) {
            TeacherDataBean teacherDataBean = (TeacherDataBean) object;
            if (teacherDataBean.getData().isShow()) {
                ImageUtils.loadClassImage(this, teacherDataBean.getData().getTeacherImg(), teacherLogo);
            }
        }
    }

    /**
     * Failures are ignored, and the image view is left as it is.
     */
    @Override
    public void loadFailure(int type, String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

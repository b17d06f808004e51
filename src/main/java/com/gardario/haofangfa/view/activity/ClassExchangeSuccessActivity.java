/*
 * Confirms a submitted course exchange. It shows the teacher image passed in the intent and a line
 * telling the user where the course now appears, chosen by courseType. A long press on the image
 * draws the view onto a white bitmap and hands it to FileUtil for saving, with a toast if no
 * bitmap was produced.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class ClassExchangeSuccessActivity extends BaseActivity<ClassDetailsViewModel> {
    private RoundedImageView teacherImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_exchange_success);
        pageName = "提交成功";
        initHeader();
        setHeadTitle("提交成功");

        teacherImage = (RoundedImageView) findViewById(R.id.ric_teacher);
        TextView tvDesc = (TextView) findViewById(R.id.tv_des);

        // Callers must put the image under exactly this key, "teraherImg".
        String teacherImg = getIntent().getStringExtra("teraherImg");
        // courseType 1 points the user to the audiobook section. Any other value, including the
        // default 2 when the extra is missing, points to purchased courses.
        int courseType = getIntent().getIntExtra("courseType", 2);
        ImageUtils.loadClassImage(this, teacherImg, teacherImage);
        if (courseType == 1) {
            tvDesc.setText("课程已同步至【首页 - 有声书】，遇到问题可直接联系课程顾问老师。");
        } else {
            tvDesc.setText("课程已同步至【我的 - 已购课程】，遇到问题可直接联系课程顾问老师。");
        }

        teacherImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                saveImage();
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    public void saveImage() {
        // 捕获ImageView中的图像
        Bitmap bitmap = captureTeacherImage();

        if (bitmap != null) {
            FileUtil.saveImageWithPermission(this, "", bitmap);
        } else {
            // 如果Bitmap捕获失败，给出提示
            ToastUtil.showShortToast("保存图片失败，请重试");
        }
    }

    private Bitmap captureTeacherImage() {
        // 捕获ImageView中的图像
        Bitmap bitmap = drawViewToBitmap(teacherImage);
        teacherImage.destroyDrawingCache();
        return bitmap;
    }

    private Bitmap drawViewToBitmap(View view) {
        // 创建一个新的Bitmap，与View的大小相同
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个Canvas，将View的内容绘制到Bitmap上
        Canvas canvas = new Canvas(bitmap);
        // Filling white first gives any transparent pixels a white background in the saved image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}

/*
 * Shows a single image under a fixed header, loading it from the "imageUrl" intent extra.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.ImageUtils;

public class ImageReviewActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_review);
        initHeader();
        setHeadTitle("图片预览");
        imageView = findViewById(R.id.image_review_ac_imageview);
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("imageUrl");
        // Paths under the primary external storage directory go to loadDefaultIconRaw, and all
        // others go to loadClassImage. The extra must be present, since contains is called on it
        // directly.
        if (imageUrl.contains("/storage/emulated/0/")) {
            ImageUtils.loadDefaultIconRaw(this, imageUrl, imageView);
        } else {
            ImageUtils.loadClassImage(this, imageUrl, imageView);
        }
    }

    @Override
    protected void call() {
        super.call();
    }
}

/*
 * Shows one image under a header titled "证照信息", loading the URL from the "imageUrl" intent extra
 * into iv_image through ImageUtils.
 */
package com.gardario.haofangfa.view.activity

import android.os.Bundle
import android.widget.ImageView
import com.gardario.haofangfa.R
import com.gardario.haofangfa.utils.ImageUtils
import com.gardario.haofangfa.viewModel.MyClassViewModel

class DrawableActivity : BaseActivity<MyClassViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawable)
        initHeader()
        setHeadTitle("证照信息")
        // This is null when the extra is missing, and it goes to the loader as is.
        val imageUrl = intent.getStringExtra("imageUrl")
        val ivImage = findViewById<ImageView>(R.id.iv_image)
        ImageUtils.loadActivityImage(this, imageUrl, ivImage)
    }

}

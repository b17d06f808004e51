/*
 * Full-screen picker that shows device images in a 3-column grid, grouped by folder, and lets the
 * user pick several images, pick one, or take a photo. The launching Intent supplies the limit,
 * the count already chosen, the mode and a position tag. The adapter reports selection changes
 * back so the done and preview labels can update. Multi-selection results go back through
 * setResult as a path list under "outputList". Single picks are posted on EventBus as a TitleEvent
 * carrying the position tag, and camera shots go both ways. The pending camera path survives
 * activity recreation through the saved state bundle.
 */
package com.gardario.haofangfa.imageselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.TitleEvent;
import com.gardario.haofangfa.imageselector.adapter.FolderAdapter;
import com.gardario.haofangfa.imageselector.adapter.ImageAdapter;
import com.gardario.haofangfa.imageselector.model.LocalMedia;
import com.gardario.haofangfa.imageselector.model.LocalMediaFolder;
import com.gardario.haofangfa.imageselector.utils.DensityUtils;
import com.gardario.haofangfa.imageselector.utils.GridSpacingItemDecoration;
import com.gardario.haofangfa.imageselector.utils.ImageFileUtils;
import com.gardario.haofangfa.imageselector.utils.LocalMediaLoader;
import com.gardario.haofangfa.imageselector.widget.FolderPopupWindow;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends FragmentActivity {
    /**
     * Selection limit, passed to the adapter and shown in the done label; the "maxselectnum" extra
     * replaces the default of 20.
     */
    private int maxSelectNum = 20;
    // 1: multiple selection, 2: single selection
    private int mode = 1;
    private boolean showCamera = true;
    private boolean enablePreview = false;
    /**
     * While false, a finished camera shot is returned straight away rather than kept for further
     * selection.
     */
    private boolean cameraSelectEnabled = false;
    /**
     * Absolute path of the file the camera app is told to write to. openCamera sets it and
     * onActivityResult reads it after the camera returns, so it is saved in onSaveInstanceState in
     * case the activity is recreated in between.
     */
    private String cameraPath;
    private RelativeLayout topLayout;
    private RecyclerView folderList;
    private FolderPopupWindow folderPopup;
    private TextView foldNameText;
    private TextView doneText;
    private TextView previewText;
    private TextView cancelText;
    private LinearLayout allListLayout;
    private ImageAdapter imageAdapter;
    private int spanCount = 3;
    private ImmersionBar immersionBar;
    /**
     * Count of images the caller already holds. It is added to the current selection in the done
     * label: 2 picked plus 3 existing shows 5 against the limit.
     */
    private int existCount = 0 ;
    /**
     * Tag from the caller, echoed back unchanged in every TitleEvent this activity posts.
     */
    private int picPosition = 1 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        // Transparent bars with dark status and navigation icons; fitsSystemWindows keeps the
        // layout from drawing under them.
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar()
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_alpha)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        // Each extra falls back to a default when absent: limit 20, none existing, mode 1 and
        // position 1.
        maxSelectNum = getIntent().getIntExtra("maxselectnum", maxSelectNum);
        existCount = getIntent().getIntExtra("exist", 0);
        mode = getIntent().getIntExtra("mode", mode);
        picPosition = getIntent().getIntExtra("picPosition", 1);

        // Mode 1 keeps camera shots returning at once; any other mode turns the preview button
        // off.
        if(mode == 1){
            cameraSelectEnabled = false ;
        }else{
            enablePreview = false ;
        }
        // After recreation, the pending camera output path is restored so onActivityResult can
        // still find the photo.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("CameraPath");
        }
        initViews();
    }

    public void initViews() {
        folderPopup = new FolderPopupWindow(this);
        topLayout = findViewById(R.id.top);
        allListLayout = findViewById(R.id.all_list);
        foldNameText = findViewById(R.id.fold_name);
        cancelText = findViewById(R.id.cancel_text);
        doneText = findViewById(R.id.done_text);
        // The done button appears only in multi-selection mode, because mode 2 returns on the
        // first tap.
        doneText.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        previewText = findViewById(R.id.preview_text);
        previewText.setVisibility(enablePreview ? View.VISIBLE : View.GONE);
        folderList = findViewById(R.id.folder_list);
        folderList.setHasFixedSize(true);
        // Spacing of 2 dp is converted to pixels for the screen density so the gaps look the same
        // on every screen.
        folderList.addItemDecoration(new GridSpacingItemDecoration(spanCount, DensityUtils.dp2px(this, 2.0f), false));
        folderList.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The adapter gets the existing count and limit together with the mode and the camera and
        // preview flags.
        imageAdapter = new ImageAdapter(this,existCount, maxSelectNum,mode,showCamera, enablePreview);
        folderList.setAdapter(imageAdapter);
        initListeners();

        // Loads local media in the background with argument 1. The folder list then fills the
        // popup and the first folder's images fill the grid. A null or empty result leaves both
        // untouched.
        new LocalMediaLoader(this, 1).load(
                new LocalMediaLoader.LoadCallback() {
                    @Override
                    public void onLoaded(List<LocalMediaFolder> folders) {
                        if (folders != null && folders.size() > 0) {
                            folderPopup.setFolders(folders);
                            imageAdapter.setImages(folders.get(0).getImages());
                        }
                    }
                });
    }

    public void initListeners() {
        // Tapping the folder bar toggles the folder popup, which hangs below the top bar.
        allListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    folderPopup.showAsDropDown(topLayout);
                }
            }
        });

        imageAdapter.setOnImageSelectChangedListener(new ImageAdapter.OnImageSelectChangedListener() {
            @Override
            public void onChange(List<LocalMedia> selectImages) {
                // With 3 picked, 2 existing and a limit of 20, the done label is formatted with 5
                // and 20 and the preview label with 3. With nothing picked, both revert to plain
                // text and are disabled.
                boolean enable = selectImages.size() != 0;
                doneText.setEnabled(enable);
                previewText.setEnabled(enable);
                if (enable) {
                    doneText.setText(getString(R.string.done_num, selectImages.size()+existCount, maxSelectNum));
                    previewText.setText(getString(R.string.preview_num, selectImages.size()));
                } else {
                    doneText.setText(R.string.done);
                    previewText.setText(R.string.preview);
                }
            }

            @Override
            public void onCameraClick( ) {
                // Before Android 6.0 the camera permission is granted at install time, so the
                // camera opens without a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openCamera();
                } else {
                    checkCameraPermission();
                }
            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                // single selection hands the picked image back right away
                if (mode == 2) {
                    // Single mode hands the path back only through EventBus and sets no result
                    // intent, then closes with the slide-out animation.
                    EventBus.getDefault().post(new TitleEvent(picPosition,media.getPath()));
                    finish();
                    ImageSelectorActivity.this.overridePendingTransition(0, R.anim.out_from_bottom);
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ImageSelectorActivity.this.overridePendingTransition(0, R.anim.out_from_bottom);
            }
        });

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnMedia(imageAdapter.getSelectedImages());
            }
        });

        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Picking a folder closes the popup, swaps the grid contents and shows that folder's name.
        folderPopup.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String folderName, List<LocalMedia> images) {
                folderPopup.dismiss();
                imageAdapter.setImages(images);
                foldNameText.setText(folderName);
            }
        });

    }

    /**
     * 检测拍照权限
     */
    public void checkCameraPermission() {
        int checkCallPhonePermission;
        // A RuntimeException from the permission check ends the attempt with a toast, and the
        // camera is not opened.
        try {
            checkCallPhonePermission = checkSelfPermission(Manifest.permission.CAMERA);
        } catch (RuntimeException e) {
            ToastUtil.showShortToast("获取权限失败");
            return;
        }
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }else {
            // Explains why the camera is needed before asking. Only the confirm button raises the
            // system prompt with request code 0, and cancel does nothing.
            new ChoiceDialog.Builder(ImageSelectorActivity.this)
                    .setContent("需要申请您的相机权限\n来实现图片选择上传的功能")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), () -> {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                    })
                    .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                    .setCancelableOnTouchOutside(true)
                    .create().show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the camera request made above; every other code goes to the superclass.
        if (requestCode ==0 ) {
            // An empty grant array, as when the prompt is dismissed, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }else {
                ToastUtil.showShortToast("获取相机权限失败,请到系统设置中开启!");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onBackPressed() {
        // Back leaves without a result, using the same slide-out animation as the other exits.
        finish();
        ImageSelectorActivity.this.overridePendingTransition(0, R.anim.out_from_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 67 is the code used by openCamera. A cancelled camera (any result other than
            // RESULT_OK) and other request codes are ignored.
            if (requestCode == 67) {
                // notify system
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cameraPath))));
                if (!cameraSelectEnabled) {
                    // Sets the result and finishes first, then posts the TitleEvent, so the caller
                    // receives the path through both routes.
                    returnPath(cameraPath);
                    EventBus.getDefault().post(new TitleEvent(picPosition,cameraPath));

                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CameraPath", cameraPath);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens: no file is created and
        // cameraPath keeps its old value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File imageFile = ImageFileUtils.createImageFile(this);
            cameraPath = imageFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            }

            startActivityForResult(intent, 67);
        }

    }

    /**
     * Collects the paths of the selected images in the order the adapter returns them; an empty
     * selection still returns RESULT_OK with an empty list.
     */
    public void returnMedia(List<LocalMedia> medias) {
        ArrayList<String> list = new ArrayList<>();
        for (LocalMedia media : medias)
            list.add(media.getPath());
        setResultAndFinish(list);
    }

    public void returnPath(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        setResultAndFinish(paths);
    }

    /**
     * Both returnMedia and returnPath end here: the paths go under "outputList" with RESULT_OK,
     * then the activity closes with the slide-out animation.
     */
    public void setResultAndFinish(ArrayList<String> uris) {
        setResult(RESULT_OK, new Intent()
                .putStringArrayListExtra("outputList", uris));
        finish();
        ImageSelectorActivity.this.overridePendingTransition(0, R.anim.out_from_bottom);
    }

}

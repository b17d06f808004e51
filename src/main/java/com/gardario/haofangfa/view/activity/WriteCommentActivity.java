/*
 * Lets the user write a comment and attach up to three local images, then returns both to the
 * calling screen as result extras. Images come from ImageSelectorActivity under request code 66,
 * which opens directly below API 23 and after a storage permission check from API 23 on.
 * onActivityResult merges the new picks with the paths already shown, and the three image slots
 * and path1 to path3 are filled from selectedPaths in list order. A delete button removes its
 * entry from selectedPaths, and refreshImages redraws every slot from that list. On creation the
 * view model is asked for comment tips, and loadSuccess uses the answer to set the hint text and
 * whether the text box is shown.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CommentTipsBean;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WriteCommentActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {
    private TextView okText, cancelText, tipsText;
    private EditText commentEdit;

    private ImageView imgFirst, imgSecond, imgThird;
    private ImageView deleteFirst, deleteSecond, deleteThird;
    private RelativeLayout layoutImg1, layoutImg2, layoutImg3, layoutAdd;
    /**
     * Backing list for the three image slots, where slot N shows entry N-1. It stays null until a
     * picker result arrives, and the delete buttons remove from it by slot index.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Number of images in selectedPaths. It is passed to the picker as "exist" together with the
     * limit of 3.
     */
    private int selectedCount = 0;
    /**
     * Path shown in each slot, or an empty string when the slot is empty. The OK button sends only
     * the non-empty ones, and onActivityResult puts them ahead of newly picked paths.
     */
    private String path1 = "", path2 = "", path3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        initViews();
        // The listener is set before the tips request so that the answer reaches loadSuccess.
        mViewModel.setUiListener(this);
        mViewModel.getChapterCommentTip();

    }

    private void initViews() {
        cancelText = (TextView) findViewById(R.id.write_comment_cancel);
        okText = (TextView) findViewById(R.id.write_comment_ok);
        commentEdit = (EditText) findViewById(R.id.write_comment_edittext);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        layoutImg1 = (RelativeLayout) findViewById(R.id.layout_img1);
        layoutImg2 = (RelativeLayout) findViewById(R.id.layout_img2);
        layoutImg3 = (RelativeLayout) findViewById(R.id.layout_img3);
        layoutAdd = (RelativeLayout) findViewById(R.id.layout_add);

        imgFirst = (ImageView) findViewById(R.id.img_1);
        imgSecond = (ImageView) findViewById(R.id.img_2);
        imgThird = (ImageView) findViewById(R.id.img_3);

        deleteFirst = (ImageView) findViewById(R.id.dele_1);
        deleteSecond = (ImageView) findViewById(R.id.dele_2);
        deleteThird = (ImageView) findViewById(R.id.dele_3);

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput(commentEdit);
                Intent resultIntent = new Intent();
                // Only filled slots become extras, so with one image the caller gets filePath1 and
                // no filePath2 or filePath3. The comment text is always added, even when it is
                // empty.
                if (!TextUtils.isEmpty(path1)) resultIntent.putExtra("filePath1", path1);
                if (!TextUtils.isEmpty(path2)) resultIntent.putExtra("filePath2", path2);
                if (!TextUtils.isEmpty(path3)) resultIntent.putExtra("filePath3", path3);
                resultIntent.putExtra("comment", commentEdit.getText().toString());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput(commentEdit);
                // Cancel also reports RESULT_OK, but without an Intent, so the caller receives
                // null data and no comment or file extras.
                setResult(RESULT_OK);
                finish();
            }
        });
        layoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the storage permission is granted at install, so the picker opens
                // at once. From API 23 on it goes through the runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(WriteCommentActivity.this, ImageSelectorActivity.class);
                    // Same picker extras as the granted branch of checkPermissionAndPick: mode 1,
                    // the count already shown, and a maximum of 3.
                    intent.putExtra("mode", 1);
                    intent.putExtra("exist", selectedCount);
                    intent.putExtra("maxselectnum", 3);
                    startActivityForResult(intent, 66);
                    overridePendingTransition(R.anim.in_from_bottom, 0);
                } else {
                    checkPermissionAndPick();
                }
            }
        });

        deleteFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing an image always frees a slot, so the add tile is shown again.
                // refreshImages hides it only when three images remain.
                layoutAdd.setVisibility(View.VISIBLE);
                // Slot index matches list index because refreshImages fills the slots in list
                // order. For example, deleting the second of [a, b, c] leaves [a, c], and c moves
                // into slot 2.
                selectedPaths.remove(0);
                refreshImages();
            }
        });
        deleteSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutAdd.setVisibility(View.VISIBLE);
                selectedPaths.remove(1);
                refreshImages();
            }
        });
        deleteThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutAdd.setVisibility(View.VISIBLE);
                selectedPaths.remove(2);
                refreshImages();
            }
        });
    }

    /**
     * If WRITE_EXTERNAL_STORAGE is not granted, a dialog's OK button requests write and read
     * storage permission with request code 0. The picker is opened only in the granted branch of
     * this method.
     */
    public void checkPermissionAndPick() {
        int granted;
        try {
            granted = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (RuntimeException e) {
            Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        if (granted != PackageManager.PERMISSION_GRANTED) {
            new ChoiceDialog.Builder(this)
                    .setContent("需要申请您的文件读写权限\n来实现图片上传的功能")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        }
                    })
                    .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                    .setCancelable(true).create().show();

        } else {
            Intent intent = new Intent(WriteCommentActivity.this, ImageSelectorActivity.class);
            intent.putExtra("mode", 1);
            intent.putExtra("exist", selectedCount);
            intent.putExtra("maxselectnum", 3);
            startActivityForResult(intent, 66);
            overridePendingTransition(R.anim.in_from_bottom, 0);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result under request code 66 with RESULT_OK is handled. Any other
        // result leaves the slots unchanged.
        if (resultCode == RESULT_OK && requestCode == 66) {
            // "outputList" holds only the newly picked paths. The paths already shown are added in
            // front of them next.
            selectedPaths = (ArrayList) data.getSerializableExtra("outputList");
            // Inserting path3, then path2, then path1 at index 0 keeps the existing images first,
            // in their order. For example, shown [a, b] plus picked [x] gives [a, b, x].
            if (path3 != null && !path3.isEmpty()) {
                selectedPaths.add(0, path3);
            }
            if (path2 != null && !path2.isEmpty()) {
                selectedPaths.add(0, path2);
            }
            if (path1 != null && !path1.isEmpty()) {
                selectedPaths.add(0, path1);
            }


            if (selectedPaths != null && selectedPaths.size() > 0) {
                if (selectedPaths.size() > 3) {
                    selectedPaths.subList(0, 2);
                }

                // All slots are hidden first, so a slot past the end of the list stays hidden.
                layoutImg1.setVisibility(View.GONE);
                layoutImg2.setVisibility(View.GONE);
                layoutImg3.setVisibility(View.GONE);
                // Only indexes 0 to 2 have a slot, so at most three entries are shown and stored
                // in path1 to path3.
                for (int i = 0; i < selectedPaths.size(); i++) {
                    LogUtils.logDebug("image==" + selectedPaths.get(i));
                    if (i == 0) {
                        layoutImg1.setVisibility(View.VISIBLE);
                        path1 = selectedPaths.get(0);
                        Glide.with(this).load("file://" + selectedPaths.get(0)).into(imgFirst);
                    }

                    if (i == 1) {
                        layoutImg2.setVisibility(View.VISIBLE);
                        path2 = selectedPaths.get(1);
                        Glide.with(this).load("file://" + selectedPaths.get(1)).into(imgSecond);
                    }

                    if (i == 2) {
                        layoutImg3.setVisibility(View.VISIBLE);
                        path3 = selectedPaths.get(2);
                        Glide.with(this).load("file://" + selectedPaths.get(2)).into(imgThird);
                    }

                }
                // Becomes the "exist" count sent to the picker the next time the add tile is
                // tapped.
                selectedCount = selectedPaths.size();
                // The add tile is hidden once three images are shown. A delete button shows it
                // again.
                if (selectedPaths.size() >= 3) {
                    layoutAdd.setVisibility(View.GONE);
                }

            }


        }
    }

    /**
     * Rebuilds the slots after a deletion. path1 to path3 are cleared first so that a freed slot
     * does not keep its old path, which the OK button would otherwise still send.
     */
    public void refreshImages() {
        layoutImg1.setVisibility(View.GONE);
        layoutImg2.setVisibility(View.GONE);
        layoutImg3.setVisibility(View.GONE);
        path1 = "";
        path2 = "";
        path3 = "";
        for (int i = 0; i < selectedPaths.size(); i++) {

            if (i == 0) {
                layoutImg1.setVisibility(View.VISIBLE);
                path1 = selectedPaths.get(0);
                Glide.with(this).load("file://" + selectedPaths.get(0)).into(imgFirst);
            }

            if (i == 1) {
                layoutImg2.setVisibility(View.VISIBLE);
                path2 = selectedPaths.get(1);
                Glide.with(this).load("file://" + selectedPaths.get(1)).into(imgSecond);
            }

            if (i == 2) {
                layoutImg3.setVisibility(View.VISIBLE);
                path3 = selectedPaths.get(2);
                Glide.with(this).load("file://" + selectedPaths.get(2)).into(imgThird);
            }
        }
        selectedCount = selectedPaths.size();
        if (selectedPaths.size() >= 3) {
            layoutAdd.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Only the tips response, request code 279 carrying a CommentTipsBean, is handled here.
        if (requestCode == 279) {
            if (data instanceof CommentTipsBean) {
                CommentTipsBean tipsBean = (CommentTipsBean) data;
                tipsText.setText(tipsBean.getData().getTips());
                // A commentManage value of 1 shows the text box, and any other value hides it.
                if (tipsBean.getData().getCommentManage() == 1){
                    commentEdit.setVisibility(View.VISIBLE);
                }else commentEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed tips request is ignored, so the hint text and the text box keep their state from
     * the layout.
     */
    @Override
    public void loadFailure(int requestCode, String errorMsg) {

    }
}

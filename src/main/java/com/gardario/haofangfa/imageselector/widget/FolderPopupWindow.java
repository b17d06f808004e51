/*
 * A full-screen-width popup that lists media folders in a RecyclerView with inset dividers.
 * Callers feed it folders through setFolders and receive taps through setOnItemClickListener, both
 * of which go to the adapter built during construction. Showing slides the list up. Dismissing
 * first plays a slide-down animation on the list and closes the window only when that animation
 * ends, using a flag that ignores repeated dismiss calls in between.
 */
package com.gardario.haofangfa.imageselector.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.imageselector.adapter.FolderAdapter;
import com.gardario.haofangfa.imageselector.model.LocalMediaFolder;
import com.gardario.haofangfa.imageselector.utils.DensityUtils;

import java.lang.reflect.Method;
import java.util.List;

public class FolderPopupWindow extends PopupWindow {
    private View contentView;
    private RecyclerView recyclerView;
    private FolderAdapter folderAdapter;
    private Context context;
    /**
     * Set while the exit animation runs, so any dismiss call made before it finishes returns at
     * once.
     */
    private boolean dismissing = false;

    public void setFolders(List<LocalMediaFolder> folders) {
        // Goes to the adapter that initList creates; the constructor runs initList, so every
        // constructed window has one.
        folderAdapter.setData(folders);
    }

    public FolderPopupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.window_folder, null);
        setContentView(contentView);
        // Fills the screen width and stops 80 dp short of the screen height, with the dp value
        // converted to pixels for the device density.
        setWidth(DensityUtils.getScreenWidth(context));
        setHeight(DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 80f));
        setAnimationStyle(R.style.WindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        // Translucent black backdrop: an alpha of 153 out of 255 is 60 percent opacity.
        ColorDrawable dw = new ColorDrawable(Color.argb(153, 0, 0, 0));
        setBackgroundDrawable(dw);
        initList();
        initEvents();


        // Turns touch-modal mode off through the non-public PopupWindow setter; if reflection
        // fails, the window keeps its default.
        enableTouchModal(this, false);
    }


    @Override
    public void showAsDropDown(View v) {
        super.showAsDropDown(v);
        // The up_in animation runs on the list view alone, after the superclass has attached the
        // window.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_in);
        recyclerView.startAnimation(animation);
    }

    /**
     * Creates the adapter and wires up the list; calling it again makes a new adapter and adds
     * another divider decoration.
     */
    public void initList() {
        folderAdapter = new FolderAdapter(context);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.folder_list);
        recyclerView.addItemDecoration(new DividerDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(folderAdapter);
    }


    public void initEvents() {

    }

    public void setOnItemClickListener(FolderAdapter.OnItemClickListener onItemClickListener) {
        folderAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Plays down_out on the list; the actual PopupWindow dismissal waits for the end of the
        // animation.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.down_out);
        recyclerView.startAnimation(animation);
        dismiss();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag so the next show and dismiss cycle animates again, then closes
                // through the superclass so this override is not re-entered.
                dismissing = false;
                FolderPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Calls PopupWindow's non-public setTouchModal by reflection; a null window is ignored, and
     * any reflection failure only prints a stack trace.
     */
    public static void enableTouchModal(PopupWindow popupWindow, boolean enable) {
        if (popupWindow == null) {
            return;
        }
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(popupWindow, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建分割线
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public DividerDecoration() {
            // As an inner class it uses the popup's context; the drawable is loaded once for each
            // decoration.
            divider = context.getResources().getDrawable(R.drawable.item_divider);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            // Dividers are inset by 16 dp on both the left and the right.
            int left = DensityUtils.dp2px(parent.getContext(), 16f);
            int right = parent.getWidth() - left;

            int childCount = parent.getChildCount();

            // Stops one short of the child count, so with 3 visible rows dividers are drawn under
            // rows 0 and 1 only, and none after the last row.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, divider.getIntrinsicWidth());
        }
    }


}

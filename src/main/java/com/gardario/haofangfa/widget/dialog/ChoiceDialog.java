/*
 * Builds a two-button confirm dialog. Builder collects the title, content, button texts,
 * listeners, color resource ids and dismiss behavior, and create() constructs the dialog from it
 * and applies the cancel settings. The constructor runs after BaseDialog has inflated
 * dialog_choose through createContentView; it hides the title or content when empty and wires each
 * button. Click handlers read builder.dialog, which create() sets only after construction, so the
 * dialog must be obtained through create().
 */
package com.gardario.haofangfa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * 选择弹窗
 */
public class ChoiceDialog extends BaseDialog {
  private Button actionButton;
  private Button cancelButton;
  private TextView titleText;
  private TextView contentText;
  private View rootView;

  public ChoiceDialog(final Builder builder) {
    super(builder.context);
    if (!TextUtils.isEmpty(builder.title)) titleText.setText(builder.title);
    else titleText.setVisibility(View.GONE);
    // The color fields hold color resource ids, which are resolved through
    // getResources().getColor. The -1 default leaves the layout's color in place.
    if (builder.contentColor != -1)
      contentText.setTextColor(getContext().getResources().getColor(builder.contentColor));
    if (builder.titleColor != -1)
      titleText.setTextColor(getContext().getResources().getColor(builder.titleColor));
    if (builder.actionColor != -1)
      actionButton.setTextColor(getContext().getResources().getColor(builder.actionColor));
    if (builder.cancelColor != -1)
      cancelButton.setTextColor(getContext().getResources().getColor(builder.cancelColor));
    // When no action button was set, the action button is hidden and the cancel button gets the
    // bg_retangle_white_16dp background and color_333333 text. This runs after the cancelColor
    // step, so it replaces any custom cancel color.
    if (builder.actionVisible) {
      actionButton.setText(builder.actionText);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener runs before the dismiss, so it sees the dialog still showing. When
          // keepOpen is true, the dialog stays open.
          if (builder.actionListener != null) builder.actionListener.onClick();
          if (!builder.keepOpen) builder.dialog.dismiss();
        }
      });
    } else {
      actionButton.setVisibility(View.GONE);
      cancelButton.setBackground(builder.context.getResources().getDrawable(R.drawable.bg_retangle_white_16dp));
      cancelButton.setTextColor(builder.context.getResources().getColor(R.color.color_333333));
    }
    // Without setCancelButton, the cancel button stays visible with the layout's own text and no
    // click listener.
    if (builder.cancelVisible) {
      cancelButton.setText(builder.cancelText);
      cancelButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {

          if (builder.cancelListener != null) builder.cancelListener.onClick();
          if (!builder.keepOpen) builder.dialog.dismiss();
        }
      });
    }
    if (!TextUtils.isEmpty(builder.content)) contentText.setText(builder.content);
    else contentText.setVisibility(View.GONE);
    // Only positive gravity values are applied; the default of 0 keeps the layout's gravity.
    if (builder.gravity > 0) contentText.setGravity(builder.gravity);
  }

  @Override
  protected View createContentView() {
    // The layout is inflated without a parent, so the root element's layout_ attributes have no
    // container to apply them. The window width set in showWithRatio governs the size.
    rootView = layoutInflater.inflate(R.layout.dialog_choose, null);
    titleText = (TextView) rootView.findViewById(R.id.tv_dialog_title);
    actionButton = (Button) rootView.findViewById(R.id.btn_dialog_action);
    cancelButton = (Button) rootView.findViewById(R.id.btn_dialog_cancel);
    contentText = (TextView) rootView.findViewById(R.id.tv_dialog_content);
    return rootView;
  }

  public static class Builder {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence actionText;
    private CharSequence cancelText;
    private boolean cancelVisible = false;
    private boolean actionVisible = false;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelable = true;
    private BaseDialog.ClickCallbacks.CancelAction cancelListener;
    private BaseDialog.ClickCallbacks.ClickAction actionListener;
    private int gravity;
    private int contentColor = -1;
    private int titleColor = -1;
    private int actionColor = -1;
    private int cancelColor = -1;
    /**
     * keepOpen is the inverse of the argument to setAutoDismiss. It is false by default, so every
     * button click dismisses the dialog.
     */
    private boolean keepOpen = false;
    /**
     * create() sets this field and the button handlers read it to dismiss; each call to create()
     * replaces it.
     */
    private ChoiceDialog dialog;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setCancelableOnTouchOutside(boolean cancelable) {
      cancelableOnTouchOutside = cancelable;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setTitleColor(int color) {
      this.titleColor = color;
      return this;
    }

    public Builder setActionColor(int color) {
      this.actionColor = color;
      return this;
    }

    public Builder setContentColor(int color) {
      this.contentColor = color;
      return this;
    }

    public Builder setCancelColor(int color) {
      this.cancelColor = color;
      return this;
    }

    /**
     * With false, a button click runs its listener and leaves the dialog open.
     */
    public Builder setAutoDismiss(boolean autoDismiss) {
      this.keepOpen = !autoDismiss;
      return this;
    }

    public Builder setContent(CharSequence content) {
      this.content = content;
      return this;
    }

    /**
     * Setting a cancel button also marks it visible. A null listener is allowed, and the click
     * then only dismisses.
     */
    public Builder setCancelButton(CharSequence text, BaseDialog.ClickCallbacks.CancelAction listener) {
      cancelText = text;
      cancelListener = listener;
      cancelVisible = true;
      return this;
    }

    public Builder setActionButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      actionText = text;
      actionListener = listener;
      actionVisible = true;
      return this;
    }

    /**
     * Calling setActionVisible(false) after setActionButton hides the action button but keeps its
     * text and listener. Calling it with true without setActionButton shows the button with no
     * text.
     */
    public Builder setActionVisible(boolean actionVisible) {
      this.actionVisible = actionVisible;
      return this;
    }


    public ChoiceDialog create() {
      dialog = new ChoiceDialog(this);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
      dialog.setCancelable(cancelable);
      return dialog;
    }
  }
}

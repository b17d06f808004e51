/*
 * Builds a one-button notice dialog from dialog_single_choose. Builder gathers the title, content
 * and action button, and create() constructs the dialog and applies the cancel settings. The
 * constructor runs after BaseDialog has inflated the layout via createContentView; it hides an
 * empty title or content and wires the button. The click handler dismisses through builder.dialog,
 * which only create() sets.
 */
package com.gardario.haofangfa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * 单独的选择
 */
public class SingleChoiceDialog extends BaseDialog {
  private Button actionButton;
  private TextView titleText;
  private TextView contentText;
  private View rootView;

  public SingleChoiceDialog(final Builder builder) {
    super(builder.context);
    if (!TextUtils.isEmpty(builder.title)) titleText.setText(builder.title);
    else titleText.setVisibility(View.GONE);
    // Without setActionButton, the button keeps its layout text and gets no listener, so tapping
    // it does nothing.
    if (builder.hasAction) {
      actionButton.setText(builder.actionText);
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // There is no keep-open option here: the listener runs, and then the dialog always
          // dismisses.
          if (builder.actionListener != null) builder.actionListener.onClick();
          builder.dialog.dismiss();
        }
      });
    }
    if (!TextUtils.isEmpty(builder.content)) contentText.setText(builder.content);
    else contentText.setVisibility(View.GONE);
    // Only positive gravity is applied; the default of 0 keeps the layout's gravity.
    if (builder.gravity > 0) contentText.setGravity(builder.gravity);
  }

  @Override
  protected View createContentView() {
    rootView = layoutInflater.inflate(R.layout.dialog_single_choose, null);
    titleText = (TextView) rootView.findViewById(R.id.tv_dialog_title);
    actionButton = (Button) rootView.findViewById(R.id.btn_dialog_action);
    contentText = (TextView) rootView.findViewById(R.id.tv_dialog_content);
    return rootView;
  }

  public static class Builder {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence actionText;
    private boolean hasAction = false;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelable = true;
    private BaseDialog.ClickCallbacks.ClickAction actionListener;
    private int gravity;

    /**
     * create() stores the instance here, and the click handler reads it to dismiss.
     */
    private SingleChoiceDialog dialog;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setCancelableOnTouchOutside(boolean cancelable) {
      cancelableOnTouchOutside = cancelable;
      return this;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setContent(CharSequence content) {
      this.content = content;
      return this;
    }


    public Builder setActionButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      actionText = text;
      actionListener = listener;
      hasAction = true;
      return this;
    }

    /**
     * Cancelable and touch-outside both stay true unless the builder changed them. The dialog is
     * not shown here, so callers still call show().
     */
    public SingleChoiceDialog create() {
      dialog = new SingleChoiceDialog(this);
      dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
      dialog.setCancelable(cancelable);
      return dialog;
    }
  }
}

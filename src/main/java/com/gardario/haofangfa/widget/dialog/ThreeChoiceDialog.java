/*
 * Builds a dialog with up to three option buttons from dialog_three_choose. Builder gathers the
 * title, content, content color, button texts and listeners, and create() constructs the dialog
 * and applies the cancel settings. The constructor runs after BaseDialog inflates the layout
 * through createContentView; it hides empty text views and wires the chosen buttons. The handlers
 * dismiss through builder.dialog, which only create() sets. The second and third buttons share one
 * slot, so showing one hides the other.
 */
package com.gardario.haofangfa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * 三个选项的对话框
 */
public class ThreeChoiceDialog extends BaseDialog {
  private Button firstButton;
  private Button secondButton;
  private Button thirdButton;
  private TextView titleText;
  private TextView contentText;
  private View rootView;

  public ThreeChoiceDialog(final Builder builder) {
    super(builder.context);
    if (!TextUtils.isEmpty(builder.title)) titleText.setText(builder.title);
    else titleText.setVisibility(View.GONE);
    // contentColor holds a color resource id; the default of -1 keeps the layout's color.
    if (builder.contentColor != -1)
      contentText.setTextColor(getContext().getResources().getColor(builder.contentColor));
    // An unset first button keeps its layout text and has no listener.
    if (builder.firstVisible) {
      firstButton.setText(builder.firstText);
      firstButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (builder.firstListener != null) builder.firstListener.onClick();
          // The listener runs before the dismiss. keepOpen is false by default, so each click
          // closes the dialog.
          if (!builder.keepOpen) builder.dialog.dismiss();
        }
      });
    }
    // Second and third visibility change only inside these blocks. If neither button is set, both
    // keep the layout's visibility.
    if (builder.secondVisible) {
      thirdButton.setVisibility(View.GONE);
      secondButton.setVisibility(View.VISIBLE);
      secondButton.setText(builder.secondText);
      secondButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (builder.secondListener != null) builder.secondListener.onClick();
          if (!builder.keepOpen) builder.dialog.dismiss();
        }
      });
    }
    // This block runs after the second-button block, so setting both buttons ends with the third
    // visible and the second gone. For example, calling setSecondButton and then setThirdButton
    // shows only the third.
    if (builder.thirdVisible) {
      thirdButton.setVisibility(View.VISIBLE);
      secondButton.setVisibility(View.GONE);
      thirdButton.setText(builder.thirdText);
      thirdButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          if (builder.thirdListener != null) builder.thirdListener.onClick();
          if (!builder.keepOpen) builder.dialog.dismiss();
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
    rootView = layoutInflater.inflate(R.layout.dialog_three_choose, null);
    titleText = (TextView) rootView.findViewById(R.id.tv_dialog_title);
    firstButton = (Button) rootView.findViewById(R.id.btn_dialog_action1);
    secondButton = (Button) rootView.findViewById(R.id.btn_dialog_action2);
    thirdButton = (Button) rootView.findViewById(R.id.btn_dialog_action3);
    contentText = (TextView) rootView.findViewById(R.id.tv_dialog_content);
    return rootView;
  }

  public static class Builder {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence firstText;
    private CharSequence secondText;
    private CharSequence thirdText;
    private boolean firstVisible = false;
    private boolean secondVisible = false;
    private boolean thirdVisible = false;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelable = true;
    private BaseDialog.ClickCallbacks.ClickAction firstListener;
    private BaseDialog.ClickCallbacks.ClickAction secondListener;
    private BaseDialog.ClickCallbacks.ClickAction thirdListener;
    private int gravity;
    private int contentColor = -1;
    private boolean keepOpen = false;
    /**
     * create() sets this field, and the click handlers read it to dismiss.
     */
    private ThreeChoiceDialog dialog;

    public Builder(Context context) {
      this.context = context;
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

    /**
     * Setting a button marks it visible. A null listener is allowed, and the click then only
     * dismisses.
     */
    public Builder setFirstButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      firstText = text;
      firstListener = listener;
      firstVisible = true;
      return this;
    }

    public Builder setSecondButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      secondText = text;
      secondListener = listener;
      secondVisible = true;
      return this;
    }

    public Builder setThirdButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      thirdText = text;
      thirdListener = listener;
      thirdVisible = true;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    /**
     * Returns the dialog typed as BaseDialog, so callers that need ThreeChoiceDialog must cast.
     */
    public BaseDialog create() {
      dialog = new ThreeChoiceDialog(this);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
      dialog.setCancelable(cancelable);
      return dialog;
    }
  }
}

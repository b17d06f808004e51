/*
 * Shows a dialog from member_buy_key_package_pop_layout with a title, a message, an optional flag
 * image, a close icon and two clickable text buttons. Builder collects the values and listeners,
 * and create() constructs the dialog and then applies the cancel settings. The constructor runs
 * after BaseDialog inflates the layout through createContentView; it sets view visibility and
 * wires the buttons. The handlers dismiss through builder.dialog, which only create() assigns.
 */
package com.gardario.haofangfa.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class KeyPackageDialog extends BaseDialog {
  private TextView positiveButton;
  private TextView negativeButton;
  private TextView titleText;
  private TextView contentText;
  private ImageView flagImage;
  private ImageView closeButton;

  private View rootView;

  public KeyPackageDialog(final Builder builder) {
    super(builder.context);
    // An empty or null title or message hides its view instead of leaving blank space.
    if (!TextUtils.isEmpty(builder.title)) titleText.setText(builder.title);
    else titleText.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(builder.content)) contentText.setText(builder.content);
    else contentText.setVisibility(View.GONE);
    // Flag and close visibility are set explicitly both ways, which overrides whatever the layout
    // declares.
    if (builder.showFlag) flagImage.setVisibility(View.VISIBLE);
    else flagImage.setVisibility(View.GONE);
    if(builder.showClose)closeButton.setVisibility(View.VISIBLE);
    else closeButton.setVisibility(View.GONE);
    // Both buttons are always wired, even without setPositiveButton or setNegativeButton. Their
    // text is then null, and a click only dismisses.
    positiveButton.setText(builder.positiveText);
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener runs before the dismiss, so it still sees the dialog showing.
        if (builder.positiveListener != null) builder.positiveListener.onClick();
        if (!builder.keepOpen) builder.dialog.dismiss();
      }
    });
    negativeButton.setText(builder.negativeText);
    negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (builder.negativeListener != null) builder.negativeListener.onClick();
        if (!builder.keepOpen) builder.dialog.dismiss();
      }
    });
    // The close icon calls no listener; it only dismisses, guarded by the same keepOpen flag.
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!builder.keepOpen) builder.dialog.dismiss();
      }
    });
  }

  @Override
  protected View createContentView() {
    rootView = layoutInflater.inflate(R.layout.member_buy_key_package_pop_layout, null);
    closeButton = (ImageView) rootView.findViewById(R.id.iv_buy_key_package_pop_close);
    flagImage = (ImageView) rootView.findViewById(R.id.iv_buy_key_package_pop_flag);
    contentText = (TextView) rootView.findViewById(R.id.tv_buy_key_package_pop_content);
    titleText = (TextView) rootView.findViewById(R.id.tv_buy_key_package_pop_title);
    positiveButton = (TextView) rootView.findViewById(R.id.tv_buy_money);
    negativeButton = (TextView) rootView.findViewById(R.id.tv_buy_key_package);
    return rootView;
  }

  public static class Builder {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private boolean negativeSet = false;
    private boolean showClose;
    private boolean positiveSet = false;
    private boolean showFlag;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelable = true;
    private int defaultTextColor = -1;
    private boolean keepOpen = false;
    private KeyPackageDialog dialog;
    /**
     * The positive and negative listeners both use ClickAction, and either may be null.
     */
    private BaseDialog.ClickCallbacks.ClickAction positiveListener;
    private BaseDialog.ClickCallbacks.ClickAction negativeListener;

    public Builder(Context context) {
      this.context = context;
      // The close icon is shown by default, while showFlag defaults to false, so the flag stays
      // hidden unless requested.
      showClose=true;
    }

    public Builder setCancelableOnTouchOutside(boolean cancelable) {
      cancelableOnTouchOutside = cancelable;
      return this;
    }

    public Builder setShowFlag(boolean showFlag) {
      this.showFlag = showFlag;
      return this;
    }

    public Builder setShowClose(boolean showClose){this.showClose=showClose;return this;}

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setMessage(CharSequence message) {
      this.content = message;
      return this;
    }

    public Builder setPositiveButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      positiveText = text;
      positiveListener = listener;
      positiveSet = true;
      return this;
    }

    public Builder setNegativeButton(CharSequence text, BaseDialog.ClickCallbacks.ClickAction listener) {
      negativeText = text;
      negativeListener = listener;
      negativeSet = true;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    /**
     * Returns the dialog typed as BaseDialog, so callers that need KeyPackageDialog must cast.
     */
    public BaseDialog create() {
      dialog = new KeyPackageDialog(this);
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
      dialog.setCancelable(cancelable);
      return dialog;
    }
  }
}

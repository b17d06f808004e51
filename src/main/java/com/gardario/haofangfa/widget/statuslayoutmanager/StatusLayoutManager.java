/*
 * Swaps views in the content view's parent. replace removes whichever view is showing and inserts
 * the requested one at the same index with the same layout params, so a state view fills exactly
 * the content's slot. The loading, empty and error views are built on first use and then reused,
 * while showLayout inflates a new view on every call. All texts, images, colours and the listener
 * are read from the Builder, which the manager keeps. Builder setters called after build therefore
 * still affect views built later, and the listener used at click time.
 */
package com.gardario.haofangfa.widget.statuslayoutmanager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * Puts a loading, empty, error or custom view in the place of the content view (same parent,
 * index and layout params) and puts the content back on showSuccessLayout. Clicks on the retry
 * views go to the listener.
 */
public class StatusLayoutManager {

    private final Builder builder;
    private final View contentView;
    /**
     * The view now in the parent's slot; it starts as the content view.
     */
    private View currentView;
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;
    private ImageView emptyImageView;
    private TextView emptyTextView;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        this.contentView = builder.contentView;
        this.currentView = contentView;
    }

    private void replace(View view) {
        // Asking for the view already shown does nothing.
        if (view == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // If the shown view is detached, nothing is swapped and currentView stays as it was, so a
        // later call can still swap once the view is attached.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        // Taken from the outgoing view, so the incoming one gets the same size rules in the
        // parent.
        ViewGroup.LayoutParams params = currentView.getLayoutParams();
        parent.removeViewAt(index);
        // A view can have only one parent, so one still attached elsewhere is detached before it
        // is added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, params);
        currentView = view;
    }

    private Context context() {
        return contentView.getContext();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 5 dp at density 2.75 is 13.75, which becomes
        // (int) 14.25 = 14.
        return (int) (value * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(context());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Clickable, so the state view consumes taps made on it.
        layout.setClickable(true);
        return layout;
    }

    private TextView text(LinearLayout parent, String text) {
        TextView textView = new TextView(context());
        textView.setText(text);
        textView.setPadding(0, dp(12), 0, 0);
        parent.addView(textView);
        return textView;
    }

    /**
     * A click area holding a rounded text button of the given colour; clicks go to the click
     * listener. The text button is returned.
     */
    private TextView button(LinearLayout parent, String text, int color, int id, int textId, View.OnClickListener click) {
        // The click listener and the id go on the outer area, while the colour and the rounded
        // background go on the inner text view.
        LinearLayout area = new LinearLayout(context());
        area.setId(id);
        area.setGravity(Gravity.CENTER);
        TextView textView = new TextView(context());
        textView.setId(textId);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setPadding(dp(24), dp(8), dp(24), dp(8));
        GradientDrawable background = new GradientDrawable();
        // Rounded to 18 dp and filled with builder.buttonColor, which is read when the button is
        // built and shared by both state buttons.
        background.setCornerRadius(dp(18));
        background.setColor(builder.buttonColor);
        textView.setBackground(background);
        area.addView(textView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        parent.addView(area, params);
        area.setOnClickListener(click);
        return textView;
    }

    public void showLoading() {
        // Built once, so later changes to loadingText do not reach it.
        if (loadingLayout == null) {
            LinearLayout layout = column();
            layout.addView(new ProgressBar(context()));
            text(layout, builder.loadingText);
            loadingLayout = layout;
        }
        replace(loadingLayout);
    }

    public void showSuccessLayout() {
        replace(contentView);
    }

    public View getEmptyLayout() {
        // Built on the first call and cached. emptyImageView and emptyTextView are kept so that
        // setEmptyImage and setEmptyText can update this view in place. The retry button uses
        // retryColor and the two resource ids, and it is hidden when retryEnabled is false.
        if (emptyLayout == null) {
            LinearLayout layout = column();
            emptyImageView = new ImageView(context());
            emptyImageView.setImageResource(builder.emptyImage);
            layout.addView(emptyImageView);
            emptyTextView = text(layout, builder.emptyText);
            TextView retry = button(layout, builder.retryText, builder.retryColor, R.id.bt_status_empty_click, R.id.tv_button_content, v -> {
                // The listener is looked up on each click, so a listener set on the Builder after
                // build still receives the click.
                if (builder.listener != null) {
                    builder.listener.onEmptyChildClick(v);
                }
            });
            retry.setVisibility(builder.retryEnabled ? View.VISIBLE : View.GONE);
            emptyLayout = layout;
        }
        return emptyLayout;
    }

    public void showEmpty() {
        replace(getEmptyLayout());
    }

    public void setEmptyText(String text) {
        // Also stored on the Builder, so an empty view built later uses the new text.
        builder.emptyText = text;
        if (emptyTextView != null) {
            emptyTextView.setText(text);
        }
    }

    public void setEmptyImage(int resId) {
        builder.emptyImage = resId;
        if (emptyImageView != null) {
            emptyImageView.setImageResource(resId);
        }
    }

    public void showError() {
        if (errorLayout == null) {
            LinearLayout layout = column();
            ImageView imageView = new ImageView(context());
            imageView.setImageResource(builder.errorImage);
            layout.addView(imageView);
            text(layout, builder.errorText);
            // Unlike the empty view's button, this one has no ids and uses textColor; showRetry
            // controls whether it is visible.
            TextView retry = button(layout, builder.errorRetryText, builder.textColor, View.NO_ID, View.NO_ID, v -> {
                if (builder.listener != null) {
                    builder.listener.onErrorChildClick(v);
                }
            });
            retry.setVisibility(builder.showRetry ? View.VISIBLE : View.GONE);
            errorLayout = layout;
        }
        replace(errorLayout);
    }

    /** Shows the given layout; clicks on the views with the given ids go to onCustomerChildClick. */
    public View showLayout(int layoutId, int... clickViewIds) {
        // Inflated with no parent; replace gives it the content view's layout params. Ids not
        // found in the layout are skipped.
        View layout = LayoutInflater.from(context()).inflate(layoutId, null);
        for (int id : clickViewIds) {
            View view = layout.findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (builder.listener != null) {
                        builder.listener.onCustomerChildClick(v);
                    }
                });
            }
        }
        // Each call inflates a new view that replaces the current one; earlier custom views are
        // not kept.
        replace(layout);
        return layout;
    }

    /**
     * Collects the settings. Every setter returns the Builder for chaining, and retry buttons are
     * shown by default.
     */
    public static class Builder {
        private final View contentView;
        private String loadingText;
        private String emptyText;
        private int emptyImage;
        private String retryText;
        private int buttonColor;
        private boolean retryEnabled = true;
        private StatusLayoutListener listener;
        private String errorText;
        private int errorImage;
        private String errorRetryText;
        private int textColor;
        private boolean showRetry = true;
        private int retryColor;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setEmptyImage(int emptyImage) {
            this.emptyImage = emptyImage;
            return this;
        }

        public Builder setRetryText(String retryText) {
            this.retryText = retryText;
            return this;
        }

        public Builder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder setRetryEnabled(boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        public Builder setListener(StatusLayoutListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder setErrorImage(int errorImage) {
            this.errorImage = errorImage;
            return this;
        }

        public Builder setErrorRetryText(String errorRetryText) {
            this.errorRetryText = errorRetryText;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setShowRetry(boolean showRetry) {
            this.showRetry = showRetry;
            return this;
        }

        public Builder setRetryColor(int retryColor) {
            this.retryColor = retryColor;
            return this;
        }

        /**
         * The content view is treated as the one shown until a show method swaps it out.
         */
        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}

/*
 * Provides a themed dialog base: the constructor asks the subclass for its content view and
 * installs it, and show() then sizes the window. ClickCallbacks supplies the no-argument click
 * interfaces that the builders accept.
 */
package com.gardario.haofangfa.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.gardario.haofangfa.R;

/**
 * 弹窗基类
 */
public abstract class BaseDialog extends Dialog {
  protected LayoutInflater layoutInflater;
  private WindowManager windowManager;
  private Display display;


  public BaseDialog(Context context) {
    super(context, R.style.CustomDialog);
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
    layoutInflater = LayoutInflater.from(context);
    // createContentView runs before the subclass constructor body, so any subclass view field it
    // assigns must have no initializer, or that initializer would reset the field to null
    // afterwards.
    View layout = createContentView();
    setContentView(layout);
  }

  protected abstract View createContentView();

  @Override
  public void show() {
    showWithRatio(0, 0.75f);
  }

  public void showWithRatio(float heightRatio, float widthRatio) {
    super.show();

    // The window attributes are changed after super.show(). A height ratio of 0 keeps the layout's
    // height. With the default width ratio of 0.75, a 1080-pixel-wide display gives an 810-pixel
    // dialog.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = (int) (display.getWidth() * widthRatio);
    if (heightRatio != 0) {
      lp.height = (int) (display.getHeight() * heightRatio);
    }
    getWindow().setAttributes(lp);
  }

  /**
   * Both nested interfaces declare the same no-argument onClick. ChoiceDialog takes CancelAction
   * for its cancel button and ClickAction everywhere else.
   */
  public interface ClickCallbacks {
    interface ClickAction {
      void onClick();
    }

    interface CancelAction {
      void onClick();
    }
  }
}

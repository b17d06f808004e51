/*
 * Shows a dialog from dialog_say_choose that plays the search_say GIF through ImageUtils and
 * displays content text set by the caller. Views are bound in onCreate, which runs on the first
 * show(). Calling setContent before show() therefore finds contentText still null.
 */
package com.gardario.haofangfa.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.ImageUtils;

public class SayChooseDialog extends Dialog {
  private ImageView flagImage;
  private TextView titleText;
  private TextView contentText;
  public SayChooseDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_say_choose);
    // Outside touches are ignored, but the back key can still cancel the dialog.
    setCanceledOnTouchOutside(false);
    bindViews();
    loadImage();
  }
  private void bindViews(){
    titleText=findViewById(R.id.tv_say_title);
    contentText=findViewById(R.id.tv_say_content);
    flagImage=findViewById(R.id.iv_search_say);
  }
  private void loadImage(){
    ImageUtils.loadGifResource(getContext(), R.mipmap.search_say,flagImage);
  }

  public void setContent(String content){
    contentText.setText(content);
  }

}

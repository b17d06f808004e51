/*
 * Shows a share card for one section of a yearly report, chosen by type 1 to 7, and hands a bitmap
 * of that card plus a channel code to a listener. The one-argument base constructor binds the
 * views and button handlers and dims the host window. Then updateContent picks the card background
 * and, for types 1 to 6, fills the title by splicing one value from the matching data section into
 * its copywriting template. A share tap renders the card view into a new bitmap, passes it on with
 * code 1, 2 or 4, and dismisses the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.TemplateParser;

public class SharePopupWindow extends BasePopup {

    public interface ShareListener {
        /**
         * resId carries the literal channel code from the button that was tapped: 1, 2 or 4.
         */
        public void onShare(int resId, Bitmap bitmap);
    }

    private ShareListener listener;
    private ImageView closeView;
    private Context context;
    private LinearLayout weixinLayout;
    private LinearLayout weixinFriendLayout;
    private LinearLayout posterLayout;
    private LinearLayout sevenLayout;
    private TextView titleView;
    private int type;
    private YearReportBean.DataBean data;
    private RelativeLayout shareRoot;

    public SharePopupWindow(Context context, int mtype, YearReportBean.DataBean data, ShareListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.type = mtype;
        this.data = data;
        updateContent();
    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is captured only when a listener exists. Capture happens before
                // dismiss, while the card is still on screen at its laid-out size.
                if (listener != null) {
                    listener.onShare(1, captureShareImage());
                }
                dismiss();
            }
        });
        weixinFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShare(2, captureShareImage());
                }
                dismiss();
            }
        });
        posterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The poster button uses code 4; no button in this class sends 3.
                    listener.onShare(4, captureShareImage());
                }
                dismiss();
            }
        });
    }

    private void updateContent() {
        LogUtils.logDebug("mtype = " + type);
        // Types 1 to 6 repeat one pattern that differs only in the background, the data section
        // and the value inserted. Type 7 has no value and shows an extra layout instead. Any other
        // type leaves the layout's own background and title.
        if (type == 1) {
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_one));
            // A null data object leaves the layout's title text; only the background changes.
            if (data != null) {
                YearReportBean.DataBean.OneBean bean = data.getOne();
                try {
                    String asString = bean.getSmallCopywriting();
                    // Only the first two parts of the parsed template are used. With parts "A" and
                    // "B" and a course count of 12, the title becomes "A12B". A null result or
                    // fewer than two parts leaves the title unchanged.
                    String[] result = TemplateParser.parse(asString);
                    if (result != null && result.length > 1) {
                        String content = result[0] + bean.getYearStudyCourseCount() + result[1];
                        titleView.setText(content);
                    }
                } catch (Exception e) {
                    if (bean != null) {
                        titleView.setText(bean.getSmallCopywriting());
                    }
                    e.printStackTrace();
                }
            }
        } else if (type == 2) {
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_two));
            if (data != null) {
                YearReportBean.DataBean.TwoBean bean = data.getTwo();
                try {
                    String asString = bean.getSmallCopywriting();
                    String[] result = TemplateParser.parse(asString);
                    if (result != null && result.length > 1) {
                        // Same splice as type 1, with the yearly study-day count as the value.
                        String content = result[0] + bean.getYearStudyDays() + result[1];
                        titleView.setText(content);
                    }
                } catch (Exception e) {
                    if (bean != null) {
                        titleView.setText(bean.getSmallCopywriting());
                    }
                    e.printStackTrace();
                }
            }
        } else if (type == 3) {
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_three));
            if (data != null) {
                YearReportBean.DataBean.ThreeBean bean = data.getThree();
                try {
                    String asString = bean.getSmallCopywriting();
                    String[] result = TemplateParser.parse(asString);
                    if (result != null && result.length > 1) {
                        // Same splice, with the yearly challenge-question count.
                        String content = result[0] + bean.getYearChallengeQuestionCount() + result[1];
                        titleView.setText(content);
                    }
                } catch (Exception e) {
                    if (bean != null) {
                        titleView.setText(bean.getSmallCopywriting());
                    }
                    e.printStackTrace();
                }
            }
        } else if (type == 4) {
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_four));
            if (data != null) {
                YearReportBean.DataBean.FourBean bean = data.getFour();
                try {
                    String asString = bean.getSmallCopywriting();
                    String[] result = TemplateParser.parse(asString);
                    if (result != null && result.length > 1) {
                        // Same splice, with the yearly study minutes.
                        String content = result[0] + bean.getYearStudyMinutes() + result[1];
                        titleView.setText(content);
                    }
                } catch (Exception e) {
                    if (bean != null) {
                        titleView.setText(bean.getSmallCopywriting());
                    }
                    e.printStackTrace();
                }
            }
        } else if (type == 5) {
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_five));
            if (data != null) {
                YearReportBean.DataBean.FiveBean bean = data.getFive();
                try {
                    String asString = bean.getSmallCopywriting();
                    String[] result = TemplateParser.parse(asString);
                    if (result != null && result.length > 1) {
                        // Same splice, with the continuous study-day count.
                        String content = result[0] + bean.getContinuousStudyDays() + result[1];
                        titleView.setText(content);
                    }
                } catch (Exception e) {
                    if (bean != null) {
                        titleView.setText(bean.getSmallCopywriting());
                    }
                    e.printStackTrace();
                }
            }
        } else if (type == 6) {
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_six));
            if (data != null) {
                YearReportBean.DataBean.SixBean bean = data.getSix();
                try {
                    String asString = bean.getSmallCopywriting();
                    String[] result = TemplateParser.parse(asString);
                    if (result != null && result.length > 1) {
                        // Here the inserted value is the section's name rather than a count.
                        String content = result[0] + bean.getName() + result[1];
                        titleView.setText(content);
                    }
                } catch (Exception e) {
                    if (bean != null) {
                        titleView.setText(bean.getSmallCopywriting());
                    }
                    e.printStackTrace();
                }
            }
        } else if (type == 7) {
            // Type 7 makes the extra layout visible and sets no title text.
            sevenLayout.setVisibility(View.VISIBLE);
            shareRoot.setBackground(context.getResources().getDrawable(R.mipmap.year_report_share_seven));
        }
    }

    @Override
    protected void initViews(View view) {
        // Each id is looked up in the whole base frame. sevenLayout is the only one of these views
        // whose visibility this class changes.
        shareRoot = view.findViewById(R.id.rl_year_share_bg);
        titleView = view.findViewById(R.id.tv_title);
        closeView = view.findViewById(R.id.iv_close);
        weixinLayout = view.findViewById(R.id.ll_weixin);
        weixinFriendLayout = view.findViewById(R.id.ll_weixin_friend);
        posterLayout = view.findViewById(R.id.ll_poster);
        sevenLayout = view.findViewById(R.id.ll_sevsen);
    }


    /**
     * Call this only after the card has been laid out; with a zero width or height,
     * Bitmap.createBitmap throws IllegalArgumentException.
     */
    public Bitmap captureShareImage() {
        Bitmap bitmap = captureView(shareRoot);
        shareRoot.destroyDrawingCache();
        return bitmap;
    }

    private Bitmap captureView(View view) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 × 1500 card needs about 6.5 MB. A new
        // bitmap is made on every share tap and handed to the listener.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the card come out white in the
        // shared image instead of transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.year_report_sharel_pop_layout;
    }

}

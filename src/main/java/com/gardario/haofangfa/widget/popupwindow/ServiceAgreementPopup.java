/*
 * Shows the service agreement prompt with two links embedded in its text and reports agree or
 * decline to an AgreementListener. The constructor stores the listener and context, then calls
 * bindAgreementText, which needs contentText already set by initViews. The text carries two
 * ClickableSpan ranges. The first opens the user agreement through ActivityNavigator, and the
 * second opens a web view at ApiConfig.apiDocUrl. The yes and no texts call the listener with 1 or
 * 0 and then dismiss.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;

/*
 * description:服务协议弹窗
 */
public class ServiceAgreementPopup extends BasePopup {

    private TextView contentText;
    private TextView yesText;
    private TextView noText;
    private AgreementListener listener;

    private RelativeLayout rootLayout;
    private Context context;

    public ServiceAgreementPopup(Context context, AgreementListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        bindAgreementText();
    }

    /**
     * Span bounds are found in the text itself. indexOf picks the first 《...》 pair and lastIndexOf
     * the last, so with a single pair both links would cover the same title, and any pair between
     * the first and last gets no link. Each end index adds 1 because span ends are exclusive,
     * which keeps the closing 》 inside the link.
     */
    private void bindAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String head = "在使用我们的产品和服务前，请您先阅读并了解《使用协议》及《隐私协议》。";
        spannableStringBuilder.append(head);
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(View widget) {
                                               ActivityNavigator.startUserAgreement(context);
                                           }

                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               super.updateDrawState(ds);
                                               ds.setColor(context.getResources().getColor(R.color.color_f95119));
                                               ds.setUnderlineText(false);
                                           }
                                       }, head.indexOf("《"),
                head.indexOf("》") + 1,
                0);
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(View widget) {
                                               ActivityNavigator.startWebView(context,
                                                       ApiConfig.apiDocUrl,
                                                       "隐私协议");
                                           }

                                           @Override
                                           public void updateDrawState(TextPaint ds) {
                                               super.updateDrawState(ds);
                                               ds.setColor(context.getResources().getColor(R.color.color_f95119));
                                               ds.setUnderlineText(false);
                                           }
                                       }, head.lastIndexOf("《"),
                head.lastIndexOf("》") + 1,
                0);
        // LinkMovementMethod routes taps inside the text to the ClickableSpan objects; without it
        // the spans are drawn but cannot be clicked.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_agreement_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 means agreed and 0 means declined; the callback runs before dismiss.
                listener.onAgreementChoice(1);
                dismiss();
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgreementChoice(0);
                dismiss();
            }
        });


    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        contentText = view.findViewById(R.id.tv_service_agreement_content);
        yesText = view.findViewById(R.id.tv_service_agreement_yes);
        noText = view.findViewById(R.id.tv_service_agreement_no);
    }

    public interface AgreementListener
    {
        void onAgreementChoice(int isAgreed);
    }

}

/*
 * Shows a fixed layout with a close icon that dismisses the popup. It also turns off clipping from
 * the inflated root upward, so content drawn past a view's bounds stays visible.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

/**
 * 会员专属 关键词
 */
public class MemberKeyPopup extends BasePopup {

    private ImageView closeButton;
    private Context context;

    public MemberKeyPopup(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        closeButton = view.findViewById(R.id.iv_close);

        //view以及view的所有父布局都设置为false
        ViewGroup parent = (ViewGroup) view;
        // Climbs while each parent is a ViewGroup and stops at the first that is not, such as null
        // when the view is not yet attached, in which case only the inflated root is changed. The
        // cast above throws if the layout root is not a ViewGroup.
        while (parent != null) {
            //ClipChildren设置为false
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
            if(parent.getParent() instanceof ViewGroup){
                parent = (ViewGroup)parent.getParent();
            }else {
                break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_key_pop_layout;
    }
}

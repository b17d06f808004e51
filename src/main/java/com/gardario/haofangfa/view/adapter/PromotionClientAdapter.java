/*
 * Shows clients gained through promotion, one card per entry. Each card has an avatar, name,
 * commission, order count, masked phone number and a four-step progress strip whose icons depend
 * on the entry's status. Tapping the card's part layout reports the position and bean to the
 * OnItemListener, with a fixed 0 as the last argument. The list passed to the constructor is used
 * directly, so changes to it appear once the adapter is notified.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.InviteViewHolder;

import java.util.List;

public class PromotionClientAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference from the constructor. It may be null, which gives no rows.
     */
    private List<PromotionClientListBean.ResultsBean> clients;
    private OnItemListener itemListener;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    LayoutInflater inflater;


    public PromotionClientAdapter(Context context, OnItemListener itemListener, List<PromotionClientListBean.ResultsBean> clients) {
        this.context = context;
        this.clients = clients;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createInviteHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindInviteHolder((InviteViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (clients == null || clients.size() == 0) {
            return 0;
        } else {
            return clients.size();
        }
    }

    public InviteViewHolder createInviteHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new InviteViewHolder(inflater.inflate(R.layout.item_accumulate, null, false));
    }

    public void bindInviteHolder(InviteViewHolder vh, final int position) {
        final PromotionClientListBean.ResultsBean bean = clients.get(position);
        ImageUtils.loadUserLogo(context, bean.getHeadImage(), vh.getPic());
        // Each value is shown after a leading space.
        vh.getInviteName().setText(" " + bean.getInviteeName());
        vh.getInviteNumber().setText(" " + bean.getCommission());
        vh.getInviteOrderNum().setText(" " + bean.getOrderCount());
        // The registration and expiry dates each sit on a second line under their labels.
        vh.getRegText().setText("已注册\n" + bean.getBeginDate());
        vh.getConnText().setText("关联失效\n" + bean.getEndDate());
        int status = bean.getStatus();
        // Concatenating with an empty string turns the phone into text, giving "null" when it is
        // missing. The regex then masks the four digits after the first three of an 11-digit run,
        // so 12345678901 becomes 123****8901.
        String commissionPhone = bean.getInviteeTelephone() + "";
        String s1 = commissionPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        vh.getInvitePhone().setText(" " + s1);
        // position and bean are captured at bind time and passed to the listener with 0 as the
        // last argument.
        vh.getPartLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItem(position, bean, 0);
            }
        });
        // Statuses 0 and 2 set identical icons, and status 1 checks every step using the plain
        // next arrows. Statuses 3 and 4 both check registration and the last step. Status 3 uses
        // the third find icon and the next_normal arrow for the first two links. Status 4 uses the
        // second find icon and next_normal only for the first link.
        if (status == 0) {
            setStepIcon(R.mipmap.icon_check_normal, vh.getRegText());
            vh.getNextOneIcon().setImageResource(R.mipmap.icon_check_next_finish);
            setStepIcon(R.mipmap.icon_listener_one, vh.getListenerText());
            vh.getNextTwoIcon().setImageResource(R.mipmap.icon_check_next_finish);
            setStepIcon(R.mipmap.icon_find_one, vh.getFindText());
            vh.getNextThreeIcon().setImageResource(R.mipmap.icon_check_next_finish);
            setStepIcon(R.mipmap.icon_conn_normal, vh.getConnText());
        } else if (status == 1) {
            setStepIcon(R.mipmap.icon_reg_check, vh.getRegText());
            vh.getNextOneIcon().setImageResource(R.mipmap.icon_check_next);
            setStepIcon(R.mipmap.icon_listener_two, vh.getListenerText());
            vh.getNextTwoIcon().setImageResource(R.mipmap.icon_check_next);
            setStepIcon(R.mipmap.icon_find_two, vh.getFindText());
            vh.getNextThreeIcon().setImageResource(R.mipmap.icon_check_next);
            setStepIcon(R.mipmap.icon_conn_check, vh.getConnText());
        } else if (status == 2) {
            setStepIcon(R.mipmap.icon_check_normal, vh.getRegText());
            vh.getNextOneIcon().setImageResource(R.mipmap.icon_check_next_finish);
            setStepIcon(R.mipmap.icon_listener_one, vh.getListenerText());
            vh.getNextTwoIcon().setImageResource(R.mipmap.icon_check_next_finish);
            setStepIcon(R.mipmap.icon_find_one, vh.getFindText());
            vh.getNextThreeIcon().setImageResource(R.mipmap.icon_check_next_finish);
            setStepIcon(R.mipmap.icon_conn_normal, vh.getConnText());
        } else if (status == 3) {
            setStepIcon(R.mipmap.icon_reg_check, vh.getRegText());
            vh.getNextOneIcon().setImageResource(R.mipmap.icon_check_next_normal);
            setStepIcon(R.mipmap.icon_listener_three, vh.getListenerText());
            vh.getNextTwoIcon().setImageResource(R.mipmap.icon_check_next_normal);
            setStepIcon(R.mipmap.icon_find_three, vh.getFindText());
            vh.getNextThreeIcon().setImageResource(R.mipmap.icon_check_next);
            setStepIcon(R.mipmap.icon_conn_check, vh.getConnText());
        } else if (status == 4) {
            setStepIcon(R.mipmap.icon_reg_check, vh.getRegText());
            vh.getNextOneIcon().setImageResource(R.mipmap.icon_check_next_normal);
            setStepIcon(R.mipmap.icon_listener_three, vh.getListenerText());
            vh.getNextTwoIcon().setImageResource(R.mipmap.icon_check_next);
            setStepIcon(R.mipmap.icon_find_two, vh.getFindText());
            vh.getNextThreeIcon().setImageResource(R.mipmap.icon_check_next);
            setStepIcon(R.mipmap.icon_conn_check, vh.getConnText());
        }
    }

    /**
     * Puts the icon above the text at its intrinsic size and clears any left, right or bottom
     * drawables on the view.
     */
    private void setStepIcon(int icon, TextView textView) {
        Drawable imgdrawable = context.getResources().getDrawable(icon);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, imgdrawable, null, null);
    }
}

/*
 * Binds pool result entries from CollageDetailBean into item_collage_result rows.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which fill a
 * DetailHolder's avatar, masked phone, starter tag and time line. getItemCount sets the row count,
 * and with singleItem set only the first entry of the list is shown.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class CollageDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CollageDetailBean.ResultsBean> items;
    /**
     * Private and never reassigned in this class, so it stays true for the adapter's whole
     * lifetime.
     */
    private boolean singleItem = true;

    public CollageDetailAdapter(Context context, List<CollageDetailBean.ResultsBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder gets every holder from createHolder, which
        // only builds DetailHolder instances.
        bindHolder((DetailHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DetailHolder createHolder(ViewGroup parent, int viewType) {
        return new DetailHolder(inflater.inflate(R.layout.item_collage_result, null, false));
    }

    /**
     * An item without a member entity shows the default avatar, no phone and "参团".
     */
    public void bindHolder(DetailHolder holder, int position) {
        CollageDetailBean.ResultsBean item = items.get(position);

        //设置头像
        if(item.getWfMemberEntity()!=null&&item.getWfMemberEntity().getWxheadimage()!=null){
            ImageUtils.loadImageWithPlaceholderRaw(context,
                    item.getWfMemberEntity().getWxheadimage().toString(),
                    holder.avatar,
                    R.mipmap.user_default_icon);
        }else{
            ImageUtils.loadImageWithPlaceholderRaw(context,
                    "",
                    holder.avatar,
                    R.mipmap.user_default_icon);
        }
        //设置手机号
        if(item.getWfMemberEntity()!=null&&item.getWfMemberEntity().getTelephone()!=null){
            // The masked form is shown, and the raw telephone is used only if maskPhone yields
            // null.
            String s = maskPhone(item.getWfMemberEntity().getTelephone());
            if(s==null){
                holder.nameText.setText(item.getWfMemberEntity().getTelephone());
            } else {
                holder.nameText.setText(s);
            }
        }
        //设置时间和文案
        if(item.getWfMemberEntity()!=null&&item.getTouserid() == item.getWfMemberEntity().getUserid()){
            holder.mainTag.setVisibility(View.VISIBLE);
            holder.timeText.setText(item.getCreatetime()+"  发起");
        }else{
            holder.mainTag.setVisibility(View.GONE);
            holder.timeText.setText(item.getCreatetime()+"  参团");
        }
    }

    /**
     * Keeps the first three and last four digits of the first run of eleven digits and stars the
     * middle four, so 13812345678 becomes 138****5678. Text with no run of eleven digits comes
     * back unchanged.
     */
    public String maskPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so no row is bound without data. Otherwise singleItem
        // picks between one row and the full size, e.g. five entries still give 1.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return singleItem ? 1 : items.size();
    }

    public static class DetailHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private TextView mainTag;
        private RoundedImageView avatar;

        public DetailHolder(View itemView) {
            super(itemView);

            avatar = (RoundedImageView)itemView.findViewById(R.id.iv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            mainTag = (TextView) itemView.findViewById(R.id.tv_collage_main);
        }
    }
}

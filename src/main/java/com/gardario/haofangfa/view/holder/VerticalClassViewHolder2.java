/*
 * Holds one course row in a vertical list and lazily resolves its many child views by id. These
 * cover the cover image, title, description, speaker texts, sale and study counts, price area,
 * chapter count, video time, divider, logo and the free-class layout with its icons. Every getter
 * calls findViewById on rootView the first time and caches the result in its field. Rebinding a
 * recycled row therefore reuses views without searching. The constructor stores only the row view,
 * so views that are never requested are never looked up.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class VerticalClassViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Private, so only the getters in this class search the row. The constructor sets it before
     * any getter can run.
     */
    private View rootView;
    private RelativeLayout root;
    private RoundedImageView icon;
    private TextView courseTitle;
    private TextView description;
    private TextView speakerName;
    private TextView saleCount;
    private TextView price;
    private LinearLayout freeClassLayout;
    private RelativeLayout priceRoot;
    private View divider;
    private TextView chapterCount;
    private TextView videoTime;
    private ImageView logoIcon;
    private TextView itemSpeakerName;
    private TextView seeText;
    private ImageView freeTimeIcon;
    private ImageView openNumIcon;
    private TextView studyCount;
    private TextView studyCountEx;

    public VerticalClassViewHolder2(View itemView) {
        super(itemView);
        this.rootView = itemView;

    }

    /**
     * Lazy lookup cast to RelativeLayout. A missing id returns null and is searched again on every
     * later call.
     */
    public RelativeLayout getRoot() {
        if (root == null) {
            root = (RelativeLayout) rootView.findViewById(R.id.vertical_class_item_root);
        }
        return root;
    }

    /**
     * The cover and root use the same vertical_class_item_ ids as RankClassViewHolder, so one
     * layout can satisfy both holders.
     */
    public RoundedImageView getIcon() {
        if (icon == null) {
            icon = (RoundedImageView) rootView.findViewById(R.id.vertical_class_item_icon);
        }
        return icon;
    }

    public TextView getCourseTitle() {
        if (courseTitle == null) {
            courseTitle = (TextView) rootView.findViewById(R.id.vertical_class_item_course_title);
        }
        return courseTitle;
    }

    public TextView getDescription() {
        if (description == null) {
            description = (TextView) rootView.findViewById(R.id.vertical_class_item_coursedesc);
        }
        return description;
    }

    /**
     * speakerName and itemSpeakerName are separate TextViews found under different ids. Setting
     * one does not change the other.
     */
    public TextView getSpeakerName() {
        if (speakerName == null) {
            speakerName = (TextView) rootView.findViewById(R.id.vertical_class_item_speakername);
        }
        return speakerName;
    }

    public TextView getSaleCount() {
        if (saleCount == null) {
            saleCount = (TextView) rootView.findViewById(R.id.vertical_class_item_salecount);
        }
        return saleCount;
    }

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.vertical_class_item_price);
        }
        return price;
    }

    /**
     * The price container is a RelativeLayout distinct from the price TextView. Callers can hide
     * the whole container without touching the text.
     */
    public RelativeLayout getPriceRoot() {
        if (priceRoot == null) {
            priceRoot = (RelativeLayout) rootView.findViewById(R.id.vertical_class_item_price_rl);
        }
        return priceRoot;
    }

    public TextView getChapterCount() {
        if (chapterCount == null) {
            chapterCount = (TextView) rootView.findViewById(R.id.tv_chapter_count);
        }
        return chapterCount;
    }

    /**
     * The view at iv_video_time is cast to TextView, so the layout must declare a TextView there
     * despite the image-style id, or the cast throws.
     */
    public TextView getVideoTime() {
        if (videoTime == null) {
            videoTime = (TextView) rootView.findViewById(R.id.iv_video_time);
        }
        return videoTime;
    }

    /**
     * Returned as a plain View with no cast, so any view type declared at R.id.view is accepted.
     */
    public View getDivider() {
        if (divider == null) {
            divider = rootView.findViewById(R.id.view);
        }
        return divider;
    }

    /**
     * The free-class area is resolved as a LinearLayout. Its seeText, freeTimeIcon and openNumIcon
     * views are found separately through their own getters.
     */
    public LinearLayout getFreeClassLayout() {
        if (freeClassLayout == null) {
            freeClassLayout = (LinearLayout) rootView.findViewById(R.id.ll_free_class);
        }
        return freeClassLayout;
    }

    public TextView getItemSpeakerName() {
        if (itemSpeakerName == null) {
            itemSpeakerName = (TextView) rootView.findViewById(R.id.item_speaker_name);
        }
        return itemSpeakerName;
    }

    public TextView getSeeText() {
        if (seeText == null) {
            seeText = (TextView) rootView.findViewById(R.id.tv_free_class_see);
        }
        return seeText;
    }

    public ImageView getFreeTimeIcon() {
        if (freeTimeIcon == null) {
            freeTimeIcon = (ImageView) rootView.findViewById(R.id.iv_free_time);
        }
        return freeTimeIcon;
    }

    public ImageView getOpenNumIcon() {
        if (openNumIcon == null) {
            openNumIcon = (ImageView) rootView.findViewById(R.id.iv_free_open_num);
        }
        return openNumIcon;
    }

    /**
     * Resolves iv_logoUrl as an ImageView, cached on first use. Loading an image into it is left
     * to the caller.
     */
    public ImageView getLogoIcon() {
        if (logoIcon == null) {
            logoIcon = (ImageView) rootView.findViewById(R.id.iv_logoUrl);
        }
        return logoIcon;
    }

    /**
     * studyCount and studyCountEx map to item_studay and item_studay_ex and are two independent
     * TextViews, each cached on first access.
     */
    public TextView getStudyCount() {
        if (studyCount == null) {
            studyCount = (TextView) rootView.findViewById(R.id.item_studay);
        }
        return studyCount;
    }

    public TextView getStudyCountEx() {
        if (studyCountEx == null) {
            studyCountEx = (TextView) rootView.findViewById(R.id.item_studay_ex);
        }
        return studyCountEx;
    }
}

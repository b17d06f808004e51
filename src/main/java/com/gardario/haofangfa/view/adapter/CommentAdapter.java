/*
 * Binds a list of comment entries to RecyclerView rows and routes row actions back out. Each row
 * can show a pin marker, a delete button on the current user's own comments, a coloured reply
 * line, up to three comment images, a like count, VIP crowns, a headdress image and a Glide-loaded
 * avatar. Delete and long-press go to the CommentItemListener with the comment id as text. Image
 * taps open a browser and record the row in clickedPosition, which removeCommentImage later edits.
 * Like taps send a request and flip the local like state at once. Each list-changing method ends
 * with a full notifyDataSetChanged.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ComentReplayBean;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.view.holder.CommentViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setComments or addComments runs. getItemCount treats null as empty, but
     * onBindViewHolder, removeComment, updateReply and removeCommentImage index into it directly,
     * so it must be set before they run.
     */
    private List<CommentBean.PageBean.ListBean> beans;
    private Context context;
    /**
     * Row whose comment image was last tapped. It starts at 0, the int default, and
     * removeCommentImage edits the row at this index.
     */
    private int clickedPosition;
    private String userId;

    private CommentItemListener listener;

    public CommentAdapter(Context context, CommentItemListener listener) {
        this.context = context;
        this.listener = listener;
        // Read once, here. A login change made after construction is not seen by this adapter.
        // Rows compare this text with each comment's user id to decide whether to show delete.
        userId = AppDataDao.getInstance().getUserId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
        return new CommentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // Marks the holder as not recyclable, so RecyclerView does not hand it to another position
        // from its pool.
        viewHolder.setIsRecyclable(false);
        final CommentBean.PageBean.ListBean bean = beans.get(position);

        // getIstop returns an object type, so it is null-checked before the comparison unboxes it.
        // Only the value 1 shows the pin. INVISIBLE, unlike GONE, keeps the icon's space in the
        // layout.
        if (bean.getIstop() != null && bean.getIstop() == 1) {
            viewHolder.getIcon().setVisibility(View.VISIBLE);
        }else{
            viewHolder.getIcon().setVisibility(View.INVISIBLE);
        }

        // Appending "" turns the numeric id into text, for example 42 becomes "42", so it can be
        // compared with the stored string. userId must be non-null here or equals throws.
        if(userId.equals(bean.getUserid()+"")){
            viewHolder.getDeleted().setVisibility(View.VISIBLE);
        }else{
            viewHolder.getDeleted().setVisibility(View.GONE);
        }

        if(bean.getReply() != null && !bean.getReply().isEmpty()){
            viewHolder.getReply().setVisibility(View.VISIBLE);
            // Builds "name：reply" with a full-width colon. The span covers the name plus that
            // colon: a name "abc" (length 3) gives a span from 0 to 4 that colours "abc：".
            // getReplyUserName must be non-null, since its length() sets the span end.
            String text =  bean.getReplyUserName() + "："+  bean.getReply();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.login_btn));
            builder.setSpan(foregroundColorSpan, 0, bean.getReplyUserName().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.getReply().setText(builder);
        }else{
            viewHolder.getReply().setVisibility(View.GONE);
        }

        if(bean.getReplyImage() == null || bean.getReplyImage().isEmpty()){
            viewHolder.getReplyImage().setVisibility(View.GONE);
        }else{
            viewHolder.getReplyImage().setVisibility(View.VISIBLE);
            ImageUtils.loadDefaultIconImage(context, bean.getReplyImage(), viewHolder.getReplyImage());
        }

        // commentImages holds a ';'-separated list. A string without ';' is one image in the first
        // slot. "a.jpg;b.jpg" splits into 2 parts and fills slots one and two, and three parts
        // fill all three slots. Only part counts 2 and 3 are handled in the split branch.
        if(bean.getCommentImages() == null || bean.getCommentImages().isEmpty()){
              viewHolder.getCommentImage().setVisibility(View.GONE);
              viewHolder.getCommentImage2().setVisibility(View.GONE);
              viewHolder.getCommentImage3().setVisibility(View.GONE);
        }else{
            if(bean.getCommentImages().contains(";")){
                String[] images = bean.getCommentImages().split(";");
                if(images.length == 2){
                    viewHolder.getCommentImage().setVisibility(View.VISIBLE);
                    ImageUtils.loadDefaultIconImage(context, images[0], viewHolder.getCommentImage());
                    viewHolder.getCommentImage2().setVisibility(View.VISIBLE);
                    ImageUtils.loadDefaultIconImage(context, images[1], viewHolder.getCommentImage2());
                }else if(images.length == 3){
                    viewHolder.getCommentImage().setVisibility(View.VISIBLE);
                    ImageUtils.loadDefaultIconImage(context, images[0], viewHolder.getCommentImage());
                    viewHolder.getCommentImage2().setVisibility(View.VISIBLE);
                    ImageUtils.loadDefaultIconImage(context, images[1], viewHolder.getCommentImage2());
                    viewHolder.getCommentImage3().setVisibility(View.VISIBLE);
                    ImageUtils.loadDefaultIconImage(context, images[2], viewHolder.getCommentImage3());
                }
            }else{
                viewHolder.getCommentImage().setVisibility(View.VISIBLE);
                ImageUtils.loadDefaultIconImage(context, bean.getCommentImages(), viewHolder.getCommentImage());
            }
        }
        // Nickname is trimmed for display and must be non-null.
        viewHolder.getUserName().setText(bean.getNickname().trim());
        viewHolder.getUserTime().setText(bean.getCommenttime());
        if(TextUtils.isEmpty(bean.getCommentcontent())){
            viewHolder.getCommentText().setVisibility(View.GONE);
        }else{
            viewHolder.getCommentText().setVisibility(View.VISIBLE);
            viewHolder.getCommentText().setText(bean.getCommentcontent());
        }
        viewHolder.getLoveNum().setText(bean.getGreatNum()+"");
        // A greatId above zero marks the comment as liked by this user: red heart and red count.
        // Zero or less gives the grey versions.
        if(bean.getGreatId() > 0){
            viewHolder.getLoveIcon().setBackgroundResource(R.drawable.love_yes);
            viewHolder.getLoveNum().setTextColor(context.getResources().getColor(R.color.color_FE4F5A));
        }else{
            viewHolder.getLoveIcon().setBackgroundResource(R.drawable.love_no);
            viewHolder.getLoveNum().setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // A vipFlag of 0 hides both crowns, and any other value shows both.
        if(bean.getVipFlag() == 0){
            viewHolder.getCrown().setVisibility(View.GONE);
            viewHolder.getHeadCrown().setVisibility(View.GONE);
        }else{
            viewHolder.getCrown().setVisibility(View.VISIBLE);
            viewHolder.getHeadCrown().setVisibility(View.VISIBLE);
        }

        // This block runs after the VIP block so that a headdress image can hide the head crown
        // the VIP block just showed.
        if(TextUtils.isEmpty(bean.getHeaddressImage())){
            viewHolder.getHeadRess().setVisibility(View.GONE);
        }else{
            viewHolder.getHeadRess().setVisibility(View.VISIBLE);
            ImageUtils.loadDefaultIconImage(context, bean.getHeaddressImage(), viewHolder.getHeadRess());
            viewHolder.getHeadCrown().setVisibility(View.GONE);
        }

        // String concatenation turns a null head image into the text "null", so buildImageUrl
        // always gets a non-null string.
        String headImage = bean.getHeadimage()+"";

        String url = ImageUtils.buildImageUrl(context, headImage);
        LogUtils.logDebug("headimg==22==="+url);
        // Loads the avatar as a Bitmap with the default logo as placeholder and disk caching for
        // both source and result. The custom target writes the bitmap straight onto the avatar
        // view.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.default_user_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(viewHolder.getUserIcon()) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        viewHolder.getUserIcon().setImageBitmap(resource);
                    }
                });

        // Sends the comment id as text and the position captured at bind time. removeComment ends
        // with notifyDataSetChanged, which rebinds rows and refreshes these captured positions.
        viewHolder.getDeleted().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemOnclick(bean.getId()+"", position);
            }
        });

        // Splits the comment's current image string, not the one seen at bind, and passes the
        // whole list plus this slot's index, 0, to the browser. The length check keeps the index
        // within the list. Recording clickedPosition first lets removeCommentImage act on this row
        // later.
        viewHolder.getCommentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(bean.getCommentImages())) {
                    clickedPosition = position;
                    String s = bean.getCommentImages();
                    String[] images = s.split(";");
                    ArrayList<String> array = new ArrayList<>(Arrays.asList(images));
                    if (images.length > 0) {
                        ActivityNavigator.startBrowseImageWithId(context, 0, array, bean.getId(), 1);
                    }
                }
            }
        });

        // Same as the first slot, with index 1, which needs at least two parts.
        viewHolder.getCommentImage2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(bean.getCommentImages())) {
                    clickedPosition = position;
                    String s = bean.getCommentImages();
                    String[] images = s.split(";");
                    ArrayList<String> array = new ArrayList<>(Arrays.asList(images));
                    if (images.length > 1) {
                        ActivityNavigator.startBrowseImageWithId(context, 1, array, bean.getId(), 1);
                    }
                }
            }
        });

        // Same as the first slot, with index 2, which needs at least three parts.
        viewHolder.getCommentImage3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(bean.getCommentImages())) {
                    clickedPosition = position;
                    String s = bean.getCommentImages();
                    String[] images = s.split(";");
                    ArrayList<String> array = new ArrayList<>(Arrays.asList(images));
                    if (images.length > 2) {
                        ActivityNavigator.startBrowseImageWithId(context, 2, array,  bean.getId(), 1);
                    }
                }
            }
        });

        // Sends the like request, then toggles local state without waiting for the reply. For
        // example, a liked comment with 5 likes becomes greatId 0 and 4 likes, and the full
        // refresh redraws the row.
        viewHolder.getLoveIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeComment(bean.getId()+"");
                if(bean.getGreatId() > 0){
                    bean.setGreatId(0);
                    bean.setGreatNum(bean.getGreatNum() - 1);
                }else{
                    bean.setGreatId(1);
                    bean.setGreatNum(bean.getGreatNum() + 1);
                }
                notifyDataSetChanged();
            }
        });

        // Returning true consumes the long press, so no ordinary click follows it.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.itemLongOnclick(bean.getId()+"", position);
                return true;
            }
        });
    }

    /**
     * Removes one image from the row at clickedPosition. "a;b;c" with index 1 becomes "a;c". A
     * string without ';' (one image or null) becomes "". index must be below the part count, or
     * list.remove throws. Below API 26 the joined string is not written back, but the list is
     * still refreshed.
     */
    public void removeCommentImage(int index){
        if(clickedPosition >= 0 && beans.size() > 0){
            String images = beans.get(clickedPosition).getCommentImages();
            if(images != null && images.contains(";")){
                String[] arrays = images.split(";");
                // The list is raw, but remove(index) with an int argument still selects the
                // remove-by-position overload.
                List list = new ArrayList<String>(Arrays.asList(arrays));
                list.remove(index);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String result = String.join(";", list);
                    LogUtils.logDebug("result  = " + result);
                    beans.get(clickedPosition).setCommentImages(result);
                }
            }else{
                beans.get(clickedPosition).setCommentImages("");
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Wraps the asynchronous Retrofit call in an Observable that emits the response body on
     * success. The error callback emits nothing, and the subscriber ignores the result. The like
     * toggle in the click handler is the only visible effect.
     */
    private void likeComment(String id){
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.CommentGreatApi.class)
                        .greatComment(id).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                        SimpleBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String msg) {
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });
    }

    @Override
    public int getItemCount() {
       if(beans == null){
           return 0;
       }else if(beans.size() == 0){
           return 0;
       }
       return beans.size();
    }

    /**
     * Adopts the caller's list object as the backing list. A different previous list is cleared
     * first, which also empties it for any other holder of that list. Passing the same instance
     * again keeps its contents.
     */
    public void setComments(List<CommentBean.PageBean.ListBean> beans) {
        if (this.beans != null && this.beans != beans) {
            this.beans.clear();
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index, or remove throws.
     */
    public void removeComment(int pos){
        beans.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Copies only the reply user name and reply text into the row at pos. The reply image is left
     * unchanged.
     */
    public void updateReply(int pos, ComentReplayBean.CommentBean bean){
        beans.get(pos).setReplyUserName(bean.getReplyUserName());
        beans.get(pos).setReply(bean.getReply());
        notifyDataSetChanged();
    }

    /**
     * When no list is set yet, the caller's list itself becomes the backing list, and later calls
     * addAll into it.
     */
    public void addComments(List<CommentBean.PageBean.ListBean> beans) {
        if (this.beans == null) {
            this.beans = beans;
        }else{
            this.beans.addAll(beans);
        }
        notifyDataSetChanged();
    }

    /**
     * Both methods receive the comment id as text, plus the row position captured at bind time.
     */
    public interface CommentItemListener {
        void itemOnclick(Object data, int pos);
        void itemLongOnclick(Object data,int pos);
    }
}

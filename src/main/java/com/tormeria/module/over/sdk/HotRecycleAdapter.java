/*
 * Feeds a RecyclerView with VideoBean rows from a list the adapter keeps and mutates, mixing in ad
 * placeholder beans that show only an ad container instead of video details. New pages arrive
 * through updateDatas, which replaces the contents, or loadMoreDatas, which appends; both first
 * insert placeholders into the caller's list and then call notifyDataSetChanged. Real rows are
 * filled by initVideoView, which loads the thumbnail and author icon with Glide and forwards
 * thumbnail taps to the listener registered through addOnItemClickListener.
 */
package com.tormeria.module.over.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.tormeria.module.over.R;
import com.tormeria.module.over.sdk.data.VideoBean;

import java.util.List;

public class HotRecycleAdapter extends RecyclerView.Adapter<HotRecycleAdapter.VideoViewHolder> {

    /**
     * The same list object passed to the constructor; updateDatas and loadMoreDatas clear it and
     * append to it, so it must be mutable.
     */
    private List<VideoBean> videoBeans;
    private Context mContext;
    /**
     * Set through addOnItemClickListener and called from each real row's thumbnail tap.
     */
    private OnItemClickListener onItemClickListener;
    public HotRecycleAdapter(@NonNull Context context, List<VideoBean> videoBeans) {
        this.videoBeans=videoBeans;
        this.mContext=context;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_video_recycle_item, parent, false);
        VideoViewHolder viewHolder=new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoBean videoBean = videoBeans.get(position);
        // Both visibilities are set on every bind because holders are recycled, so a row that last
        // showed an ad shows its video content again, and the reverse; placeholder beans get no
        // data bound.
        if (videoBean.isAd()){
            // holder.itemView here is the holder's own LinearLayout field (video_itemView), which
            // hides the ViewHolder root of the same name; the root itself stays visible.
            holder.itemView.setVisibility(View.GONE);
            holder.adVg.setVisibility(View.VISIBLE);
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.adVg.setVisibility(View.GONE);
            initVideoView(holder,videoBean);
        }
    }

    private void initVideoView(VideoViewHolder holder,VideoBean videoBean){
        holder.video_title_tv.setText(videoBean.getTitle());
        holder.video_author_tv.setText(videoBean.getAuthor());
        holder.video_duration_tv.setText(videoBean.getDuration());
        // The publish line is the publish time, then " · ", then the short view count.
        holder.video_publish_tv.setText(videoBean.getPublishTime()+" · "+videoBean.getShortViewCount());
        Glide.with(mContext).load(videoBean.getThumbnail()).into(holder.video_thumbnail_iv);
        Glide.with(mContext).load(videoBean.getHeadIcon()).into(holder.author_header_iv);
        // The lambda captures this bind's bean, and rebinding replaces the listener, so a recycled
        // view reports the bean it currently shows.
        holder.video_thumbnail_iv.setOnClickListener(view -> {
            onItemClickListener.onItemClick(videoBean);
        });
    }

    @Override
    public int getItemCount() {
        return videoBeans.isEmpty()?0:videoBeans.size();
    }

    public void updateDatas(List<VideoBean> list){
        // Placeholders are inserted into the caller's list before its contents replace the
        // adapter's data.
        addAdData(list);
        videoBeans.clear();
        videoBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreDatas(List<VideoBean> list){
        // Placeholder counting restarts at index 0 for every page, so each appended page starts
        // with its own placeholder.
        addAdData(list);
        videoBeans.addAll(list);
        notifyDataSetChanged();
    }

    // Inserts an ad placeholder at the start and then at every fourth position
    private void addAdData(List<VideoBean> list){
        // list.size() is read again on each pass, so inserted items are counted; with five items
        // [a,b,c,d,e], i=0 gives [ad,a,b,c,d,e] and i=3 gives [ad,a,b,ad,c,d,e], after which
        // i=4..6 match nothing and the loop ends at size 7. An empty list gets no placeholder, and
        // the list must support add(int, E).
        for (int i=0;i<list.size();i++){
           if (i==0|| (i+1)%4==0){
               VideoBean adBean = new VideoBean();
               adBean.setAd(true);
               list.add(i,adBean);
           }
        }
    }

    public void addOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * Looks up each child view once, when the holder is created, so binding only sets values.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder{
        TextView video_title_tv;
        ImageView video_thumbnail_iv;
        TextView video_duration_tv;
        SelectableRoundedImageView author_header_iv;
        TextView video_author_tv;
        TextView video_publish_tv;
        LinearLayout itemView;
        FrameLayout adVg;
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            video_title_tv=itemView.findViewById(R.id.video_title);
            video_thumbnail_iv=itemView.findViewById(R.id.video_img);
            video_duration_tv=itemView.findViewById(R.id.video_duration);
            author_header_iv=itemView.findViewById(R.id.author_header);
            video_author_tv=itemView.findViewById(R.id.video_author);
            video_publish_tv=itemView.findViewById(R.id.video_publish_time);
            // Assigns the holder's own itemView field, not the RecyclerView.ViewHolder root passed
            // to super.
            this.itemView=itemView.findViewById(R.id.video_itemView);
            adVg=itemView.findViewById(R.id.video_advg);
        }
    }

    /**
     * Receives the VideoBean of the real row whose thumbnail was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(VideoBean videoBean);
    }
}

/*
 * Binds video results into list rows and mixes banner-ad rows in among them. Each list passed to
 * updateDatas or loadMoreDatas first gets placeholder ad beans inserted, then replaces or extends
 * the shared backing list before every row is rebound. When bound, an ad bean hides the video
 * layout and asks HiAdsManager for a banner. A video bean fills the text and images through Glide
 * and forwards thumbnail taps to the registered listener.
 */
package com.video.sdk.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.video.sdk.R;
import com.video.sdk.data.ad.HiAdsManager;
import com.video.sdk.data.bean.VideoBean;

import java.util.List;

public class HotRecycleAdapter extends RecyclerView.Adapter<HotRecycleAdapter.VideoViewHolder> {

    /**
     * This is the same list object the caller passed in, and the adapter changes it in place.
     */
    private List<VideoBean> videoBeans;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public HotRecycleAdapter(Context mContext, List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_video_recycle_item, parent, false);
        return new VideoViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoBean bean = videoBeans.get(position);
        // Rows are recycled, so both branches set both visibilities; otherwise a row reused from
        // an ad for a video would stay hidden.
        if (bean.isAd()) {
            // itemView here is the holder's own field for the inner video LinearLayout, which
            // hides the inherited row view of the same name.
            holder.itemView.setVisibility(View.GONE);
            holder.adVg.setVisibility(View.VISIBLE);
            // mContext must be an Activity or the cast throws. On a load error the ad area is
            // hidden, which leaves an empty row.
            HiAdsManager.loadBannerView((Activity) mContext, holder.adVg, new HiAdsManager.AdListener() {
                @Override
                public void loadError() {
                    holder.adVg.setVisibility(View.GONE);
                }
            });
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.adVg.setVisibility(View.GONE);
        initVideoView(holder, bean);
    }

    @SuppressLint("SetTextI18n")
    private void initVideoView(@NonNull VideoViewHolder holder, VideoBean bean) {
        holder.video_title_tv.setText(bean.getTitle());
        holder.video_author_tv.setText(bean.getAuthor());
        holder.video_duration_tv.setText(bean.getDuration());
        holder.video_publish_tv.setText(bean.getPublishTime() + " · " + bean.getShortViewCount());
        Glide.with(mContext).load(bean.getThumbnail()).into(holder.video_thumbnail_iv);
        Glide.with(mContext).load(bean.getHeadIcon()).into(holder.author_header_iv);
        // 视频缩略图点击事件
        holder.video_thumbnail_iv.setOnClickListener(view -> {
            // Throws if no listener was registered through addOnItemClickListener before the tap.
            onItemClickListener.onItemClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        // Gives the same result as videoBeans.size(), since an empty list returns 0 either way.
        return videoBeans.isEmpty() ? 0 : videoBeans.size();
    }

    public void updateDatas(List<VideoBean> list) {
        // Ads are inserted into the caller's list before copying, so the argument is changed as
        // well.
        addAdData(list);
        videoBeans.clear();
        videoBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreDatas(List<VideoBean> list) {
        addAdData(list);
        videoBeans.addAll(list);
        notifyDataSetChanged();
    }

    private void addAdData(List<VideoBean> list) {
        // Inserts an ad at index 0 and at each i where (i+1)%4 == 0, checking against the growing
        // list. Trace for [a,b,c,d,e]: i=0 gives [AD,a,b,c,d,e], then i=3 gives [AD,a,b,AD,c,d,e],
        // and size 7 ends the loop. Ads therefore land at 0, 3, 7, 11 and so on, each followed by
        // a real item. Each page starts again at 0, so every non-empty page begins with an ad, and
        // an empty list stays empty.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0 || (i+1)%4 == 0) {
                VideoBean ad = new VideoBean();
                ad.setAd(true);
                list.add(i, ad);
            }
        }
    }

    public void addOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoBean video);
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemView;
        FrameLayout adVg;
        TextView video_title_tv;
        ImageView video_thumbnail_iv;
        TextView video_duration_tv;
        SelectableRoundedImageView author_header_iv;
        TextView video_author_tv;
        TextView video_publish_tv;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.video_title_tv = (TextView) itemView.findViewById(R.id.video_title);
            this.video_thumbnail_iv = (ImageView) itemView.findViewById(R.id.video_img);
            this.video_duration_tv = (TextView) itemView.findViewById(R.id.video_duration);
            this.author_header_iv = (SelectableRoundedImageView) itemView.findViewById(R.id.author_header);
            this.video_author_tv = (TextView) itemView.findViewById(R.id.video_author);
            this.video_publish_tv = (TextView) itemView.findViewById(R.id.video_publish_time);
            this.itemView = (LinearLayout) itemView.findViewById(R.id.video_itemView);
            this.adVg = (FrameLayout) itemView.findViewById(R.id.video_advg);
        }
    }
}

/*
 * Shows a paged global step ranking with a parallax cover of the first-ranked user and a pinned
 * row for the current user's own ranking. Rows can be liked or unliked, and the share button turns
 * a cut-down view into an image for RankingShareActivity. pageNum is shared by the refresh
 * listener, loadData and the result observer. Scroll and pull offsets are kept in mOffset and
 * mScrollY, so the parallax translation stays consistent whichever listener fires.
 */
package com.tormeria.feature.user.ranking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.network.entity.RankingModel;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.AppPath;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.user.R;
import com.tormeria.feature.user.databinding.ActivityRankBinding;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity<RankViewModel, ActivityRankBinding> {
    /**
     * pageNum is 1-based: 1 replaces the list and redraws the cover, and higher values append.
     * clickPos is -1 for the user's own ranking row, otherwise the adapter position whose like is
     * pending. mOffset and mScrollY together give the parallax translation.
     */
    private final RankAdapter mAdapter = new RankAdapter();
    private int pageNum = 1;
    private int clickPos = -1;
    private RankingModel rankModel;
    private int mOffset = 0;
    private int mScrollY = 0;

    @Override
    public void initViews() {
        mBinding.btnBack.setOnClickListener(v -> finish());
        mBinding.btnShare.setOnClickListener(v -> share());
        // Likes on the own-ranking row use clickPos -1, so the praise observer updates that header
        // row instead of a list item. The click is ignored until a result with a non-null first
        // own entry has arrived.
        mBinding.llLike.setOnClickListener(v -> {
            if (null == rankModel) return;
            if (CollectionUtils.isEmpty(rankModel.getMyRanking()) || rankModel.getMyRanking().get(0) == null) return;
            clickPos = -1;
            setLike(rankModel.getMyRanking().get(0));
        });
        mBinding.recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickPos = position;
            setLike(mAdapter.getItem(position));
        });
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the result comes back null, the
                // observer lowers it again, so a failed load-more can be retried.
                pageNum++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData();
            }
        });

        // Fades in the toolbar and moves the parallax image as the content scrolls, up to a 170dp
        // header height.
        mBinding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            private int headerHeight = SizeUtils.dp2px(170);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The update depends on the previous event's position, not this one's. Once the
                // stored value reaches headerHeight, events skip the update until a later event
                // records a position below it again.
                if (lastScrollY < headerHeight) {
                    scrollY = Math.min(headerHeight, scrollY);
                    mScrollY = Math.min(scrollY, headerHeight);
                    mBinding.parallax.setTranslationY(mOffset - mScrollY);
                    // With a header of 510px, scrollY 255 gives alpha 0.5 and a white toolbar.
                    // Values up to 0.2 keep it transparent, and an alpha of exactly 0 is shown at
                    // full opacity on the transparent background.
                    float alpha = 1f * mScrollY / headerHeight;
                    mBinding.toolbar.setAlpha(alpha == 0 ? 1f : alpha);
                    mBinding.toolbar.setBackgroundColor(getResources().getColor(alpha <= .2
                            ? com.tormeria.commonui.R.color.transp : com.tormeria.commonui.R.color.white));
                }
                lastScrollY = scrollY;
            }
        });

        mBinding.smartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The parallax moves half the pull distance. For example, offset 200 with mScrollY
                // 0 shifts it down 100px, and percent 0.5 fades the toolbar frame to alpha 0.5.
                mOffset = offset / 2;
                mBinding.parallax.setTranslationY(mOffset - mScrollY);
                mBinding.flToolBar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int offset) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int offset) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int offset) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int offset) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    @Override
    public void loadData() {
        mViewModel.rank(pageNum);
    }

    @Override
    public void addObserve() {
        mViewModel.getRankResult().observe(this, result -> {
            if (null == result) {
                // A null result ends both the refresh and load-more animations and undoes the page
                // increment. Page 1 is never lowered below 1.
                if (pageNum > 1) pageNum--;
                mBinding.smartRefreshLayout.finishRefresh();
                mBinding.smartRefreshLayout.finishLoadMore();
                return;
            }
            rankModel = result;
            // Only the first page replaces the adapter data and redraws the cover and own-ranking
            // row; later pages append their global rows.
            if (pageNum == 1) {
                mAdapter.setNewInstance(result.getGlobalRanking());
                mBinding.smartRefreshLayout.finishRefresh();
                showCover(result);
            } else {
                mAdapter.addData(result.getGlobalRanking());
                mBinding.smartRefreshLayout.finishLoadMore();
            }
        });
        // The result value is not inspected: any emission flips the like state locally. For
        // example, isPraise 0 with count 7 becomes 1 with count 8, and a second emission reverts
        // it to 0 and 7.
        mViewModel.getRankPraiseResult().observe(this, result -> {
            if (clickPos == -1) {
                RankingModel.ListBean listBean = rankModel.getMyRanking().get(0);
                listBean.setIsPraise(listBean.getIsPraise() == 0 ? 1 : 0);
                listBean.setPraiseCount(listBean.getPraiseCount() + (listBean.getIsPraise() == 1 ? 1 : -1));
                mBinding.ivLike.setImageResource(listBean.getIsPraise() == 1 ? R.drawable.like : R.drawable.like_not);
                mBinding.tvLike.setText(String.valueOf(listBean.getPraiseCount()));
                return;
            }
            RankingModel.ListBean model = mAdapter.getItem(clickPos);
            model.setIsPraise(model.getIsPraise() == 0 ? 1 : 0);
            model.setPraiseCount(model.getPraiseCount() + (model.getIsPraise() == 1 ? 1 : -1));
            mAdapter.notifyItemChanged(clickPos);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE_RANK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE_RANK);
    }

    private void setLike(RankingModel.ListBean model) {
        // Taps within 500ms of the last accepted one, on either the own row or any list row, are
        // dropped because they share one debounce key.
        if (!DebouncingUtils.isValid("setLikeClickListener", 500)) return;
        // Sends "1" to like when not yet liked and "0" to unlike, with the row's user id as a
        // string.
        mViewModel.rankPraise(model.getIsPraise() == 1 ? "0" : "1", model.getUserId() + "");
    }

    private void showCover(RankingModel rankingModel) {
        mBinding.ivVip.setVisibility(UserDao.isVip() ? View.VISIBLE : View.INVISIBLE);
        // The cover shows the first global entry. The page check always passes here, because the
        // observer only calls showCover for page 1.
        if (pageNum == 1 && null != rankingModel.getGlobalRanking() && !rankingModel.getGlobalRanking().isEmpty()) {
            RankingModel.ListBean listBean = rankingModel.getGlobalRanking().get(0);
            ImageUtil.load(mBinding.parallax, listBean.getAvatar());
            ImageUtil.loadImageWithCircleCrop(mBinding.ivCoverAvatar, listBean.getAvatar());
            mBinding.tvCoverName.setText(listBean.getNickName());
        }

        List<RankingModel.ListBean> myRanking = rankingModel.getMyRanking();
        if (CollectionUtils.isEmpty(myRanking)) {
            LogUtils.w(TAG, "showCover myRanking is empty");
            return;
        }
        RankingModel.ListBean data = myRanking.get(0);
        if (null == data) {
            LogUtils.w(TAG, "showCover ListBean is null");
            return;
        }
        // The rank number is shown only for ranks 0 through 500 inclusive; for example, 501 hides
        // it while still setting its text.
        mBinding.tvRank.setVisibility(data.getRankingNumber() >= 0 && data.getRankingNumber() <= 500 ? View.VISIBLE : View.GONE);
        mBinding.tvRank.setText(String.valueOf(data.getRankingNumber()));
        ImageUtil.loadImageWithCircleCrop(mBinding.ivAvatar, data.getAvatar());
        mBinding.tvName.setText(data.getNickName());
        mBinding.tvStepCount.setText(String.valueOf(data.getStepCount()));
        mBinding.tvLike.setText(String.valueOf(data.getPraiseCount()));
        mBinding.ivLike.setImageResource(data.getIsPraise() == 1 ? R.drawable.like : R.drawable.like_not);
        // The area value is loaded as an image into the country icon. An empty value hides the
        // icon.
        if (!TextUtils.isEmpty(data.getArea())) {
            mBinding.ivCountry.setVisibility(View.VISIBLE);
            ImageUtil.load(this, data.getArea(), mBinding.ivCountry);
        } else {
            mBinding.ivCountry.setVisibility(View.GONE);
        }
    }

    private void share() {
        // Hides the top bar and trims the list to its first five rows so the capture holds only
        // those. For example, with 23 loaded rows, rows 0 to 4 are kept.
        mBinding.rlTop.setVisibility(View.GONE);
        int size = mAdapter.getData().size();
        if (size > 5)
            size = 5;
        List<RankingModel.ListBean> data = mAdapter.getData();
        List<RankingModel.ListBean> datas = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            datas.add(data.get(i));
        }
        mAdapter.setNewInstance(datas);
        // The 50ms delay lets the trimmed list lay out before the scroll view is drawn into a
        // bitmap. The bitmap is saved as a timestamped JPEG in the app image cache.
        ThreadUtils.getMainHandler().postDelayed(() -> {
            Bitmap bitmap = ImageUtils.getBitmapFromView(mBinding.nestedScrollView);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            String path = AppPath.getAppImageCache() + System.currentTimeMillis() + "_rank_share.jpg";
            com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
            ImageModel contentImage = new ImageModel(path, width, height);
            // The rank sent along stays 0 when there is no own-ranking entry.
            int rankingNumber = 0;
            if (rankModel != null && CollectionUtils.isNotEmpty(rankModel.getMyRanking()) && rankModel.getMyRanking().get(0) != null) {
                RankingModel.ListBean listBean = rankModel.getMyRanking().get(0);
                rankingNumber = listBean.getRankingNumber();
            }
            startActivity(new Intent(getContext(), RankingShareActivity.class)
                    .putExtra("contentImage", contentImage)
                    .putExtra("ranking", rankingNumber));
            // Restores the top bar and the full list captured before trimming, so paging continues
            // from the same data.
            mBinding.rlTop.setVisibility(View.VISIBLE);
            mAdapter.setNewInstance(data);
        }, 50);
    }
}

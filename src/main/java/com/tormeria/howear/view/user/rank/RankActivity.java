/*
 * Shows the global step ranking: a cover built from the top entry, a header for the current user's
 * own entry and a paged list below. loadData fetches a page through UserNet and on success stores
 * the response in rankingModel, redraws the header through showCover and replaces or appends the
 * list; pull-to-refresh and load-more drive it through pageNum. Like taps on a row or on the
 * header go through setLike, which changes the counts locally once the server confirms. share
 * captures the scroll view as an image and opens RankingShareActivity after login and storage
 * permission checks.
 */
package com.tormeria.howear.view.user.rank;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.feature.user.ranking.ImageModel;
import com.tormeria.common.network.entity.RankingModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.adapter.RankAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.RankingShareActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.ProActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.TopBar;

public class RankActivity extends ProActivity implements RankAdapter.OnRankAdapterCallBack {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_coverAvatar)
    CircleImageView ivCoverAvatar;
    @BindView(R.id.tv_coverName)
    TextView tvCoverName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_country)
    CircleImageView ivCountry;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private RankAdapter adapter;
    private List<RankingModel.ListBean> mList;
    /**
     * Holds at most one dialog, since showLoading dismisses the previous one before creating
     * another.
     */
    private LoadingDialog loadingDialog;

    /**
     * Page to request next; starts at 1, is reset by refresh, raised by load-more and lowered
     * again when an appended load fails.
     */
    private int pageNum = 1;
    private int pageSize = 50;
    /**
     * Last successful response; null until the first load finishes, which share checks before
     * doing anything.
     */
    private RankingModel rankingModel;

    public void showLoading(Context context) {
        // Dismissing first keeps an earlier dialog from being left on screen with no reference to
        // it.
        dismissLoading();
        loadingDialog = new LoadingDialog(context, "", false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Errors from dismiss are ignored and the field is nulled in finally, so after this call
        // no dialog is tracked.
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
        } finally {
            loadingDialog = null;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        // The adapter shares mList, so every change to the list below is followed by a notify call
        // to redraw it.
        adapter = new RankAdapter(context, activity, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvStepCount.setTypeface(MyApp.getNumberTypefaceXi());
        mTopBar.setTitle(StringDao.getString("tip_1228_1"));
        tv2.setText(StringDao.getString("rank_zhanlinglefengmian"));
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected void loadData(boolean isShowState, boolean isSaveLastData) {
        super.loadData(isShowState, isSaveLastData);
        // isShowState chooses whether a blocking dialog is shown; isSaveLastData means the page is
        // appended to the list instead of replacing it.
        if (isShowState) {
            showLoading(context);
        }
        new UserNet().getRankingByGlobalCommon(pageNum, new UserNet.OnGetRankingByGlobalCommonCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // An appended page failed, so pageNum steps back; a failed load-more of page 3
                // leaves pageNum at 2 and the next load-more asks for page 3 again.
                if (isSaveLastData) {
                    pageNum--;
                }
                // Both the refresh and the load-more indicators are closed, whichever gesture
                // started this load.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (isShowState) {
                    dismissLoading();
                }
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(RankingModel model) {
                rankingModel = model;
                // The header is redrawn from every response, appended pages included.
                showCover(rankingModel);
                if (!isSaveLastData) {
                    mList.clear();
                }
                mList.addAll(rankingModel.getGlobalRanking());
                adapter.notifyDataSetChanged();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (isShowState) {
                    dismissLoading();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts from page 1 and replaces the list.
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // Caps paging at 10 pages: from pageNum 9 one more load fetches page 10, and the
                // next attempt stops and disables load-more.
                if (pageNum >= 10) {
                    mPullToRefreshLayout.finishLoadMore();
                    mPullToRefreshLayout.setCanLoadMore(false);
                    return;
                }
                pageNum++;
                loadData(false, true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = true;
        // A single denied entry is enough to show the tip and stop.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        if (!isGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // storage permissions requested for sharing the ranking
        if (requestCode == 10002) {
            // Calls share again, which now passes its permission check and goes on to the capture.
            share();
        }
    }

    @Override
    public void onClickItem(int position, RankingModel.ListBean rankingModelListBean) {
        // Toggles the like: a row with isPraise 0 is sent as type 2, a liked row as type 1.
        setLike(position, rankingModelListBean.getIsPraise() == 0 ? 2 : 1, String.valueOf(rankingModelListBean.getUserId()));
    }

    private void setLike(int position, int type, String userId) {
        // Type 2 maps to sending isPraise 1 and type 1 to 0; a row with isPraise 0 and 7 likes
        // becomes isPraise 1 with 8 likes once the server accepts.
        int isPraise = type == 2 ? 1 : 0;
        new UserNet().setLike(isPraise, "1", userId, new UserNet.OnSetLikeCallBack() {
            @Override
            public void onFail(int code, String message) {
                Talk.showToast(message);
            }

            @Override
            public void onSuccess() {
                // Position -1 stands for the current user's header entry, which lives in
                // rankingModel rather than in mList.
                if (position == -1) {
//                    自己
                    rankingModel.getMyRanking().get(0).setIsPraise(isPraise);
                    int praiseCount = rankingModel.getMyRanking().get(0).getPraiseCount() + (isPraise == 1 ? 1 : -1);
                    rankingModel.getMyRanking().get(0).setPraiseCount(praiseCount);
                    ivLike.setImageResource(rankingModel.getMyRanking().get(0).getIsPraise() == 1 ? R.drawable.like : R.drawable.like_not);
                    tvLike.setText(String.valueOf(rankingModel.getMyRanking().get(0).getPraiseCount()));
                    return;
                }
                mList.get(position).setIsPraise(isPraise);
                int praiseCount = mList.get(position).getPraiseCount() + (isPraise == 1 ? 1 : -1);
                mList.get(position).setPraiseCount(praiseCount);
                // Only the changed row is rebound.
                adapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick({R.id.ll_like})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_like) {
            // Toggles the like on the user's own entry, read from the first element of
            // getMyRanking in the last response.
            setLike(-1, rankingModel.getMyRanking().get(0).getIsPraise() == 0 ? 2 : 1, String.valueOf(rankingModel.getMyRanking().get(0).getUserId()));
        }
    }

    private void showCover(RankingModel rankingModel) {
        if (UserDao.isVip()) {
            ivVip.setImageResource(R.mipmap.icon_isvip_show);
            ivVip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            ivVip.setVisibility(View.INVISIBLE);
        }
        // The cover shows the first global entry only while pageNum is 1, so load-more responses
        // leave it unchanged.
        if (pageNum == 1) {
            if (rankingModel.getGlobalRanking() != null && !rankingModel.getGlobalRanking().isEmpty()) {
                RankingModel.ListBean listBean = rankingModel.getGlobalRanking().get(0);
                ImageUtil.load(activity, listBean.getAvatar(), ivBg);
                ImageUtil.load(activity, listBean.getAvatar(), ivCoverAvatar);
                tvCoverName.setText(listBean.getNickName());
            }
        }
        // The rank number is visible only for ranks 0 to 500 inclusive; 500 is shown and 501 is
        // hidden, though the text is still set either way.
        tvRank.setVisibility(rankingModel.getMyRanking().get(0).getRankingNumber() >= 0 && rankingModel.getMyRanking().get(0).getRankingNumber() <= 500 ? View.VISIBLE : View.GONE);
        tvRank.setText(String.valueOf(rankingModel.getMyRanking().get(0).getRankingNumber()));
        ImageUtil.load(activity, rankingModel.getMyRanking().get(0).getAvatar(), ivAvatar);
        tvName.setText(rankingModel.getMyRanking().get(0).getNickName());
        tvStepCount.setText(String.valueOf(rankingModel.getMyRanking().get(0).getStepCount()));
        tvLike.setText(String.valueOf(rankingModel.getMyRanking().get(0).getPraiseCount()));
        ivLike.setImageResource(rankingModel.getMyRanking().get(0).getIsPraise() == 1 ? R.drawable.like : R.drawable.like_not);
        // A non-empty area value is loaded as an image into the country view; an empty one hides
        // that view.
        if (!Is.isEmpty(rankingModel.getMyRanking().get(0).getArea())) {
            ivCountry.setVisibility(View.VISIBLE);
            ImageUtil.load(activity, rankingModel.getMyRanking().get(0).getArea(), ivCountry);
        } else {
            ivCountry.setVisibility(View.GONE);
        }
    }

    private void share() {
        // Nothing to capture before the first successful load.
        if (rankingModel == null) {
            return;
        }
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read permission is always requested; write permission only below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionList))) {
            // Requests under code 10002 and stops; onRequestPermissionsResult calls share again
            // once every permission is granted.
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(permissionList));
            return;
        }
        // The header row is hidden and the list cut to its first five entries so the captured
        // image shows a short list; 50 loaded entries become 5, while 3 stay 3.
        rlTop.setVisibility(View.GONE);
        int i = 0;
        int size = mList.size();
        if (mList.size() > 5) {
            size = 5;
        }
        // Full copy kept so the complete list can be restored after the capture.
        List<RankingModel.ListBean> mCopyList = new ArrayList<>();
        mCopyList.addAll(mList);
        List<RankingModel.ListBean> copyList = new ArrayList<>();
        for (; i < size; i++) {
            copyList.add(mList.get(i));
        }
        mList.clear();
        mList.addAll(copyList);
        adapter.notifyDataSetChanged();
        showLoading(context);
        // Runs after a 2000 ms delay, giving the shortened list time to be redrawn before the
        // scroll view is captured.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mNestedScrollView);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The file name is the current time in milliseconds with a .jpg suffix.
                String bitmapPath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                Bundle bundle = new Bundle();
                // The image path and its pixel size, plus the user's own rank, are what
                // RankingShareActivity receives.
                bundle.putSerializable("contentImage", new ImageModel(bitmapPath, width, height));
                bundle.putInt("ranking", rankingModel.getMyRanking().get(0).getRankingNumber());
                dismissLoading();
                JumpUtil.go(activity, RankingShareActivity.class, bundle);
                // Once the share screen is started, the header row and the full list are put back.
                rlTop.setVisibility(View.VISIBLE);
                mList.clear();
                mList.addAll(mCopyList);
                adapter.notifyDataSetChanged();
            }
        }, 2000L);
    }

}

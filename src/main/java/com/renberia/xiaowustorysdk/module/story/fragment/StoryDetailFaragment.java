/*
 * Shows the details of one story work whose name arrives in the argument bundle. onInitParam reads
 * that name, and onSupportCreate wires the start and favourite buttons and then asks QiWuService
 * for the StoryInfo. The success callback hops to the UI thread and fills every view through
 * SetStoryInfo. nowStoryInfo stays null until that reply lands, so both buttons check it before
 * acting. The favourite button toggles the server-side favourite and mirrors the new state in both
 * nowStoryInfo and the icon.
 */
package com.renberia.xiaowustorysdk.module.story.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuentity.StoryInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.ratioimageview.RatioImageView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.SessionGlobal.SessionGlobal;
import com.renberia.xiaowustorysdk.utils.ChatActionUtils;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;
import com.renberia.xiaowustorysdk.widget.RecycleViewDivider;

public class StoryDetailFaragment extends BaseFragment {

    /**
     * Starts as an empty string, is replaced in onInitParam, and is the only key later sent to
     * queryStoryInfo.
     */
    String workName = "";
    /**
     * Bundle key under which callers must put the work name before this fragment is initialised.
     */
    public static final  String KEY_DATA = "WorkName";

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_story_detail;
    }

    /**
     * Shared by both click handlers and SetStoryInfo; it stays null until queryStoryInfo succeeds,
     * and the favourite handler updates its favourite flag in place.
     */
    StoryInfo nowStoryInfo;

    @Override
    public void onInitParam(Bundle param) {
        super.onInitParam(param);
        // getString yields null when the bundle lacks KEY_DATA, and that null would then be passed
        // on as the work name.
        workName=param.getString(KEY_DATA);
    }

     /**
      * None of the view fields below is assigned in this class, yet onSupportCreate dereferences
      * detail_start and favorite_btn at once, so they must already refer to the layout's views by
      * then.
      */
     RatioImageView detail_work_icon;

     TextView detail_work_name;

     TextView author_name;

     TextView detail_time;

     TextView detail_des;
     RecyclerView tipRecyclerView;

      ImageView favorite_btn;
      TextView detail_start;



    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        detail_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is closed on every tap; starting the story is only an extra step
                // that happens when the check below passes.
                finish();
                // start the story again only if more than 150 s have passed since entering the work
                if(nowStoryInfo != null && System.currentTimeMillis()- SessionGlobal.enterWorkTime>150000){
                    ChatActionUtils.StartStory(nowStoryInfo.getWorkName());
                }

            }
        });
        favorite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(nowStoryInfo == null){
                    return;
                }
                // The direction comes from the cached flag, and the flag and icon change only
                // after the server confirms. A failed call therefore leaves both untouched and
                // only shows a toast.
                if(nowStoryInfo.isFavorite()){
                    QiWuService.getInstance().deleteFavouriteStory(nowStoryInfo.getWorkName(), new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // The view and nowStoryInfo are updated through
                            // ThreadUtils.runOnUiThread so that the icon change is made on the UI
                            // thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nowStoryInfo.setFavorite(false);
                                    favorite_btn.setImageResource(R.mipmap.qiwu_no_favourite);
                                }
                            });
                        }

                        @Override
                        public void onError(com.dravavio.qiwuentity.Error error) {
                            ToastUtils.show("取消收藏失败");
                        }
                    });
                }else{
                    QiWuService.getInstance().addFavouriteStory(nowStoryInfo.getWorkName(), new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nowStoryInfo.setFavorite(true);
                                    favorite_btn.setImageResource(R.mipmap.qiwu_favourite);
                                }
                            });
                        }

                        @Override
                        public void onError(com.dravavio.qiwuentity.Error error) {
                            ToastUtils.show("收藏失败");
                        }
                    });
                }

            }
        });


        // Issued after both listeners are set, so taps made before the reply arrives hit the null
        // check and do nothing.
        QiWuService.getInstance().queryStoryInfo(workName, new APICallback<StoryInfo>() {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StoryDetailFaragment.this.SetStoryInfo(storyInfo);
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {

            }
        });
    }

    /**
     * Must run on the UI thread. It replaces nowStoryInfo with the server's object, so the
     * favourite state shown afterwards always comes from that reply.
     */
    void SetStoryInfo(StoryInfo nowStoryInfo) {
        this.nowStoryInfo = nowStoryInfo;
        detail_work_name.setText(nowStoryInfo.getWorkName());
        author_name.setText(this.nowStoryInfo.getAuthorName());
        // The apply time is taken as epoch milliseconds and shown as a date only, without the time
        // of day.
        detail_time.setText(TimeUtils.millis2String(this.nowStoryInfo.getApplyTime(), "yyyy-MM-dd"));
        SpannableString ss = new SpannableString("简介：" + this.nowStoryInfo.getIntro());

        // Range 0 to 3 covers exactly the three characters of the label prefix. For example, with
        // an intro "ABC" the text has six characters and only the first three are bold.
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置样式粗体

        detail_des.setText(ss);
        LogUtils.d("详情页图片 "+nowStoryInfo.getImage());
        ImageLoader.loadImage(getContext(), nowStoryInfo.getImage(), R.mipmap.qiwu_pic_story_default, detail_work_icon);
        if(this.nowStoryInfo.isFavorite()){
            favorite_btn.setImageResource( R.mipmap.qiwu_favourite);
        }else{
            favorite_btn.setImageResource( R.mipmap.qiwu_no_favourite);
        }

        CommonAdapter<String> dialogTipAdapter = new CommonAdapter<String>(R.layout.qiwu_item_detail_story_labels) {
            @Override
            protected void onItemViewConvert(CommonViewHolder viewHolder, String item, int position) {

                TextView nameView = viewHolder.getTextView(R.id.detail_tag_label);

                // Positions 0, 1 and 2 get the dark blue colour and every later label gets grey.
                // With five labels, for example, the last two are grey.
                if (position < 3) {
                    nameView.setTextColor(Color.parseColor("#004F83"));
                } else {
                    nameView.setTextColor(Color.parseColor("#B0B0B0"));
                }
                nameView.setText(item);
            }

            @Override
            public int getItemViewType(int position) {
                // All label rows share a single view type.
                return 0;
            }

        };
        dialogTipAdapter.setItemList(this.nowStoryInfo.getLabels());
        // The anonymous subclass only adds a log line when items move; onLayoutChildren just
        // delegates to the superclass.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext()) {
            @Override
            public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
                super.onItemsMoved(recyclerView, from, to, itemCount);
                LogUtils.d("移动" + from + "   " + to);
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        // ROW with WRAP lays the labels out left to right and starts a new line when a row is
        // full.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // Draws 2-pixel grey dividers between the labels before the layout manager and adapter are
        // attached.
        tipRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, Color.parseColor("#B0B0B0")));
        tipRecyclerView.setLayoutManager(layoutManager);
        tipRecyclerView.setAdapter(dialogTipAdapter);
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        // Colours the bar with the SDK primary colour, and the white back arrow calls back()
        // instead of finish().
        titleBar.setBackgroundColor(getResources().getColor(R.color.qiwu_colorQiWuSdkPrimary));
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_white_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }


    public class SearchType {
        public static final String NAME = "name";
        public static final String TYPE = "type";
    }

}

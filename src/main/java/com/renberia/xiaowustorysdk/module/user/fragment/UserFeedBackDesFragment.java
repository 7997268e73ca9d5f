/*
 * Shows the detail of one feedback entry, whose id is passed in the argument bundle under DATA.
 * Each time the fragment becomes visible it queries QiWuService for that id. On the UI thread it
 * then paints a three-step progress (submitted, processing, done) from the returned status string
 * and fills in the type, time, text, up to five photos and an optional reply card. The date
 * formatter is created in onSupportCreate and used inside the query callback, so it has to exist
 * before the first visible refresh. onError does nothing, so the views keep whatever they showed
 * before.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.FeedBackItemInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.FeedBackListInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ThreadUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserFeedBackDesFragment extends BaseFragment {

    /**
     * Bundle key under which callers pass the feedback id to this fragment.
     */
    public static final String DATA = "UserFeedBackDesFragment";

    ImageView submit;
    ImageView dispose;
    ImageView success;
    TextView submit_text;
    TextView dispose_text;
    TextView success_text;
    View progress_bars_1;
    View progress_bars_2;
    TextView feedback_title;
    TextView feedback_des;
    TextView feedback_time;
    private ViewGroup image_view_layout;

    View feedback_card_1;
    TextView feedback_h_title;
    TextView feedback_h_time;
    TextView feedback_h_des;

    private String feedback_id;

    @Override
    public void onInitParam(Bundle parmBundle) {
        super.onInitParam(parmBundle);
        // Stores the id used by every query in refresh.
        feedback_id = parmBundle.getString(DATA);
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("建议详情");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        // The back icon closes this fragment.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_feedback_des;
    }

    SimpleDateFormat simpleDateFormat;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Formats as year-month-day hour:minute:second, using the default locale and time zone;
        // the same formatter serves both the feedback time and the reply time.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    }

    private void refresh(Consumer<FeedBackListInfo> consumer) {
        QiWuService.getInstance().queryFeedBackInfo(feedback_id, new APICallback<FeedBackItemInfo>() {
            @Override
            public void onSuccess(FeedBackItemInfo feedBackItemInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // DONE turns both connector bars green and marks all three steps. DOING
                        // turns the first bar green, draws the line image on the second and marks
                        // two steps. Any other status draws the line image on the first bar and
                        // marks only the submit step.
                        switch (feedBackItemInfo.getStatus()) {
                            case "DONE":
                                progress_bars_1.setBackgroundColor(getResources().getColor(R.color.green));
                                progress_bars_2.setBackgroundColor(getResources().getColor(R.color.green));
                                setSuccessStatus();
                                break;
                            case "DOING":
                                progress_bars_1.setBackgroundColor(getResources().getColor(R.color.green));
                                progress_bars_2.setBackground(getResources().getDrawable(R.mipmap.qiwu_line));
                                setDisposeStatus();
                                break;
                            default:
                                progress_bars_1.setBackground(getResources().getDrawable(R.mipmap.qiwu_line));
                                setSubmitStatus();
                                break;
                        }

                        feedback_title.setText(feedBackItemInfo.getTypeName());
                        // getDate is passed to the Date constructor, so it is read as milliseconds
                        // since the epoch.
                        feedback_time.setText(simpleDateFormat.format(new Date(feedBackItemInfo.getDate())));
                        feedback_des.setText(feedBackItemInfo.getWords());
                        // Only the first five photos are shown, each loaded into the child of
                        // image_view_layout at the same index. Hidden children are made visible,
                        // and children beyond the photo count are left unchanged.
                        if (feedBackItemInfo.getPhoto() != null && feedBackItemInfo.getPhoto().size() > 0) {
                            for (int i = 0; i < feedBackItemInfo.getPhoto().size(); i++) {
                                if (i < 5) {
                                    ImageView child = (ImageView) image_view_layout.getChildAt(i);
                                    if (child.getVisibility() == View.GONE) {
                                        child.setVisibility(View.VISIBLE);
                                    }
                                    ImageLoader.loadImage(getContext(), feedBackItemInfo.getPhoto().get(i), child);
                                }
                            }
                        }
                        // The reply card is shown only when the item carries a dialogue, with the
                        // replier's name, the reply time in the same format and the message.
                        if (feedBackItemInfo.getDialogues() != null) {
                            feedback_card_1.setVisibility(View.VISIBLE);
                            feedback_h_title.setText(feedBackItemInfo.getDialogues().getUserName());
                            feedback_h_time.setText(simpleDateFormat.format(new Date(feedBackItemInfo.getDialogues().getCreateDate())));
                            feedback_h_des.setText(feedBackItemInfo.getDialogues().getMsg());
                        } else {
                            feedback_card_1.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {

            }
        });
    }

    /**
     * The status helpers build on each other: success calls dispose, which calls submit. Each
     * later stage therefore also marks every earlier step with the success icon and green text.
     */
    void setSubmitStatus() {
        submit.setImageResource(R.mipmap.qiwu_feedback_success);
        submit_text.setTextColor(getResources().getColor(R.color.green));
    }

    void setDisposeStatus() {
        setSubmitStatus();
        dispose.setImageResource(R.mipmap.qiwu_feedback_success);
        dispose_text.setTextColor(getResources().getColor(R.color.green));
    }

    void setSuccessStatus() {
        setDisposeStatus();
        success.setImageResource(R.mipmap.qiwu_feedback_success);
        success_text.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Queries again on every visible event, so a status change made while the user was away
     * appears on return.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh(new Consumer<FeedBackListInfo>() {
            @Override
            public void accept(FeedBackListInfo feedBackListInfo) {
            }
        });
    }
}

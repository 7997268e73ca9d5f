/*
 * Full-screen dialog that walks the user through guide pages described by a JSON
 * GuidePageSettingConfig passed as KEY_DATA. onInitParam parses the JSON, and onSupportCreate then
 * stops queued TTS playback and sizes a ViewPager2 to the page list. It also attaches a
 * PageIndicator subclass that, on every scroll callback, sets the close icon and reuses the
 * TextViews in guide_view_layout as that page's buttons. Each page is an ImageFragment given its
 * image reference. Closing, from the icon or a closeWindow button, notifies the GuideCallBack and
 * finishes.
 */
package com.renberia.xiaowustorysdk.module.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.GuidePageSettingConfig;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;
import com.renberia.xiaowustorysdk.module.guide.transformer.DepthFieldTransformer;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseDialogFragment {
    private ViewPager2 viewPager;
    /**
     * Holds TextView children that are reused as each page's action buttons; the ones beyond a
     * page's button count are hidden.
     */
    private FlexboxLayout guide_view_layout;
    /**
     * Container that receives one indicator dot per page.
     */
    private LinearLayout main_linear;
    private ImageView payworkimage;
    private GuidePageSettingConfig config;
    private TextView guide_btn_1, guide_btn_2;

    private ImageView guide_colse;
    public static final String TAG = "GuideFragment";
    public static final String KEY_DATA = "data";

    private String data;

    public interface GuideCallBack {
        void callBackFinish();

        void callBackQueryInfoFinish();
    }

    /**
     * Optional listener; ClosePanel notifies it only when it is set.
     */
    GuideCallBack callBack;


    public void setListener(GuideCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_guide;
    }

    @Override
    public void onInitParam(Bundle params) {
        super.onInitParam(params);
        String url = params.getString(KEY_DATA);
        data = url;
        // With an empty or missing value config stays null, and onSupportCreate requires it to be
        // set.
        if (!TextUtils.isEmpty(url)) {
            config = (GuidePageSettingConfig) JsonConverter.fromJson(data, GuidePageSettingConfig.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window is stretched to fill the screen and kept centred, and touches outside it do
        // not dismiss it.
        Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDelegateDialog);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        SessionManager.getInstance().cancelQueueTTSPlay();
        LogUtils.d("\u5f15\u5bfc\u7c7b\u578b  " + config.getGuidePageSetting().getType());
        // The page count drives the off-screen limit, the indicator and the adapter; ViewPager2
        // rejects an off-screen limit below one, so the list must not be empty.
        int size = config.getGuidePageSetting().getPageinfo().size();
        LogUtils.d("\u5f53\u524d\u5f15\u5bfc\u9875\u662f " + size);
        // Keeping every page alive means swiping back does not rebuild the image fragments.
        viewPager.setOffscreenPageLimit(size);
        viewPager.setPageTransformer(new DepthFieldTransformer());
        viewPager.registerOnPageChangeCallback(new PageIndicator(getContext(), main_linear, size) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs repeatedly while dragging and settling, with position as the leftmost
                // visible page, so dragging from page 0 toward page 1 keeps page 0's controls
                // until page 1 settles.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                GuidePageSettingConfig.GuidePageSetting.Pageinfo pageinfo = config.getGuidePageSetting().getPageinfo().get(position);
                LogUtils.d("\u83b7\u53d6\u4fe1\u606f " + position + "   " + pageinfo.getCloseBtn());
                // Comparing the string form accepts either a numeric or a textual 0; for example,
                // closeBtn 0 hides the icon but keeps its space (INVISIBLE), while 1 shows it.
                if ("0".equals(String.valueOf(pageinfo.getCloseBtn()))) {
                    guide_colse.setVisibility(View.INVISIBLE);
                } else {
                    guide_colse.setVisibility(View.VISIBLE);
                    guide_colse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClosePanel();
                        }
                    });
                }
                // One listener serves all buttons and dispatches on the function string stored as
                // each view's tag; nextPage moves to position + 1, and any other tag does nothing.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag().equals("closeWindow")) {
                            ClosePanel();
                        } else if (view.getTag().equals("nextPage")) {
                            viewPager.setCurrentItem(position + 1);
                            LogUtils.d("\u70b9\u51fb\u4e0b\u4e00\u9875");
                        }
                    }
                };
                // Children are treated as TextViews and filled in order; for example, with three
                // children and two buttons, children 0 and 1 are shown and child 2 is GONE.
                for (int i = 0; i < guide_view_layout.getChildCount(); i++) {
                    TextView mtv = (TextView) guide_view_layout.getChildAt(i);
                    if (i < pageinfo.getBtn().size()) {
                        mtv.setVisibility(View.VISIBLE);
                        mtv.setText(pageinfo.getBtn().get(i).getText());
                        mtv.setTag(pageinfo.getBtn().get(i).getFunction());
                        mtv.setOnClickListener(clickListener);
                    } else {
                        mtv.setVisibility(View.GONE);
                    }
                }


            }
        });
        // The adapter captures size, so later changes to the page list are not reflected in
        // getItemCount.
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return size;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page fragment receives only its image reference through its arguments,
                // which ImageFragment reads under its KEY_DATA.
                ImageFragment imageFragment = new ImageFragment();
                imageFragment.setArguments(BundleUtil.newBuilder()
                        .putString(ImageFragment.KEY_DATA,
                                config.getGuidePageSetting().getPageinfo().get(position).getContent().getImg()).build());
                return imageFragment;
            }

            @Override
            public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
            }
        });
    }


    /**
     * Builds the dots in its constructor and swaps their backgrounds as pages are selected. Its
     * scroll callbacks are left empty, and the anonymous subclass above adds the per-page
     * controls.
     */
    public class PageIndicator extends ViewPager2.OnPageChangeCallback {
        /**
         * 页数
         */
        private int mPageCount;
        /**
         * 被选中的大圆点样式和未被选中的样式
         */
        private int img_select;
        private int img_unSelect;
        /**
         * 保留imageview的列表
         */
        private List<ImageView> mImgList;

        public PageIndicator(Context context, LinearLayout ll, int pageCount) {
            mPageCount = pageCount;
            mImgList = new ArrayList<>();
            img_select = R.mipmap.img_xuanzhong;
            img_unSelect = R.mipmap.img_qiehuan;
            // One ImageView per page is appended to the given layout, with the first highlighted
            // to match the initial page; the margins are raw pixels.
            for (int i = 0; i < mPageCount; i++) {
                ImageView img = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (i == 0) {
                    img.setBackgroundResource(img_select);
                } else {
                    img.setBackgroundResource(img_unSelect);
                }
                ll.addView(img, params);
                mImgList.add(img);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mPageCount; i++) {
                // Since position is below the page count, the modulo leaves it unchanged: position
                // 2 of 3 highlights dot 2 and resets the others.
                if (position % mPageCount == i) {
                    mImgList.get(i).setBackgroundResource(img_select);
                } else {
                    mImgList.get(i).setBackgroundResource(img_unSelect);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Notifies the listener first, if there is one, then finishes this dialog fragment.
     */
    private void ClosePanel() {
        if (callBack != null) {
            callBack.callBackFinish();
        }
        finish();
    }
}

/*
 * Base fragment for a test screen built from a layout named in its arguments. It adds one button
 * per test item to a root container, stores each item's pass or fail result and tints that item's
 * button, and can show free text in a separate container. onActivityCreated runs initView,
 * initData and the subclass's initEvent in that order. The two maps that the result methods share
 * exist only after initData has run.
 */
package com.dravavio.comm.test;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dravavio.comm.util.ScreenUtil;
import com.dravavio.qiwu.R;

import java.util.HashMap;
import java.util.Map;

public abstract class ButtonTextFragment extends Fragment implements IButtonText, IText, IView {
    private static final String TAG = ButtonTextFragment.class.getSimpleName();
    protected LinearLayout mLlRootView;
    private LinearLayout mShowText;
    private View.OnClickListener mOnClickListener;
    protected View mRootView;
    protected Map<String, Boolean> testMap;
    protected Map<String, TextView> testViewMap;
    protected boolean pass;
    private String childPageName;
    private static final String VIEW_TAG = "view_tag";
    protected TextView tv_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from the "res_layout_id" argument, so arguments must be set before
        // the fragment is shown, or getArguments() returns null and this call fails.
        mRootView = inflater.inflate(getArguments().getInt("res_layout_id"), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    protected void initView() {
        Bundle args = getArguments();
        int rootViewId = args.getInt("res_rootView_id");
        int showTextId = args.getInt("res_showText_id");
        mLlRootView = mRootView.findViewById(rootViewId);
        mShowText = mRootView.findViewById(showTextId);
    }


    protected void initData() {
        testMap = new HashMap<>();
        testViewMap = new HashMap<>();
    }

    protected abstract void initEvent();

    protected void crateText() {
        // Creates the shared tv_text in black inside the show-text container, filling it;
        // updateText does nothing until this has run.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_text = addText(lp);
        tv_text.setTextColor(Color.BLACK);
    }

    protected void updateText(final String text) {
        if (tv_text != null)
            tv_text.post(new Runnable() {
                @Override
                public void run() {
                    tv_text.setText(text);
                }
            });
    }

    protected void addNewText(String text) {
        // Without a listener set through setOnClickListener, this silently adds nothing.
        if (mOnClickListener != null)
            addTextName(text, mOnClickListener);
    }

    protected void setTestResult(String text, boolean result) {

        // Stores the result under the item's text and tints its button green for true or pink for
        // false. An unknown text only updates testMap, and nothing is tinted once the fragment is
        // detached and getContext() returns null.
        if (testMap != null)
            testMap.put(text, result);
        if (testViewMap != null) {
            TextView textView = testViewMap.get(text);
            Context context = getContext();
            if (textView != null && context != null) {
                int id = result ? R.color.green : R.color.pink;
                textView.setBackgroundColor(ContextCompat.getColor(context, id));
            }
        }
    }

    protected void resetTest(String text) {
        // Clears the tint but leaves the stored result in testMap as it was.
        if (testViewMap != null) {
            TextView textView = testViewMap.get(text);
            Context context = getContext();
            if (textView != null && context != null) {
                textView.setBackground(null);
            }
        }
    }


    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void addView(View view) {
        // getChildAt returns null on an empty container. A last child tagged VIEW_TAG came from an
        // earlier addView, so it is replaced rather than stacked; a tagged view that is no longer
        // last stays.
        View lastView = mLlRootView.getChildAt(mLlRootView.getChildCount() - 1);
        if (lastView != null && VIEW_TAG.equals(lastView.getTag())) {
            mLlRootView.removeView(lastView);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        view.setTag(VIEW_TAG);
        // Non-positive sizes such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) become the screen
        // size, so a default MATCH_PARENT height turns into the full screen height.
        params.height = params.height <= 0 ? ScreenUtil.getScreenHeight(view.getContext()) : params.height;
        params.width = params.width <= 0 ? ScreenUtil.getScreenWidth(view.getContext()) : params.width;
        Log.i(TAG, "height:" + params.height + "    width:" + params.width);
        mLlRootView.addView(view, params);
    }

    @Override
    public Button addTextName(String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setTextSize(24);
        button.setOnClickListener(listener);
        button.setTag(text);
        mLlRootView.addView(button);
        // Each new button starts as failed. Reusing a text overwrites both map entries, so later
        // results and tints reach only the newest button. These puts need initData to have run
        // first.
        testMap.put(text, false);
        testViewMap.put(text, button);
        return button;
    }

    public String getChildPageName() {
        return childPageName;
    }

    public void setChildPageName(String childPageName) {
        this.childPageName = childPageName;
    }

    @Override
    public TextView addText(LinearLayout.LayoutParams lp) {
        // Makes the text container visible on first use; each call appends another TextView.
        mShowText.setVisibility(View.VISIBLE);
        TextView textView = new TextView(getActivity());
        textView.setTextSize(24);
        mShowText.addView(textView, lp);
        return textView;
    }
}

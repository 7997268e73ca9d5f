/*
 * Shows an agreement whose title, body and format come from the launch bundle, and renders the
 * body as plain text or as HTML through HtmlSpanner. The confirm button forwards to the
 * AgreementListener returned by getParentBehavior, and the title bar's back icon calls back().
 */
package com.renberia.xiaowustorysdk.module.other.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class AgreementFragment extends BaseFragment {

    /**
     * These are the bundle keys read in onInitParam, so the caller must store the title, body and
     * format under these names.
     */
    public static final String KEY_TITLE = "Title";
    public static final String KEY_CONTENT = "Content";
    public static final String KEY_TYPE = "ResType";

    String title;
    String content;
    String resType;

    private TextView confirmView;
    private TextView contentView;


    public AgreementFragment() {
        // Required empty public constructor
    }
    @Override
    public void onInitParam(Bundle params) {
        super.onInitParam(params);
        // params must be non-null; a missing key leaves its field null.
        title = params.getString(KEY_TITLE);
        content = params.getString(KEY_CONTENT);
        resType = params.getString(KEY_TYPE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_agreement;
    }

    @Override
    public void onSupportCreate(Bundle bundle) {
        super.onSupportCreate(bundle);
        // A null or empty format falls back to HTML rendering, while an unrecognised value such as
        // "pdf" leaves the text unset.
        if(TextUtils.isEmpty(resType)) {
            contentView.setText(new HtmlSpanner().fromHtml(content));
        }
        else if(resType.equals("txt")) {
            contentView.setText(content);
        }
        else if(resType.equals("html")) {
            contentView.setText(new HtmlSpanner().fromHtml(content));
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In AgreementActivity this listener closes the screen, so confirming ends the
                // agreement view.
                getParentBehavior(AgreementListener.class).onPositive();
            }
        });
    }

    /**
     * 标题有返回键
     *
     * @param titleBar
     */
    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        // Uses the title read from KEY_TITLE in onInitParam.
        getTitleBar().setTitleDes(title);
        getTitleBar().setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    public interface AgreementListener {
        /**
         * 肯定回应
         */
        void onPositive();

        /**
         * 否定回应
         */
        void onNegative();
    }
}

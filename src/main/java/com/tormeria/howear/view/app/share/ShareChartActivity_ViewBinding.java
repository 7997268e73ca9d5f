/*
 * Connects a ShareChartActivity's view fields to the views of its share-preview layout, and later
 * lets go of them. Construction fetches each field's view by id under a source view and assigns it
 * straight to the activity's package-visible field. unbind hands back those references and
 * disables the binder. The two steps pair up: one successful construction, then at most one
 * successful unbind.
 */
package com.tormeria.howear.view.app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.CircularHornImageView;

public class ShareChartActivity_ViewBinding implements Unbinder {
    private ShareChartActivity target;

    /**
     * Uses the window's decor view as the lookup root. This only works after the activity's
     * content view is set, because the views must already exist in the window.
     */
    public ShareChartActivity_ViewBinding(ShareChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The fields are assigned in the listed order. If one lookup fails, the fields before it are
     * already set on the activity and the rest are not.
     */
    public ShareChartActivity_ViewBinding(ShareChartActivity target, View source) {
        this.target = target;

        // mTopBar is looked up under R.id.topBar, while the quoted text names the field. A missing
        // or wrongly typed view makes this throw IllegalStateException with that field name.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
        target.bgBottom = Utils.findRequiredViewAsType(source, R.id.bg_bottom, "field 'bgBottom'", CircularHornImageView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvChartTime = Utils.findRequiredViewAsType(source, R.id.tv_chartTime, "field 'tvChartTime'", TextView.class);
        target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
        target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
        target.ivMen1 = Utils.findRequiredViewAsType(source, R.id.iv_men1, "field 'ivMen1'", ImageView.class);
        target.tvMenuTip1 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip1, "field 'tvMenuTip1'", TextView.class);
        target.tvMenuValue1 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue1, "field 'tvMenuValue1'", TextView.class);
        target.llMen1 = Utils.findRequiredViewAsType(source, R.id.ll_men1, "field 'llMen1'", LinearLayout.class);
        // The separators are declared as plain View. They are fetched with findRequiredView, which
        // checks only that the id exists, with no type check.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.ivMen2 = Utils.findRequiredViewAsType(source, R.id.iv_men2, "field 'ivMen2'", ImageView.class);
        target.tvMenuTip2 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip2, "field 'tvMenuTip2'", TextView.class);
        target.tvMenuValue2 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue2, "field 'tvMenuValue2'", TextView.class);
        target.llMen2 = Utils.findRequiredViewAsType(source, R.id.ll_men2, "field 'llMen2'", LinearLayout.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.ivMen3 = Utils.findRequiredViewAsType(source, R.id.iv_men3, "field 'ivMen3'", ImageView.class);
        target.tvMenuTip3 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip3, "field 'tvMenuTip3'", TextView.class);
        target.tvMenuValue3 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue3, "field 'tvMenuValue3'", TextView.class);
        target.llMen3 = Utils.findRequiredViewAsType(source, R.id.ll_men3, "field 'llMen3'", LinearLayout.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.ivMen4 = Utils.findRequiredViewAsType(source, R.id.iv_men4, "field 'ivMen4'", ImageView.class);
        target.tvMenuTip4 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip4, "field 'tvMenuTip4'", TextView.class);
        target.tvMenuValue4 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue4, "field 'tvMenuValue4'", TextView.class);
        target.llMen4 = Utils.findRequiredViewAsType(source, R.id.ll_men4, "field 'llMen4'", LinearLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        // llMain is the container the activity renders into the shared JPEG. A layout without
        // ll_main fails binding here, before the screen shows.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareChartActivity target = this.target;
        // Calling unbind a second time throws here, so the owner must call it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder's reference is dropped before the fields are cleared, so a throw while
        // clearing still leaves the binder marked as cleared.
        this.target = null;

        // Each bound field is set back to null, so the activity stops referring to its views.
        // Activity code that reads a field after this gets null.
        target.mTopBar = null;
        target.bgBottom = null;
        target.ivQr = null;
        target.llQr = null;
        target.tvTitle = null;
        target.tvValue1 = null;
        target.tvTip1 = null;
        target.tvValue2 = null;
        target.tvTip2 = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvChartTime = null;
        target.ivChart = null;
        target.llChart = null;
        target.ivMen1 = null;
        target.tvMenuTip1 = null;
        target.tvMenuValue1 = null;
        target.llMen1 = null;
        target.line1 = null;
        target.ivMen2 = null;
        target.tvMenuTip2 = null;
        target.tvMenuValue2 = null;
        target.llMen2 = null;
        target.line2 = null;
        target.ivMen3 = null;
        target.tvMenuTip3 = null;
        target.tvMenuValue3 = null;
        target.llMen3 = null;
        target.line3 = null;
        target.ivMen4 = null;
        target.tvMenuTip4 = null;
        target.tvMenuValue4 = null;
        target.llMen4 = null;
        target.ivAvatar = null;
        target.llMain = null;
        target.tvTip = null;
        target.tvBottomTip = null;
    }
}

/*
 * Puts the views of a SendCodeActivity layout into that activity's fields, and clears them again
 * on unbind. The constructor finds each view by id under a root view and assigns it straight to
 * the matching activity field. unbind nulls those fields and the stored target. A second unbind
 * call therefore fails instead of doing nothing.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class SendCodeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private SendCodeActivity target;

    public SendCodeActivity_ViewBinding(SendCodeActivity target) {
        // The search root is the window's decor view, so the activity's content view must already
        // be set and must contain every id looked up below.
        this(target, target.getWindow().getDecorView());
    }

    public SendCodeActivity_ViewBinding(SendCodeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted field name appears in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);

        // llImage is taken as a plain View with no cast, so any view type under that id is
        // accepted.
        target.llImage = Utils.findRequiredView(source, R.id.llImage, "field 'llImage'");
        target.etImageCode = Utils.findRequiredViewAsType(source, R.id.etImageCode, "field 'etImageCode'", EditText.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // The view under cbOk must be a Switch or a subclass of it, or the lookup throws.
        target.cbOk = Utils.findRequiredViewAsType(source, R.id.cbOk, "field 'cbOk'", Switch.class);

        target.rlRegion = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
        target.btRegion = Utils.findRequiredViewAsType(source, R.id.bt_region, "field 'btRegion'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so its fields can still be nulled after the
        // stored reference is cleared.
        SendCodeActivity target = this.target;
        // A repeated unbind throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields are null, so any later use of them in the activity
        // sees null.
        target.mTopBar = null;
        target.tvTitle = null;
        target.ivTag = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvCode = null;
        target.btnNext = null;
        target.tvTip = null;

        target.llImage = null;
        target.etImageCode = null;
        target.ivImage = null;

        target.cbOk = null;

        target.rlRegion = null;
        target.btRegion = null;
    }
}

/*
 * Assigns the update screen's view fields from views looked up by id, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor finds each id under the source view with ButterKnife's required-view helpers, which
 * throw if a view is missing or of the wrong type. unbind nulls every field and drops the target,
 * so a second call fails.
 */
package com.tormeria.howear.view.user.device.deviceUpdata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.widget.CircleScaleProgressBar;

public class DeviceUpdataUIActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private DeviceUpdataUIActivity target;

    public DeviceUpdataUIActivity_ViewBinding(DeviceUpdataUIActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceUpdataUIActivity_ViewBinding(DeviceUpdataUIActivity target, View source) {
        this.target = target;

        // The quoted field description only feeds the error message when the lookup fails; the
        // class argument checks the type and casts the view.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.mCircleScaleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleScaleProgressBar, "field 'mCircleScaleProgressBar'", CircleScaleProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_deviceImage, "field 'ivDeviceImage'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvFileMessage = Utils.findRequiredViewAsType(source, R.id.tv_fileMessage, "field 'tvFileMessage'", TextView.class);
        target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_newMessage, "field 'tvNewMessage'", TextView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        target.btnUpdata = Utils.findRequiredViewAsType(source, R.id.btn_updata, "field 'btnUpdata'", Button.class);
        // Bound as a plain View with no type check, matching the field's declared type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        DeviceUpdataUIActivity target = this.target;
        // Calling unbind twice throws here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so later calls see the cleared
        // state.
        this.target = null;

        // Nulling each field means that, after unbind, these fields hold no reference to the
        // activity's views.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.mTopBar = null;
        target.mCircleScaleProgressBar = null;
        target.tvProgress = null;
        target.tvStatus = null;
        target.llProgress = null;
        target.ivDeviceImage = null;
        target.tvTip = null;
        target.tvValue = null;
        target.llValue = null;
        target.tvNote = null;
        target.tvFileMessage = null;
        target.tvNewMessage = null;
        target.llMessage = null;
        target.btnUpdata = null;
        target.line = null;
    }
}

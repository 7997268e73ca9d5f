/*
 * Connects QrActivity's fourteen view fields, including the card, the QR image and the share
 * button, to the views in its layout and detaches them again. Construction looks up each field by
 * id and expected type under a root view, which is either the one given or the activity window's
 * decor view. unbind() nulls every field. The binding keeps its target only until unbind(), so
 * calling unbind() twice throws rather than clearing twice.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.SquareImageView;

public class QrActivity_ViewBinding implements Unbinder {
    private QrActivity target;

    public QrActivity_ViewBinding(QrActivity target) {
        // Searching from the window's decor view means the activity's layout must already be in
        // place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public QrActivity_ViewBinding(QrActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent under source or the
        // view is not of the requested class, such as CardView or SquareImageView here.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", SquareImageView.class);
        target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
        target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
        target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    }

    @Override
    public void unbind() {
        QrActivity target = this.target;
        // Because target is cleared before the fields, a repeated call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views, including the captured
        // card.
        target.mCardView = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.mTopBar = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvId = null;
        target.ivQr = null;
        target.tvStepCount = null;
        target.tvKcal = null;
        target.tvKm = null;
        target.tvTip = null;
        target.btnShare = null;
    }
}

/*
 * Binds the dialog_date_picker layout, whose ConstraintLayout root holds a WheelDatePicker and
 * cancel and confirm texts. inflate creates the tree and passes its root to bind, which fetches
 * the three children by id. A binding is built only when all three are found, so callers can use
 * the picker and both buttons without null checks.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.tormeria.commonui.R;

public final class DialogDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WheelDatePicker datePick;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Only bind calls this, after each view has been found.
     */
    private DialogDatePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull WheelDatePicker datePick, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.datePick = datePick;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, which is the usual path for a dialog's
        // content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root. A non-null parent
        // still shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
        // Setting this with a null parent fails at addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatePickerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the id reported in the error.
        int id;
        missingId: {
            id = R.id.date_pick;
            // The picker's class comes from the wheel picker library. A view with this id but
            // another class throws ClassCastException at this assignment.
            WheelDatePicker datePick = ViewBindings.findChildViewById(rootView, id);
            if (datePick == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new DialogDatePickerBinding((ConstraintLayout) rootView, datePick, tvCancel,
                    tvConfirm);
        }
        // Example: if date_pick is found but tv_cancel is not, id is R.id.tv_cancel and the
        // message names it. tv_confirm is then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

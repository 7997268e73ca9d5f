/*
 * Holds typed references to the views of the EQ setting screen layout: a title bar, a heading, a
 * radio group and six radio buttons. inflate builds the layout and passes it to bind. bind looks
 * up each required child by ID and returns a binding only when all of them are found; otherwise it
 * throws with the first missing ID. The fields are final and are set once in the private
 * constructor.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

public final class ActivityEQSettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given view to ConstraintLayout, so the
   * layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * rb0 to rb5 map to the IDs rb_0 to rb_5, which bind looks up one after another.
   */
  @NonNull
  public final RadioButton rb0;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final TextView tvTitleEq;

  private ActivityEQSettingBinding(@NonNull ConstraintLayout rootView, @NonNull MyTitleBar mTopBar,
      @NonNull RadioButton rb0, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioGroup rgFunction, @NonNull TextView tvTitleEq) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rb0 = rb0;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rgFunction = rgFunction;
    this.tvTitleEq = tvTitleEq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEQSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root's layout params are not derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEQSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so passing attachToParent as
    // true needs a non-null parent. The returned binding still wraps the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.headset_activity_e_q_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEQSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break out of the labeled block, it names the
    // view that was not found. For example, if rb_3 is absent, rb0 to rb2 succeed, id holds
    // R.id.rb_3 and the exception names that resource.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rb_0;
      RadioButton rb0 = ViewBindings.findChildViewById(rootView, id);
      if (rb0 == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rg_function;
      RadioGroup rgFunction = ViewBindings.findChildViewById(rootView, id);
      if (rgFunction == null) {
        break missingId;
      }

      id = R.id.tv_title_eq;
      TextView tvTitleEq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEq == null) {
        break missingId;
      }

      return new ActivityEQSettingBinding((ConstraintLayout) rootView, mTopBar, rb0, rb1, rb2, rb3,
          rb4, rb5, rgFunction, tvTitleEq);
    }
    // getResourceName turns the numeric ID back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

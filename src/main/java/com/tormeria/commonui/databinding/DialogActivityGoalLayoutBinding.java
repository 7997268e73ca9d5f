/*
 * Gives typed access to the views of the dialog_activity_goal_layout resource: the root
 * ConstraintLayout plus seven child views, one of them a WheelView. Both inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be called on a view already inflated
 * from the layout. bind looks the children up by ID in a fixed order and constructs an instance
 * only when every lookup succeeds; otherwise it throws. Each instance holds the views of one
 * inflated tree in final fields.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.tormeria.commonui.R;

public final class DialogActivityGoalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout llQue;

  @NonNull
  public final LinearLayoutCompat llWheelView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogActivityGoalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout llQue,
      @NonNull LinearLayoutCompat llWheelView, @NonNull WheelView options1,
      @NonNull View space, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llQue = llQue;
    this.llWheelView = llWheelView;
    this.options1 = options1;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is returned on its own with no layout
   * params built from a parent.
   */
  @NonNull
  public static DialogActivityGoalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityGoalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root, not the parent. A
    // given parent only supplies layout params, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.dialog_activity_goal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityGoalLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor while id still holds the ID
    // being looked up. For example, if R.id.ll_que is absent, the break leaves id equal to
    // R.id.ll_que and that is the name reported.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll_que;
      LinearLayout llQue = ViewBindings.findChildViewById(rootView, id);
      if (llQue == null) {
        break missingId;
      }

      id = R.id.ll_wheelView;
      LinearLayoutCompat llWheelView = ViewBindings.findChildViewById(rootView, id);
      if (llWheelView == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new DialogActivityGoalLayoutBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          llQue, llWheelView, options1, space, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_glasses_search_err layout to typed view references. Either inflate overload
 * creates the tree and delegates to bind. bind resolves the title bar, the tv_head container and
 * five text views in a fixed order, then builds the binding around the ConstraintLayout root. A
 * layout missing any of these seven ids makes bind throw, naming the first one it could not find.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesSearchErrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAgain;

  /**
   * Typed as ConstraintLayout, so it is a container rather than a text view. The assignment in
   * bind throws ClassCastException if the layout gives tv_head another class.
   */
  @NonNull
  public final ConstraintLayout tvHead;

  @NonNull
  public final AppCompatTextView tvSearchingErr;

  @NonNull
  public final AppCompatTextView tvTips1;

  @NonNull
  public final AppCompatTextView tvTips2;

  @NonNull
  public final AppCompatTextView tvTips3;

  /**
   * Private and reached only from bind once every lookup has succeeded. The three tips views share
   * one type, so their argument order alone decides which field holds which view.
   */
  private ActivityGlassesSearchErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvAgain,
      @NonNull ConstraintLayout tvHead, @NonNull AppCompatTextView tvSearchingErr,
      @NonNull AppCompatTextView tvTips1, @NonNull AppCompatTextView tvTips2,
      @NonNull AppCompatTextView tvTips3) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAgain = tvAgain;
    this.tvHead = tvHead;
    this.tvSearchingErr = tvSearchingErr;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSearchErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not applied and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSearchErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies LayoutParams, and addView attaches
    // afterwards, so a true flag with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_glasses_search_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSearchErrBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that view. With tv_again and tv_tips3
    // both missing, only tv_again is reported, because it is checked second and the block stops
    // there.
    missingId: {
      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_again;
      AppCompatTextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_head;
      ConstraintLayout tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_searching_err;
      AppCompatTextView tvSearchingErr = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingErr == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      AppCompatTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      AppCompatTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      AppCompatTextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityGlassesSearchErrBinding((ConstraintLayout) rootView, titleBar, tvAgain,
          tvHead, tvSearchingErr, tvTips1, tvTips2, tvTips3);
    }
    // Runs only after a break. The id left in place is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

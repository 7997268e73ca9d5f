/*
 * Binds the activity_setsex layout to typed view references. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up eleven required views by id. If all are found,
 * bind returns a binding holding them; otherwise it throws, naming the first one missing. Callers
 * can also call bind directly on an already inflated view, so every path goes through the same
 * lookup and failure rules. An instance only holds references set once in the private constructor,
 * and getRoot returns the top ConstraintLayout.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivitySetsexBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to ConstraintLayout only after all
   * eleven lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null and is filled only through bind, so code holding a
   * binding can use the views without null checks.
   */
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayoutCompat btnNext;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final AppCompatImageView ivBoy;

  @NonNull
  public final AppCompatImageView ivGirl;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final TextView typeDesc;

  @NonNull
  public final TextView typeText;

  private ActivitySetsexBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat btnNext,
      @NonNull ConstraintLayout imgLayout, @NonNull AppCompatImageView ivBoy,
      @NonNull AppCompatImageView ivGirl, @NonNull MyTitleBar titleBar, @NonNull TextView tvBoy,
      @NonNull TextView tvGirl, @NonNull AppCompatTextView tvSex, @NonNull TextView typeDesc,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.imgLayout = imgLayout;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.titleBar = titleBar;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvSex = tvSex;
    this.typeDesc = typeDesc;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetsexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetsexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while attachment is decided here. When attachToParent is true, parent must be
    // non-null, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.activity_setsex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetsexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so on a break id still holds the id of the failed
    // lookup. Example: if bottom_layout is found but btnNext is not, the block exits with id equal
    // to R.id.btnNext, and the nine later lookups never run.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayoutCompat btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_layout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.iv_boy;
      AppCompatImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      AppCompatImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.type_desc;
      TextView typeDesc = ViewBindings.findChildViewById(rootView, id);
      if (typeDesc == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned a view.
      return new ActivitySetsexBinding((ConstraintLayout) rootView, bottomLayout, btnNext,
          imgLayout, ivBoy, ivGirl, titleBar, tvBoy, tvGirl, tvSex, typeDesc, typeText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends in, for example, id/btnNext instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the title bar layout and gives callers typed references to its twelve views: four image
 * views, four text views and four FrameLayouts. inflate creates the view tree from the layout
 * resource and delegates to bind, which resolves every child id in a fixed order before it builds
 * the binding. The constructor is private, so every instance comes from bind with all twelve
 * fields non-null. A single missing id makes bind throw instead of returning.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutMyTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final AppCompatTextView backTxt;

  @NonNull
  public final AppCompatImageView ivRadioExpand;

  @NonNull
  public final FrameLayout layoutMenuExpand;

  @NonNull
  public final FrameLayout layoutMenuImg;

  @NonNull
  public final FrameLayout layoutRadioExpand;

  @NonNull
  public final AppCompatImageView menuImg;

  @NonNull
  public final AppCompatImageView menuImgExpand;

  @NonNull
  public final AppCompatTextView menuText;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvRadioExpand;

  /**
   * Takes the root and the twelve views in the same order that bind finds them. Several parameters
   * share a type, for example the four AppCompatImageView and the four FrameLayout arguments, so
   * swapping two of them would still compile and bind the wrong view to a field.
   */
  private LayoutMyTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull AppCompatTextView backTxt,
      @NonNull AppCompatImageView ivRadioExpand, @NonNull FrameLayout layoutMenuExpand,
      @NonNull FrameLayout layoutMenuImg, @NonNull FrameLayout layoutRadioExpand,
      @NonNull AppCompatImageView menuImg, @NonNull AppCompatImageView menuImgExpand,
      @NonNull AppCompatTextView menuText, @NonNull FrameLayout rightLayout,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvRadioExpand) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backTxt = backTxt;
    this.ivRadioExpand = ivRadioExpand;
    this.layoutMenuExpand = layoutMenuExpand;
    this.layoutMenuImg = layoutMenuImg;
    this.layoutRadioExpand = layoutRadioExpand;
    this.menuImg = menuImg;
    this.menuImgExpand = menuImgExpand;
    this.menuText = menuText;
    this.rightLayout = rightLayout;
    this.title = title;
    this.tvRadioExpand = tvRadioExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no parent until the caller places
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but never attached here. Attaching happens only through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyTitleBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The twelve lookups run in order, and the first null one breaks to the throw. For example, if
    // back_img and back_txt exist but iv_radio_expand does not, the message names iv_radio_expand
    // and the nine later ids are never searched.
    missingId: {
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.back_txt;
      AppCompatTextView backTxt = ViewBindings.findChildViewById(rootView, id);
      if (backTxt == null) {
        break missingId;
      }

      id = R.id.iv_radio_expand;
      AppCompatImageView ivRadioExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioExpand == null) {
        break missingId;
      }

      id = R.id.layout_menu_expand;
      // findChildViewById is generic, and its result takes the type of the variable it is assigned
      // to. A view of another class under this id therefore fails here with ClassCastException
      // rather than returning null. The same holds for the other three FrameLayout lookups.
      FrameLayout layoutMenuExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuExpand == null) {
        break missingId;
      }

      id = R.id.layout_menu_img;
      FrameLayout layoutMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuImg == null) {
        break missingId;
      }

      id = R.id.layout_radio_expand;
      FrameLayout layoutRadioExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioExpand == null) {
        break missingId;
      }

      id = R.id.menu_img;
      AppCompatImageView menuImg = ViewBindings.findChildViewById(rootView, id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menu_img_expand;
      AppCompatImageView menuImgExpand = ViewBindings.findChildViewById(rootView, id);
      if (menuImgExpand == null) {
        break missingId;
      }

      id = R.id.menu_text;
      AppCompatTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_radio_expand;
      AppCompatTextView tvRadioExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioExpand == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, even after
      // all twelve lookups have succeeded.
      return new LayoutMyTitleBarBinding((ConstraintLayout) rootView, backImg, backTxt,
          ivRadioExpand, layoutMenuExpand, layoutMenuImg, layoutRadioExpand, menuImg, menuImgExpand,
          menuText, rightLayout, title, tvRadioExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id, and the exception is a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

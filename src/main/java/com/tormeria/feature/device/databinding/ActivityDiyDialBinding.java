/*
 * Binds the activity_diy_dial layout, rooted at a ConstraintLayout, to typed references for its
 * children. inflate creates the tree and calls bind. bind resolves eighteen plain views by id,
 * plus two included sub-layouts, select_color_layout and select_img_layout. It wraps those two in
 * their own binding classes before handing everything to the private constructor. A failed lookup
 * here ends in a NullPointerException naming the id, while anything thrown by the nested bind
 * calls passes out unchanged.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.RectangleCheckView;
import com.tormeria.commonui.view.TouchMoveView;
import com.tormeria.feature.device.R;

@SuppressWarnings("all")
public final class ActivityDiyDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final CardView cardDiy;

  @NonNull
  public final RectangleCheckView checkLayout;

  @NonNull
  public final AppCompatImageView ivDialBg;

  @NonNull
  public final TouchMoveView ivDialFunc;

  @NonNull
  public final AppCompatImageView ivDialPointer;

  @NonNull
  public final TouchMoveView ivDialTime;

  @NonNull
  public final LinearLayoutCompat llFont;

  @NonNull
  public final LinearLayoutCompat llFunc;

  @NonNull
  public final LinearLayoutCompat llPointer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvFunc;

  @NonNull
  public final RecyclerView rvPointer;

  @NonNull
  public final AppCompatSeekBar sbAlpha;

  /**
   * A binding object rather than a view; the included layout's children are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutCustomizeColorBinding selectColorLayout;

  /**
   * Same arrangement as selectColorLayout, for the view found under select_img_layout.
   */
  @NonNull
  public final LayoutCustomizeBitmapBinding selectImgLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDiyNum;

  @NonNull
  public final AppCompatTextView tvDiyPointer;

  /**
   * Parameter order must follow the call at the end of bind. Many parameters share a type: three
   * RecyclerViews, three LinearLayoutCompats, and two each of AppCompatImageView, TouchMoveView
   * and AppCompatTextView. Two swapped arguments would compile and bind the wrong views.
   */
  private ActivityDiyDialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInstall,
      @NonNull CardView cardDiy, @NonNull RectangleCheckView checkLayout,
      @NonNull AppCompatImageView ivDialBg, @NonNull TouchMoveView ivDialFunc,
      @NonNull AppCompatImageView ivDialPointer, @NonNull TouchMoveView ivDialTime,
      @NonNull LinearLayoutCompat llFont, @NonNull LinearLayoutCompat llFunc,
      @NonNull LinearLayoutCompat llPointer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFont, @NonNull RecyclerView rvFunc, @NonNull RecyclerView rvPointer,
      @NonNull AppCompatSeekBar sbAlpha, @NonNull LayoutCustomizeColorBinding selectColorLayout,
      @NonNull LayoutCustomizeBitmapBinding selectImgLayout, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvDiyNum, @NonNull AppCompatTextView tvDiyPointer) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.cardDiy = cardDiy;
    this.checkLayout = checkLayout;
    this.ivDialBg = ivDialBg;
    this.ivDialFunc = ivDialFunc;
    this.ivDialPointer = ivDialPointer;
    this.ivDialTime = ivDialTime;
    this.llFont = llFont;
    this.llFunc = llFunc;
    this.llPointer = llPointer;
    this.progressBar = progressBar;
    this.rvFont = rvFont;
    this.rvFunc = rvFunc;
    this.rvPointer = rvPointer;
    this.sbAlpha = sbAlpha;
    this.selectColorLayout = selectColorLayout;
    this.selectImgLayout = selectImgLayout;
    this.titleBar = titleBar;
    this.tvDiyNum = tvDiyNum;
    this.tvDiyPointer = tvDiyPointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; the optional attach happens next.
    View root = inflater.inflate(R.layout.activity_diy_dial, parent, false);
    // Needs a non-null parent whenever attachToParent is true, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyDialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.card_diy;
      CardView cardDiy = ViewBindings.findChildViewById(rootView, id);
      if (cardDiy == null) {
        break missingId;
      }

      id = R.id.check_layout;
      RectangleCheckView checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.iv_dial_bg;
      AppCompatImageView ivDialBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialBg == null) {
        break missingId;
      }

      id = R.id.iv_dial_func;
      TouchMoveView ivDialFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivDialFunc == null) {
        break missingId;
      }

      id = R.id.iv_dial_pointer;
      AppCompatImageView ivDialPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivDialPointer == null) {
        break missingId;
      }

      id = R.id.iv_dial_time;
      TouchMoveView ivDialTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDialTime == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayoutCompat llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayoutCompat llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.ll_pointer;
      LinearLayoutCompat llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_font;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rv_func;
      RecyclerView rvFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvFunc == null) {
        break missingId;
      }

      id = R.id.rv_pointer;
      RecyclerView rvPointer = ViewBindings.findChildViewById(rootView, id);
      if (rvPointer == null) {
        break missingId;
      }

      id = R.id.sb_alpha;
      AppCompatSeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.select_color_layout;
      // Kept as a plain View because it is only passed on to the nested binding's bind, not
      // stored.
      View selectColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectColorLayout == null) {
        break missingId;
      }
      // Runs before any later id is checked. Nothing here catches exceptions, so one thrown by
      // this call leaves bind directly instead of reaching the missingId message.
      LayoutCustomizeColorBinding binding_selectColorLayout = LayoutCustomizeColorBinding.bind(selectColorLayout);

      id = R.id.select_img_layout;
      View selectImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImgLayout == null) {
        break missingId;
      }
      // Same as the colour sub-layout: wrapped right away, with any exception passing straight
      // out.
      LayoutCustomizeBitmapBinding binding_selectImgLayout = LayoutCustomizeBitmapBinding.bind(selectImgLayout);

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_diy_num;
      AppCompatTextView tvDiyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyNum == null) {
        break missingId;
      }

      id = R.id.tv_diy_pointer;
      AppCompatTextView tvDiyPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyPointer == null) {
        break missingId;
      }

      // Stores the two nested bindings, not the raw views found for them; a root of another type
      // fails this cast with ClassCastException.
      return new ActivityDiyDialBinding((ConstraintLayout) rootView, btnInstall, cardDiy,
          checkLayout, ivDialBg, ivDialFunc, ivDialPointer, ivDialTime, llFont, llFunc, llPointer,
          progressBar, rvFont, rvFunc, rvPointer, sbAlpha, binding_selectColorLayout,
          binding_selectImgLayout, titleBar, tvDiyNum, tvDiyPointer);
    }
    // Builds the message from the id left in place at the break. For example, if title_bar is
    // missing, seventeen lookups (including the two sub-layouts) and both nested binds have
    // already run. Their results are discarded, the message names title_bar, and tv_diy_num and
    // tv_diy_pointer are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

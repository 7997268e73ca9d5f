/*
 * Holds typed references to the views of the barrage screen layout, so callers can reach them
 * without their own lookups. The static inflate methods build R.layout.activity_barrage and pass
 * its root to bind. bind finds each of the twenty-one child views by id and only then calls the
 * private constructor, so every instance has all fields set. If any view is absent, bind throws
 * instead, naming the first id it failed to find in its lookup order. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityBarrageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the very object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and assigned once by the constructor, so a binding always points
   * at views of the single tree it was made from.
   */
  @NonNull
  public final CardView barrageCardView;

  @NonNull
  public final AppCompatTextView barrageTitleTv;

  @NonNull
  public final AppCompatTextView barrageTv;

  @NonNull
  public final RecyclerView bgColorRecyclerView;

  @NonNull
  public final AppCompatTextView bgColorTv;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final RecyclerView fontColorRecyclerView;

  @NonNull
  public final AppCompatTextView fontColorTv;

  @NonNull
  public final AppCompatTextView fontIn;

  @NonNull
  public final CardView fontInCardView;

  @NonNull
  public final AppCompatTextView fontLarge;

  @NonNull
  public final CardView fontLargeCardView;

  @NonNull
  public final LinearLayoutCompat fontLayout;

  @NonNull
  public final AppCompatTextView fontSmall;

  @NonNull
  public final CardView fontSmallCardView;

  @NonNull
  public final AppCompatTextView fontTv;

  @NonNull
  public final AppCompatTextView fontVeryLarge;

  @NonNull
  public final CardView fontVeryLargeCardView;

  @NonNull
  public final LinearLayoutCompat layoutSend;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Private so that instances come only from bind, which has already checked every view; the
   * constructor itself does no checks and only stores its arguments.
   */
  private ActivityBarrageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView barrageCardView, @NonNull AppCompatTextView barrageTitleTv,
      @NonNull AppCompatTextView barrageTv, @NonNull RecyclerView bgColorRecyclerView,
      @NonNull AppCompatTextView bgColorTv, @NonNull EditText contentEdt,
      @NonNull RecyclerView fontColorRecyclerView, @NonNull AppCompatTextView fontColorTv,
      @NonNull AppCompatTextView fontIn, @NonNull CardView fontInCardView,
      @NonNull AppCompatTextView fontLarge, @NonNull CardView fontLargeCardView,
      @NonNull LinearLayoutCompat fontLayout, @NonNull AppCompatTextView fontSmall,
      @NonNull CardView fontSmallCardView, @NonNull AppCompatTextView fontTv,
      @NonNull AppCompatTextView fontVeryLarge, @NonNull CardView fontVeryLargeCardView,
      @NonNull LinearLayoutCompat layoutSend, @NonNull MyTitleBar mTopBar,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.barrageCardView = barrageCardView;
    this.barrageTitleTv = barrageTitleTv;
    this.barrageTv = barrageTv;
    this.bgColorRecyclerView = bgColorRecyclerView;
    this.bgColorTv = bgColorTv;
    this.contentEdt = contentEdt;
    this.fontColorRecyclerView = fontColorRecyclerView;
    this.fontColorTv = fontColorTv;
    this.fontIn = fontIn;
    this.fontInCardView = fontInCardView;
    this.fontLarge = fontLarge;
    this.fontLargeCardView = fontLargeCardView;
    this.fontLayout = fontLayout;
    this.fontSmall = fontSmall;
    this.fontSmallCardView = fontSmallCardView;
    this.fontTv = fontTv;
    this.fontVeryLarge = fontVeryLarge;
    this.fontVeryLargeCardView = fontVeryLargeCardView;
    this.layoutSend = layoutSend;
    this.mTopBar = mTopBar;
    this.tvSend = tvSend;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent, LayoutInflater does not apply the
   * root's layout attributes from the XML.
   */
  @NonNull
  public static ActivityBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. With false, LayoutInflater
    // returns the layout's own root rather than parent, and bind needs that root. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_barrage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order with ViewBindings.findChildViewById, which searches below
   * rootView. Each result is assigned to a typed local, so a view with a matching id but the wrong
   * class throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityBarrageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the view just not found.
    // For example, if barrage_cardView is found but barrage_title_tv is not, control exits at the
    // second check with id = R.id.barrage_title_tv, and the later views are never searched.
    missingId: {
      id = R.id.barrage_cardView;
      CardView barrageCardView = ViewBindings.findChildViewById(rootView, id);
      if (barrageCardView == null) {
        break missingId;
      }

      id = R.id.barrage_title_tv;
      AppCompatTextView barrageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (barrageTitleTv == null) {
        break missingId;
      }

      id = R.id.barrage_tv;
      AppCompatTextView barrageTv = ViewBindings.findChildViewById(rootView, id);
      if (barrageTv == null) {
        break missingId;
      }

      id = R.id.bg_color_recyclerView;
      RecyclerView bgColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bgColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.bg_color_tv;
      AppCompatTextView bgColorTv = ViewBindings.findChildViewById(rootView, id);
      if (bgColorTv == null) {
        break missingId;
      }

      id = R.id.content_edt;
      EditText contentEdt = ViewBindings.findChildViewById(rootView, id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.font_color_recyclerView;
      RecyclerView fontColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.font_color_tv;
      AppCompatTextView fontColorTv = ViewBindings.findChildViewById(rootView, id);
      if (fontColorTv == null) {
        break missingId;
      }

      id = R.id.font_in;
      AppCompatTextView fontIn = ViewBindings.findChildViewById(rootView, id);
      if (fontIn == null) {
        break missingId;
      }

      id = R.id.font_in_cardView;
      CardView fontInCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontInCardView == null) {
        break missingId;
      }

      id = R.id.font_large;
      AppCompatTextView fontLarge = ViewBindings.findChildViewById(rootView, id);
      if (fontLarge == null) {
        break missingId;
      }

      id = R.id.font_large_cardView;
      CardView fontLargeCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontLargeCardView == null) {
        break missingId;
      }

      id = R.id.font_layout;
      LinearLayoutCompat fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.font_small;
      AppCompatTextView fontSmall = ViewBindings.findChildViewById(rootView, id);
      if (fontSmall == null) {
        break missingId;
      }

      id = R.id.font_small_cardView;
      CardView fontSmallCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontSmallCardView == null) {
        break missingId;
      }

      id = R.id.font_tv;
      AppCompatTextView fontTv = ViewBindings.findChildViewById(rootView, id);
      if (fontTv == null) {
        break missingId;
      }

      id = R.id.font_very_large;
      AppCompatTextView fontVeryLarge = ViewBindings.findChildViewById(rootView, id);
      if (fontVeryLarge == null) {
        break missingId;
      }

      id = R.id.font_very_large_cardView;
      CardView fontVeryLargeCardView = ViewBindings.findChildViewById(rootView, id);
      if (fontVeryLargeCardView == null) {
        break missingId;
      }

      id = R.id.layout_send;
      LinearLayoutCompat layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, for example when bind is given the root of another
      // layout.
      return new ActivityBarrageBinding((ConstraintLayout) rootView, barrageCardView,
          barrageTitleTv, barrageTv, bgColorRecyclerView, bgColorTv, contentEdt,
          fontColorRecyclerView, fontColorTv, fontIn, fontInCardView, fontLarge, fontLargeCardView,
          fontLayout, fontSmall, fontSmallCardView, fontTv, fontVeryLarge, fontVeryLargeCardView,
          layoutSend, mTopBar, tvSend);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than an
    // integer. getResourceName throws Resources.NotFoundException for an id the resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a layout lacking a required view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

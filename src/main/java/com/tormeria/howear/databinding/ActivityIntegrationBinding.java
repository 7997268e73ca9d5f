/*
 * Binds the activity_integration layout, a ConstraintLayout root with eighteen required children:
 * an image, a LinearLayout, three RecyclerViews, the title bar and twelve TextViews. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up every child by ID in one
 * long chain and constructs the object only when all lookups succeed. A failed lookup jumps past
 * the constructor to code that turns the remembered ID into a resource name and throws. The
 * resulting fields are final and non-null, so callers can use any of them right after inflate or
 * bind returns.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityIntegrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imLottery;

  @NonNull
  public final LinearLayout llNewUserTask;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRecyclerView2;

  @NonNull
  public final RecyclerView mRecyclerView3;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegral1;

  @NonNull
  public final TextView tvIntegral2;

  @NonNull
  public final TextView tvIntegral3;

  @NonNull
  public final TextView tvIntegral4;

  @NonNull
  public final TextView tvIntegral5;

  @NonNull
  public final TextView tvIntegral6;

  @NonNull
  public final TextView tvIntegral7;

  @NonNull
  public final TextView tvIntegralSgin;

  @NonNull
  public final TextView tvIntegrationExchange;

  @NonNull
  public final TextView tvIntegrationRecord;

  @NonNull
  public final TextView tvSignCount;

  /**
   * Private; its nineteen parameters, the root followed by the eighteen children, arrive from bind
   * in the same order in which the lookups run.
   */
  private ActivityIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imLottery, @NonNull LinearLayout llNewUserTask,
      @NonNull RecyclerView mRecyclerView, @NonNull RecyclerView mRecyclerView2,
      @NonNull RecyclerView mRecyclerView3, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvIntegral, @NonNull TextView tvIntegral1, @NonNull TextView tvIntegral2,
      @NonNull TextView tvIntegral3, @NonNull TextView tvIntegral4, @NonNull TextView tvIntegral5,
      @NonNull TextView tvIntegral6, @NonNull TextView tvIntegral7,
      @NonNull TextView tvIntegralSgin, @NonNull TextView tvIntegrationExchange,
      @NonNull TextView tvIntegrationRecord, @NonNull TextView tvSignCount) {
    this.rootView = rootView;
    this.imLottery = imLottery;
    this.llNewUserTask = llNewUserTask;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerView2 = mRecyclerView2;
    this.mRecyclerView3 = mRecyclerView3;
    this.mTopBar = mTopBar;
    this.tvIntegral = tvIntegral;
    this.tvIntegral1 = tvIntegral1;
    this.tvIntegral2 = tvIntegral2;
    this.tvIntegral3 = tvIntegral3;
    this.tvIntegral4 = tvIntegral4;
    this.tvIntegral5 = tvIntegral5;
    this.tvIntegral6 = tvIntegral6;
    this.tvIntegral7 = tvIntegral7;
    this.tvIntegralSgin = tvIntegralSgin;
    this.tvIntegrationExchange = tvIntegrationExchange;
    this.tvIntegrationRecord = tvIntegrationRecord;
    this.tvSignCount = tvSignCount;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout params. When attachToParent is
    // true the root is added by hand below, and a null parent there would throw.
    View root = inflater.inflate(R.layout.activity_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both the attached and the detached case.
    return bind(root);
  }

  @NonNull
  public static ActivityIntegrationBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // Every step first stores the ID in id and then looks it up, so a break leaves id pointing
      // at the view that was not found.
      id = R.id.imLottery;
      ImageView imLottery = ViewBindings.findChildViewById(rootView, id);
      if (imLottery == null) {
        break missingId;
      }

      id = R.id.llNewUserTask;
      LinearLayout llNewUserTask = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserTask == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView2;
      RecyclerView mRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView3;
      RecyclerView mRecyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView3 == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegral1;
      TextView tvIntegral1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral1 == null) {
        break missingId;
      }

      // IDs mix two naming forms: tvIntegral and tvIntegral1 use camel case, while the next six
      // lookups use tv_integral2 through tv_integral7, yet all the fields are camel case. Renaming
      // an ID in the layout means changing the matching R.id reference here.
      id = R.id.tv_integral2;
      TextView tvIntegral2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral2 == null) {
        break missingId;
      }

      id = R.id.tv_integral3;
      TextView tvIntegral3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral3 == null) {
        break missingId;
      }

      id = R.id.tv_integral4;
      TextView tvIntegral4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral4 == null) {
        break missingId;
      }

      id = R.id.tv_integral5;
      TextView tvIntegral5 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral5 == null) {
        break missingId;
      }

      id = R.id.tv_integral6;
      TextView tvIntegral6 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral6 == null) {
        break missingId;
      }

      id = R.id.tv_integral7;
      TextView tvIntegral7 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral7 == null) {
        break missingId;
      }

      id = R.id.tvIntegralSgin;
      TextView tvIntegralSgin = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralSgin == null) {
        break missingId;
      }

      id = R.id.tvIntegrationExchange;
      TextView tvIntegrationExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrationExchange == null) {
        break missingId;
      }

      id = R.id.tvIntegrationRecord;
      TextView tvIntegrationRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrationRecord == null) {
        break missingId;
      }

      // Last lookup in the chain; once it succeeds, all eighteen children are known to be
      // non-null.
      id = R.id.tvSignCount;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException even though every child was found.
      return new ActivityIntegrationBinding((ConstraintLayout) rootView, imLottery, llNewUserTask,
          mRecyclerView, mRecyclerView2, mRecyclerView3, mTopBar, tvIntegral, tvIntegral1,
          tvIntegral2, tvIntegral3, tvIntegral4, tvIntegral5, tvIntegral6, tvIntegral7,
          tvIntegralSgin, tvIntegrationExchange, tvIntegrationRecord, tvSignCount);
    }
    // Reached only through a break, so id names the missing view. If both tv_integral3 and
    // tvSignCount were absent, only tv_integral3 is reported, since it comes first in the chain.
    // getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

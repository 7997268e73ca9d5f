/*
 * Binds the item_receive_energy_order layout's views to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads produce the root view and pass it to bind. bind
 * resolves each required child by id in a fixed order and builds the instance only if all nine are
 * found; otherwise it throws, naming the missing id. Every field is final and points into the
 * single view tree returned by getRoot.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class ItemReceiveEnergyOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; its type is FrameLayout because
   * bind casts the incoming view to that.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvEnergy;

  @NonNull
  public final AppCompatTextView tvEnergyFlag;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvProjects;

  @NonNull
  public final AppCompatTextView tvRange;

  @NonNull
  public final AppCompatTextView tvRangeFlag;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ItemReceiveEnergyOrderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull View line, @NonNull AppCompatTextView tvEnergy,
      @NonNull AppCompatTextView tvEnergyFlag, @NonNull AppCompatTextView tvOrderNo,
      @NonNull AppCompatTextView tvProjects, @NonNull AppCompatTextView tvRange,
      @NonNull AppCompatTextView tvRangeFlag, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.line = line;
    this.tvEnergy = tvEnergy;
    this.tvEnergyFlag = tvEnergyFlag;
    this.tvOrderNo = tvOrderNo;
    this.tvProjects = tvProjects;
    this.tvRange = tvRange;
    this.tvRangeFlag = tvRangeFlag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveEnergyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means LayoutInflater ignores the layout_ attributes on the root element,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveEnergyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so its layout params apply to
    // root, and inflate returns root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_receive_energy_order, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveEnergyOrderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so an early exit from the block leaves it holding the
    // id that failed; if tvOrderNo comes back null, id equals R.id.tv_order_no.
    int id;
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      AppCompatTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_energy_flag;
      AppCompatTextView tvEnergyFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyFlag == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_projects;
      AppCompatTextView tvProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProjects == null) {
        break missingId;
      }

      id = R.id.tv_range;
      AppCompatTextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_range_flag;
      AppCompatTextView tvRangeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeFlag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ItemReceiveEnergyOrderBinding((FrameLayout) rootView, ivCopy, line, tvEnergy,
          tvEnergyFlag, tvOrderNo, tvProjects, tvRange, tvRangeFlag, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

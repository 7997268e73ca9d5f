/*
 * Binds the activity_ai_dial_plate layout. inflate builds the view tree and bind gathers ten child
 * views by id, storing them with the root in this object. The one-argument inflate forwards to the
 * three-argument form with no parent, and both end in bind. bind either returns a binding whose
 * fields are all set or throws a NullPointerException naming the first view it could not find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

/**
 * Fields are final and set once in the private constructor, which is reachable only through bind.
 */
public final class ActivityAiDialPlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aiHistoryEmptyIv;

  @NonNull
  public final ConstraintLayout aiHistoryNotEmpty;

  @NonNull
  public final LinearLayoutCompat aiHistoryParent;

  @NonNull
  public final RecyclerView aiHistoryRv;

  @NonNull
  public final AppCompatTextView aiRecord;

  @NonNull
  public final AppCompatTextView aiStyle;

  @NonNull
  public final RecyclerView aiStyleRv;

  @NonNull
  public final MyTitleBar aiTitleBar;

  @NonNull
  public final AppCompatTextView tvTip1;

  @NonNull
  public final AppCompatTextView tvTip2;

  private ActivityAiDialPlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aiHistoryEmptyIv,
      @NonNull ConstraintLayout aiHistoryNotEmpty,
      @NonNull LinearLayoutCompat aiHistoryParent, @NonNull RecyclerView aiHistoryRv,
      @NonNull AppCompatTextView aiRecord, @NonNull AppCompatTextView aiStyle,
      @NonNull RecyclerView aiStyleRv, @NonNull MyTitleBar aiTitleBar,
      @NonNull AppCompatTextView tvTip1, @NonNull AppCompatTextView tvTip2) {
    this.rootView = rootView;
    this.aiHistoryEmptyIv = aiHistoryEmptyIv;
    this.aiHistoryNotEmpty = aiHistoryNotEmpty;
    this.aiHistoryParent = aiHistoryParent;
    this.aiHistoryRv = aiHistoryRv;
    this.aiRecord = aiRecord;
    this.aiStyle = aiStyle;
    this.aiStyleRv = aiStyleRv;
    this.aiTitleBar = aiTitleBar;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDialPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the root to a container itself, and no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDialPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes parent only for layout params. Attaching follows, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_dial_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs on the root, attached or not.
    return bind(root);
  }

  @NonNull
  public static ActivityAiDialPlateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Order of checks sets which view is reported. With ai_history_empty_iv and
      // ai_history_not_empty found but ai_history_parent missing, the block exits at the third
      // check with id = R.id.ai_history_parent.
      id = R.id.ai_history_empty_iv;
      AppCompatImageView aiHistoryEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryEmptyIv == null) {
        break missingId;
      }

      id = R.id.ai_history_not_empty;
      ConstraintLayout aiHistoryNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryNotEmpty == null) {
        break missingId;
      }

      id = R.id.ai_history_parent;
      LinearLayoutCompat aiHistoryParent = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryParent == null) {
        break missingId;
      }

      id = R.id.ai_history_rv;
      RecyclerView aiHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryRv == null) {
        break missingId;
      }

      id = R.id.ai_record;
      AppCompatTextView aiRecord = ViewBindings.findChildViewById(rootView, id);
      if (aiRecord == null) {
        break missingId;
      }

      id = R.id.ai_style;
      AppCompatTextView aiStyle = ViewBindings.findChildViewById(rootView, id);
      if (aiStyle == null) {
        break missingId;
      }

      id = R.id.ai_style_rv;
      RecyclerView aiStyleRv = ViewBindings.findChildViewById(rootView, id);
      if (aiStyleRv == null) {
        break missingId;
      }

      id = R.id.ai_title_bar;
      MyTitleBar aiTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (aiTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      AppCompatTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeeded. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityAiDialPlateBinding((ConstraintLayout) rootView, aiHistoryEmptyIv,
          aiHistoryNotEmpty, aiHistoryParent, aiHistoryRv, aiRecord, aiStyle, aiStyleRv,
          aiTitleBar, tvTip1, tvTip2);
    }
    // id still holds the failed lookup, so the message carries the resource name rather than the
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

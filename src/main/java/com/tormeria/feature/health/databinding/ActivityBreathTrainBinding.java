/*
 * Gives typed access to the eighteen views of the activity_breath_train layout, including two
 * ConstraintLayout Groups and one plain View. Either inflate overload inflates that layout and
 * hands the root to bind; bind can also be called on an existing view holding the layout. bind
 * looks up each id in field order and calls the private constructor only once every view is found,
 * so every field of a returned binding is non-null. Otherwise it throws, naming the first absent
 * id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class ActivityBreathTrainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout before storing it, so
   * the layout must use that as its top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnShare;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupMusic;

  @NonNull
  public final Group groupShare;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Declared as plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFinish01;

  @NonNull
  public final TextView tvFinish02;

  @NonNull
  public final TextView tvFinish03;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRelax;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, after checking all eighteen lookups, is the only route to an instance;
   * the fields are final and set exactly once here.
   */
  private ActivityBreathTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnFinish, @NonNull Button btnShare,
      @NonNull Group groupMusic, @NonNull Group groupShare, @NonNull ImageView ivCircle,
      @NonNull ImageView ivCover, @NonNull ImageView ivSelect, @NonNull View line,
      @NonNull TextView tvDuration, @NonNull TextView tvFinish01, @NonNull TextView tvFinish02,
      @NonNull TextView tvFinish03, @NonNull TextView tvMin, @NonNull TextView tvMusicName,
      @NonNull TextView tvNum, @NonNull TextView tvRelax, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.btnShare = btnShare;
    this.groupMusic = groupMusic;
    this.groupShare = groupShare;
    this.ivCircle = ivCircle;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.line = line;
    this.tvDuration = tvDuration;
    this.tvFinish01 = tvFinish01;
    this.tvFinish02 = tvFinish02;
    this.tvFinish03 = tvFinish03;
    this.tvMin = tvMin;
    this.tvMusicName = tvMusicName;
    this.tvNum = tvNum;
    this.tvRelax = tvRelax;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view instance on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static ActivityBreathTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own root; attaching is
    // done by hand below so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_breath_train, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise addView is called on null
      // and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathTrainBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, e.g. a
    // layout lacking groupShare leaves id equal to R.id.groupShare.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.groupMusic;
      // A Group is a View subclass in the hierarchy, so it is found by id like any widget.
      Group groupMusic = ViewBindings.findChildViewById(rootView, id);
      if (groupMusic == null) {
        break missingId;
      }

      id = R.id.groupShare;
      Group groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById is generic, so the assignment to each typed local casts the result; a
      // view with the right id but the wrong class throws ClassCastException rather than the
      // missing-view exception below.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFinish01;
      TextView tvFinish01 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish01 == null) {
        break missingId;
      }

      id = R.id.tvFinish02;
      TextView tvFinish02 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish02 == null) {
        break missingId;
      }

      id = R.id.tvFinish03;
      TextView tvFinish03 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish03 == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRelax;
      TextView tvRelax = ViewBindings.findChildViewById(rootView, id);
      if (tvRelax == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all eighteen ids were found; the ConstraintLayout cast can still fail with
      // ClassCastException, because nothing above checked the root's class.
      return new ActivityBreathTrainBinding((ConstraintLayout) rootView, btnBack, btnFinish,
          btnShare, groupMusic, groupShare, ivCircle, ivCover, ivSelect, line, tvDuration, tvFinish01,
          tvFinish02, tvFinish03, tvMin, tvMusicName, tvNum, tvRelax, tvTitle);
    }
    // Only reached through a break, so id names the first view that was not found; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

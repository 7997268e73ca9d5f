/*
 * Binds the views of the activity_setting layout so callers can reach its two plain views, seven
 * LinearLayout containers, a Switch, a title bar and seven text views through typed fields. The
 * two inflate overloads produce the view tree and pass its root to bind; callers with an existing
 * root call bind themselves. bind performs eighteen lookups in a fixed order, stops at the first
 * child it cannot find and throws with that child's resource name. When every lookup succeeds, the
 * private constructor stores all eighteen references plus the root, and the object holds nothing
 * more.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

/**
 * All public fields are final and set by the private constructor, so a binding always refers to
 * the same views it was built with.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * line1 and line2 are typed as plain View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * For each typed field, findChildViewById returns a generic type cast at the assignment, so a
   * view with a matching id but an incompatible class fails with ClassCastException rather than
   * being reported as missing.
   */
  @NonNull
  public final LinearLayout llClean;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llRoam;

  @NonNull
  public final LinearLayout llSafe;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final LinearLayout llUnit;

  /**
   * switchRoam is filled from the layout id switch_roam, the only id in this class written with an
   * underscore.
   */
  @NonNull
  public final Switch switchRoam;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvSetTemperature;

  @NonNull
  public final TextView tvSetUnit;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvUnit;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llClean, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llRoam, @NonNull LinearLayout llSafe,
      @NonNull LinearLayout llTemperature, @NonNull LinearLayout llUnit,
      @NonNull Switch switchRoam, @NonNull MyTitleBar topBar, @NonNull TextView tvClean,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSafe, @NonNull TextView tvSetTemperature,
      @NonNull TextView tvSetUnit, @NonNull TextView tvTemperature, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.llClean = llClean;
    this.llPrivacy = llPrivacy;
    this.llProtocol = llProtocol;
    this.llRoam = llRoam;
    this.llSafe = llSafe;
    this.llTemperature = llTemperature;
    this.llUnit = llUnit;
    this.switchRoam = switchRoam;
    this.topBar = topBar;
    this.tvClean = tvClean;
    this.tvPrivacy = tvPrivacy;
    this.tvSafe = tvSafe;
    this.tvSetTemperature = tvSetTemperature;
    this.tvSetUnit = tvSetUnit;
    this.tvTemperature = tvTemperature;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrowing the View return type of ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the layout root itself; parent, when
    // given, still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still in "id".
    int id;
    // The eighteen lookups run from line1 to tvUnit; if llRoam and tvSafe were both absent, llRoam
    // would be reported, since tvSafe is never looked up.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llClean;
      LinearLayout llClean = ViewBindings.findChildViewById(rootView, id);
      if (llClean == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llRoam;
      LinearLayout llRoam = ViewBindings.findChildViewById(rootView, id);
      if (llRoam == null) {
        break missingId;
      }

      id = R.id.llSafe;
      LinearLayout llSafe = ViewBindings.findChildViewById(rootView, id);
      if (llSafe == null) {
        break missingId;
      }

      id = R.id.llTemperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.llUnit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      // The id uses an underscore while the local variable and field drop it, so error messages
      // show switch_roam.
      id = R.id.switch_roam;
      Switch switchRoam = ViewBindings.findChildViewById(rootView, id);
      if (switchRoam == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSafe;
      TextView tvSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      id = R.id.tvSetTemperature;
      TextView tvSetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTemperature == null) {
        break missingId;
      }

      id = R.id.tvSetUnit;
      TextView tvSetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUnit == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException only
      // after all eighteen children were found.
      return new ActivitySettingBinding((LinearLayout) rootView, line1, line2, llClean, llPrivacy,
          llProtocol, llRoam, llSafe, llTemperature, llUnit, switchRoam, topBar, tvClean, tvPrivacy,
          tvSafe, tvSetTemperature, tvSetUnit, tvTemperature, tvUnit);
    }
    // getResourceName produces the full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException ends bind, so a caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

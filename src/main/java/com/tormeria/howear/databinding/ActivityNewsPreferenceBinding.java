/*
 * Binds the news preference screen and exposes seven typed child views: a title row, a switch, a
 * settings container, a RecyclerView, the title bar and two text views. Both inflate methods
 * funnel into bind. bind resolves each child by id in declaration order and constructs the object
 * only if every lookup succeeds. Otherwise it throws a NullPointerException that carries the first
 * missing resource name, so no half-filled binding is ever returned.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityNewsPreferenceBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so the layout's root element must be that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final Switch mSwitch;

  @NonNull
  public final ConstraintLayout rlSetting;

  @NonNull
  public final RecyclerView rvPreference;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvPreferenceDesc;

  @NonNull
  public final TextView tvPresence;

  /**
   * Private: bind is the only caller, and it passes only views it has already null-checked.
   */
  private ActivityNewsPreferenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llTitle, @NonNull Switch mSwitch,
      @NonNull ConstraintLayout rlSetting, @NonNull RecyclerView rvPreference,
      @NonNull MyTitleBar topBar, @NonNull TextView tvPreferenceDesc,
      @NonNull TextView tvPresence) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.mSwitch = mSwitch;
    this.rlSetting = rlSetting;
    this.rvPreference = rvPreference;
    this.topBar = topBar;
    this.tvPreferenceDesc = tvPreferenceDesc;
    this.tvPresence = tvPresence;
  }

  /**
   * Returns the same root view that bind received, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is done afterwards by hand, and only
    // when requested. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_news_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsPreferenceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that the throw after the labelled block names the exact
    // view that was absent.
    int id;
    // Any failed lookup breaks out to the throw; the lookups run top to bottom, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      ConstraintLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rv_preference;
      RecyclerView rvPreference = ViewBindings.findChildViewById(rootView, id);
      if (rvPreference == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_preference_desc;
      TextView tvPreferenceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceDesc == null) {
        break missingId;
      }

      id = R.id.tv_presence;
      TextView tvPresence = ViewBindings.findChildViewById(rootView, id);
      if (tvPresence == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded.
      return new ActivityNewsPreferenceBinding((LinearLayoutCompat) rootView, llTitle, mSwitch,
          rlSetting, rvPreference, topBar, tvPreferenceDesc, tvPresence);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.dialog_heart_remind_set to typed fields: two TextViews, a RecyclerView and
 * another TextView under a LinearLayoutCompat root. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up all four ids in order and returns a binding only when each
 * is present, throwing for the first one missing.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogHeartRemindSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHrWarRemind;

  private DialogHeartRemindSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHrWarRemind) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.recyclerView = recyclerView;
    this.tvHrWarRemind = tvHrWarRemind;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeartRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartRemindSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching to the parent is
    // done separately, only when asked.
    View root = inflater.inflate(R.layout.dialog_heart_remind_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartRemindSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btnCancel, btnOk, recyclerView, tv_hr_war_remind; the first null breaks out
    // with id set to that lookup's id.
    missingId: {
      // The id names are camel case while tv_hr_war_remind uses underscores; both forms come
      // straight from the layout's ids.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_hr_war_remind;
      TextView tvHrWarRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvHrWarRemind == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after every lookup succeeds, so a different
      // root class fails here with ClassCastException.
      return new DialogHeartRemindSetBinding((LinearLayoutCompat) rootView, btnCancel, btnOk,
          recyclerView, tvHrWarRemind);
    }
    // getResourceName maps the int id kept from the failed lookup to its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

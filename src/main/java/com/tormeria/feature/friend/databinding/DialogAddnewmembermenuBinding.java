package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.feature.friend.R;

/** Binds dialog_addnewmembermenu: its root and its views with ids. */
public final class DialogAddnewmembermenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final LinearLayout llMemberManagement;

  @NonNull
  public final LinearLayout llMyCard;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  private DialogAddnewmembermenuBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMain, @NonNull LinearLayout llMemberManagement, @NonNull LinearLayout llMyCard, @NonNull TextView tv1, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.llMemberManagement = llMemberManagement;
    this.llMyCard = llMyCard;
    this.tv1 = tv1;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddnewmembermenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddnewmembermenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_addnewmembermenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddnewmembermenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.llMemberManagement;
      LinearLayout llMemberManagement = ViewBindings.findChildViewById(rootView, id);
      if (llMemberManagement == null) {
        break missingId;
      }

      id = R.id.llMyCard;
      LinearLayout llMyCard = ViewBindings.findChildViewById(rootView, id);
      if (llMyCard == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new DialogAddnewmembermenuBinding((LinearLayout) rootView, rlMain, llMemberManagement, llMyCard, tv1, tv3);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

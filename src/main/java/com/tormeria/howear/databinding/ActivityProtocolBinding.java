/*
 * Binds the activity_protocol layout, a LinearLayout root with a MyTitleBar, seven TextViews and
 * three views kept only as View. inflate builds the tree and passes its root to bind. bind
 * resolves the eleven children by ID in the order the fields are declared and stores them in final
 * fields through the private constructor. The first missing ID stops the search and is reported in
 * a NullPointerException.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * line1, line2 and lineAuthenProtocal are held as plain View, so the layout may use any view
   * class for them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineAuthenProtocal;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvAuthenProtocal;

  @NonNull
  public final TextView tvInfoProtocal;

  @NonNull
  public final TextView tvPaidVideoProtocal;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSdkProtocal;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVideoProtocal;

  private ActivityProtocolBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View lineAuthenProtocal, @NonNull MyTitleBar topBar,
      @NonNull TextView tvAuthenProtocal, @NonNull TextView tvInfoProtocal,
      @NonNull TextView tvPaidVideoProtocal, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSdkProtocal, @NonNull TextView tvUser,
      @NonNull TextView tvVideoProtocal) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.lineAuthenProtocal = lineAuthenProtocal;
    this.topBar = topBar;
    this.tvAuthenProtocal = tvAuthenProtocal;
    this.tvInfoProtocal = tvInfoProtocal;
    this.tvPaidVideoProtocal = tvPaidVideoProtocal;
    this.tvPrivacy = tvPrivacy;
    this.tvSdkProtocal = tvSdkProtocal;
    this.tvUser = tvUser;
    this.tvVideoProtocal = tvVideoProtocal;
  }

  /**
   * Narrows getRoot's type to LinearLayout, returning the object stored by the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is left detached for the caller to place.
   */
  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout root and bind is given that
   * root. An attachToParent of true then adds it to parent, which must be non-null.
   */
  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // The ID under test is kept outside the labeled block so that the code after it can name the
    // view that was not found.
    int id;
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

      id = R.id.lineAuthenProtocal;
      View lineAuthenProtocal = ViewBindings.findChildViewById(rootView, id);
      if (lineAuthenProtocal == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAuthenProtocal;
      TextView tvAuthenProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenProtocal == null) {
        break missingId;
      }

      id = R.id.tvInfoProtocal;
      TextView tvInfoProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoProtocal == null) {
        break missingId;
      }

      id = R.id.tvPaidVideoProtocal;
      TextView tvPaidVideoProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidVideoProtocal == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSdkProtocal;
      TextView tvSdkProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSdkProtocal == null) {
        break missingId;
      }

      // tv_user is the only snake_case ID in this method, and it still binds to the camelCase
      // field tvUser.
      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvVideoProtocal;
      TextView tvVideoProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProtocal == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; if rootView is not a LinearLayout, the cast
      // throws ClassCastException.
      return new ActivityProtocolBinding((LinearLayout) rootView, line1, line2, lineAuthenProtocal,
          topBar, tvAuthenProtocal, tvInfoProtocal, tvPaidVideoProtocal, tvPrivacy, tvSdkProtocal,
          tvUser, tvVideoProtocal);
    }
    // If tvPrivacy is absent, for example, the break leaves id equal to R.id.tvPrivacy, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

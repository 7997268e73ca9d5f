/*
 * Binds the activity_familycontactinformation layout, a LinearLayout root holding an EditText, a
 * MyTitleBar and two TextViews, into an object with one final field per view. inflate creates the
 * tree and hands its root to bind. bind resolves ed_contact, mTopBar, tv1 and tv_ok in that order
 * and returns an instance only when all four are found; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityFamilycontactinformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edContact;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvOk;

  private ActivityFamilycontactinformationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edContact, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.edContact = edContact;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilycontactinformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilycontactinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so that the returned view is the layout root, then adds it to
    // parent only on request; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_familycontactinformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilycontactinformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_contact;
      EditText edContact = ViewBindings.findChildViewById(rootView, id);
      if (edContact == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; tv1 and tvOk are matched purely by
      // id, so any TextView subclass carrying those ids is accepted.
      return new ActivityFamilycontactinformationBinding((LinearLayout) rootView, edContact,
          mTopBar, tv1, tvOk);
    }
    // If tv1 is the first absent view, id is R.id.tv1 here, because ed_contact and mTopBar were
    // already found, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

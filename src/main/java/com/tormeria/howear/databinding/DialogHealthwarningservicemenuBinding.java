/*
 * Binds the dialog_healthwarningservicemenu layout, whose root is a RelativeLayout, to typed
 * fields for a plain view, three linear layouts and three text views. It also exposes the root a
 * second time as rlMain. The inflate overloads build the tree and delegate to bind, and bind can
 * also be given a ready root directly. bind looks up the child views by ID, takes rlMain from the
 * root itself and builds the binding only when every lookup succeeds.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class DialogHealthwarningservicemenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the element with this ID may be of any view type.
   */
  @NonNull
  public final View lineAdd;

  @NonNull
  public final LinearLayout llAboutService;

  @NonNull
  public final LinearLayout llCloseService;

  @NonNull
  public final LinearLayout llModifyContact;

  /**
   * Holds the same object that getRoot returns, so changes made through either reference affect
   * the same view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private DialogHealthwarningservicemenuBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineAdd, @NonNull LinearLayout llAboutService,
      @NonNull LinearLayout llCloseService, @NonNull LinearLayout llModifyContact,
      @NonNull RelativeLayout rlMain, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.lineAdd = lineAdd;
    this.llAboutService = llAboutService;
    this.llCloseService = llCloseService;
    this.llModifyContact = llModifyContact;
    this.rlMain = rlMain;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthwarningservicemenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthwarningservicemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent, and the root is
    // attached afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_healthwarningservicemenu, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthwarningservicemenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // rlMain is not looked up like the others, because findChildViewById only searches below the
    // root's direct children and would never match the root's own ID.
    missingId: {
      id = R.id.lineAdd;
      View lineAdd = ViewBindings.findChildViewById(rootView, id);
      if (lineAdd == null) {
        break missingId;
      }

      id = R.id.ll_aboutService;
      LinearLayout llAboutService = ViewBindings.findChildViewById(rootView, id);
      if (llAboutService == null) {
        break missingId;
      }

      id = R.id.ll_closeService;
      LinearLayout llCloseService = ViewBindings.findChildViewById(rootView, id);
      if (llCloseService == null) {
        break missingId;
      }

      id = R.id.ll_modifyContact;
      LinearLayout llModifyContact = ViewBindings.findChildViewById(rootView, id);
      if (llModifyContact == null) {
        break missingId;
      }

      // The root layout itself serves as rlMain.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // The root was already cast to RelativeLayout above, so a root of another type throws
      // ClassCastException before tv1 to tv3 are checked.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // Casts the same root again for the private rootView field, so rootView and rlMain are one
      // object.
      return new DialogHealthwarningservicemenuBinding((RelativeLayout) rootView, lineAdd,
          llAboutService, llCloseService, llModifyContact, rlMain, tv1, tv2, tv3);
    }
    // id holds the last ID tried, which is the missing one, and is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

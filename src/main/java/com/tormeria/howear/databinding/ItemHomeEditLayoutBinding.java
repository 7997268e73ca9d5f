/*
 * Wraps the item_home_edit_layout view tree, whose root is a LinearLayoutCompat, and exposes its
 * single text view tvEditCard. Both inflate overloads build the tree and delegate to bind. bind
 * either returns a complete binding or throws a NullPointerException naming the missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemHomeEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvEditCard;

  private ItemHomeEditLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvEditCard) {
    this.rootView = rootView;
    this.tvEditCard = tvEditCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The view joins parent in the next step,
    // and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEditLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_editCard;
      AppCompatTextView tvEditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here even though
      // tv_editCard was found.
      return new ItemHomeEditLayoutBinding((LinearLayoutCompat) rootView, tvEditCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ringtone list row: it inflates R.layout.adapter_ring_item and resolves eleven required
 * children by id. These are the delete button, an inner container, the icon card and image, the
 * name, content and price text, the play and VIP icons, and two layout groups. bind checks them in
 * declaration order and builds an immutable instance only when all are present. Otherwise it
 * throws, naming the first absent id. Callers use the public fields to populate and wire up the
 * row and getRoot to hand the top ConstraintLayout to a list.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class AdapterRingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView playIv;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final AppCompatImageView vipIv;

  /**
   * Private; every instance comes from bind with all eleven references already checked as
   * non-null.
   */
  private AdapterRingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView contentTv,
      @NonNull CardView iconCard, @NonNull AppCompatImageView iconIv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView playIv,
      @NonNull AppCompatTextView priceTv, @NonNull RelativeLayout rightLayout,
      @NonNull LinearLayoutCompat titleLayout, @NonNull AppCompatImageView vipIv) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.container = container;
    this.contentTv = contentTv;
    this.iconCard = iconCard;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.playIv = playIv;
    this.priceTv = priceTv;
    this.rightLayout = rightLayout;
    this.titleLayout = titleLayout;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the item root are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the item's own top view. A separate
    // addView follows, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // container is a nested ConstraintLayout found among the root's descendants; it is a
      // different view from rootView even though both have the same type.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconCard;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.iconIv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.playIv;
      AppCompatImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The lookup type must match the widget in the XML: a view with this id that is not a
      // RelativeLayout fails with ClassCastException rather than taking the missing-id path.
      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vipIv;
      AppCompatImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout.
      return new AdapterRingItemBinding((ConstraintLayout) rootView, btnDelete, container,
          contentTv, iconCard, iconIv, nameTv, playIv, priceTv, rightLayout, titleLayout, vipIv);
    }
    // Lookups stop at the first miss. For example, if both nameTv and vipIv are absent, id is
    // R.id.nameTv here and vipIv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the layout_diet_home_entry layout, whose root is a CardView, to typed fields.
 * bind looks up the required child views by ID and throws, naming the first one missing; the
 * inflate methods create the layout and delegate to bind.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutDietHomeEntryBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView btnDietCta;

  /**
   * Refers to the same CardView object as the root, since bind fills it from rootView rather than
   * by a lookup.
   */
  public final CardView dietEntryCard;

  public final TextView tvDietSubtitle;

  public final TextView tvDietTitle;

  private LayoutDietHomeEntryBinding(CardView rootView, TextView btnDietCta,
      CardView dietEntryCard, TextView tvDietSubtitle,
      TextView tvDietTitle) {
    this.rootView = rootView;
    this.btnDietCta = btnDietCta;
    this.dietEntryCard = dietEntryCard;
    this.tvDietSubtitle = tvDietSubtitle;
    this.tvDietTitle = tvDietTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static LayoutDietHomeEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDietHomeEntryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_diet_home_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDietHomeEntryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_diet_cta;
      TextView btnDietCta = ViewBindings.findChildViewById(rootView, id);
      if (btnDietCta == null) {
        break missingId;
      }

      // No lookup is needed because this card is the root itself. The cast runs before the
      // remaining lookups, so a non-CardView root throws ClassCastException even if a later view
      // is also missing.
      CardView dietEntryCard = (CardView) rootView;

      id = R.id.tv_diet_subtitle;
      TextView tvDietSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDietSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_diet_title;
      TextView tvDietTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTitle == null) {
        break missingId;
      }

      return new LayoutDietHomeEntryBinding((CardView) rootView, btnDietCta, dietEntryCard,
          tvDietSubtitle, tvDietTitle);
    }
    // Runs only after a break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

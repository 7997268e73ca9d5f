/*
 * Binds the adapter_sport_list_total_item layout, whose root is a ConstraintLayout, to four typed
 * child references: a LinearLayoutCompat, two AppCompatTextViews and a plain View. inflate creates
 * the view tree and passes its root to bind. bind finds each child by id in a fixed order and
 * either builds the binding or throws with the first id that was absent.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class AdapterSportListTotalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dataLayout;

  @NonNull
  public final AppCompatTextView itemTotalData;

  @NonNull
  public final AppCompatTextView itemTotalDataUnit;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  private AdapterSportListTotalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dataLayout, @NonNull AppCompatTextView itemTotalData,
      @NonNull AppCompatTextView itemTotalDataUnit, @NonNull View line) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.itemTotalData = itemTotalData;
    this.itemTotalDataUnit = itemTotalDataUnit;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSportListTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSportListTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is left to the addView call below, so the inflater always returns
    // the item root itself.
    View root = inflater.inflate(R.layout.adapter_sport_list_total_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSportListTotalItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw, with id still holding the id
    // being searched. For example, a layout without item_total_data_unit reports that id even
    // though data_layout and item_total_data were found.
    missingId: {
      id = R.id.data_layout;
      LinearLayoutCompat dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.item_total_data;
      AppCompatTextView itemTotalData = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalData == null) {
        break missingId;
      }

      id = R.id.item_total_data_unit;
      AppCompatTextView itemTotalDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalDataUnit == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new AdapterSportListTotalItemBinding((ConstraintLayout) rootView, dataLayout,
          itemTotalData, itemTotalDataUnit, line);
    }
    // The message uses the resource name, so it reads as the entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

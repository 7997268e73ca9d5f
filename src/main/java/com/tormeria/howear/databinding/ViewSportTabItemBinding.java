/*
 * Binds the view_sport_tab_item layout to a holder for its root ConstraintLayout, a plain view and
 * an AppCompatTextView title. Both inflate overloads delegate to bind, which finds the two
 * children by id and throws a NullPointerException naming the first one missing. Otherwise it
 * returns a holder whose fields are all non-null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewSportTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sportLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewSportTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull View sportLine,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.sportLine = sportLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; since addView is called on it when
    // attachToParent is true, that case requires a non-null parent.
    View root = inflater.inflate(R.layout.view_sport_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportTabItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // sport_line is checked before tv_title, so if both are absent the message names sport_line;
      // it is typed as plain View and so matches any view class.
      id = R.id.sport_line;
      View sportLine = ViewBindings.findChildViewById(rootView, id);
      if (sportLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSportTabItemBinding((ConstraintLayout) rootView, sportLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

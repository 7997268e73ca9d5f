/*
 * Wraps the dialog_edit_met layout in a typed holder. inflate turns the layout into views and
 * hands the root to bind, which finds the six required children by ID; the private constructor
 * then stores them in final fields. Callers read btnLeft, btnRight, seekBar and the others
 * directly instead of calling findViewById, and show getRoot() as the dialog content.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

/**
 * Instances come only from bind, which rejects a tree that lacks any child, so every public field
 * is non-null for the life of the holder.
 */
public final class DialogEditMetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final AppCompatTextView metData;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that the checks in bind cannot be skipped by building a holder from arbitrary
   * views.
   */
  private DialogEditMetBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull AppCompatTextView metData, @NonNull SeekBar seekBar,
      @NonNull View space, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.metData = metData;
    this.seekBar = seekBar;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same object given to bind, typed as LinearLayoutCompat because bind cast it.
    return rootView;
  }

  @NonNull
  public static DialogEditMetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // which suits a view later handed to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams of the parent's type; the add is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_met, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.met_data;
      AppCompatTextView metData = ViewBindings.findChildViewById(rootView, id);
      if (metData == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, as when bind
      // is given the root of a different layout.
      return new DialogEditMetBinding((LinearLayoutCompat) rootView, btnLeft, btnRight, metData,
          seekBar, space, title);
    }
    // id still holds the last ID tried, so if btn_left was found but btn_right was not,
    // getResourceName yields a name of the form package:id/btn_right for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

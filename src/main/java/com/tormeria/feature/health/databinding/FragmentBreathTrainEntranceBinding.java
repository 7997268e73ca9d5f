/*
 * Binds the fragment_breath_train_entrance layout, a LinearLayoutCompat root holding three
 * RecyclerViews and three text views. inflate always inflates without attaching and then calls
 * bind. bind looks up the six required IDs in order and throws on the first that is absent, so a
 * returned binding never holds a null view.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class FragmentBreathTrainEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerView02;

  @NonNull
  public final RecyclerView recyclerView03;

  @NonNull
  public final AppCompatTextView tvBreathMusicMore;

  @NonNull
  public final AppCompatTextView tvBreathingTrainingMore;

  @NonNull
  public final AppCompatTextView tvCollectMore;

  private FragmentBreathTrainEntranceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView01, @NonNull RecyclerView recyclerView02,
      @NonNull RecyclerView recyclerView03, @NonNull AppCompatTextView tvBreathMusicMore,
      @NonNull AppCompatTextView tvBreathingTrainingMore,
      @NonNull AppCompatTextView tvCollectMore) {
    this.rootView = rootView;
    this.recyclerView01 = recyclerView01;
    this.recyclerView02 = recyclerView02;
    this.recyclerView03 = recyclerView03;
    this.tvBreathMusicMore = tvBreathMusicMore;
    this.tvBreathingTrainingMore = tvBreathingTrainingMore;
    this.tvCollectMore = tvCollectMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreathTrainEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the root element are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreathTrainEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the attach happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_breath_train_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreathTrainEntranceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup; id then still holds that view's
    // ID for the error message.
    missingId: {
      id = R.id.recyclerView01;
      RecyclerView recyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView01 == null) {
        break missingId;
      }

      id = R.id.recyclerView02;
      RecyclerView recyclerView02 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView02 == null) {
        break missingId;
      }

      id = R.id.recyclerView03;
      RecyclerView recyclerView03 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView03 == null) {
        break missingId;
      }

      id = R.id.tvBreathMusicMore;
      AppCompatTextView tvBreathMusicMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathMusicMore == null) {
        break missingId;
      }

      id = R.id.tvBreathingTrainingMore;
      AppCompatTextView tvBreathingTrainingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathingTrainingMore == null) {
        break missingId;
      }

      id = R.id.tvCollectMore;
      AppCompatTextView tvCollectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMore == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new FragmentBreathTrainEntranceBinding((LinearLayoutCompat) rootView, recyclerView01,
          recyclerView02, recyclerView03, tvBreathMusicMore, tvBreathingTrainingMore,
          tvCollectMore);
    }
    // getResourceName gives the entry's full name, so a missing tvCollectMore is reported by name
    // and not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

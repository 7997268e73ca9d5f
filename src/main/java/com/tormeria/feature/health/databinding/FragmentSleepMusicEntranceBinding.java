/*
 * Binds the fragment_sleep_music_entrance layout, whose LinearLayoutCompat root holds three
 * RecyclerViews and three AppCompatTextViews, to typed final fields. Inflation goes through the
 * three-argument inflate, which hands the detached root to bind. bind finds all six children by ID
 * and only then calls the private constructor, so a returned binding never has a null field. A
 * layout lacking any of these IDs makes bind throw instead of returning a partial binding.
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

public final class FragmentSleepMusicEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerView02;

  @NonNull
  public final RecyclerView recyclerView03;

  @NonNull
  public final AppCompatTextView tvCollectMore;

  @NonNull
  public final AppCompatTextView tvMore02;

  @NonNull
  public final AppCompatTextView tvMore03;

  private FragmentSleepMusicEntranceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView01, @NonNull RecyclerView recyclerView02,
      @NonNull RecyclerView recyclerView03, @NonNull AppCompatTextView tvCollectMore,
      @NonNull AppCompatTextView tvMore02, @NonNull AppCompatTextView tvMore03) {
    this.rootView = rootView;
    this.recyclerView01 = recyclerView01;
    this.recyclerView02 = recyclerView02;
    this.recyclerView03 = recyclerView03;
    this.tvCollectMore = tvCollectMore;
    this.tvMore02 = tvMore02;
    this.tvMore03 = tvMore03;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepMusicEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root carries no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMusicEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterwards, which keeps the value
    // passed to bind equal to the layout root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sleep_music_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMusicEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The int id is overwritten before every lookup, so on break it identifies exactly the lookup
    // that failed; for example, if only tvMore02 is absent, id equals R.id.tvMore02 when control
    // leaves the block.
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

      id = R.id.tvCollectMore;
      AppCompatTextView tvCollectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMore == null) {
        break missingId;
      }

      id = R.id.tvMore02;
      AppCompatTextView tvMore02 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore02 == null) {
        break missingId;
      }

      id = R.id.tvMore03;
      AppCompatTextView tvMore03 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore03 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the root to be a
      // LinearLayoutCompat.
      return new FragmentSleepMusicEntranceBinding((LinearLayoutCompat) rootView, recyclerView01,
          recyclerView02, recyclerView03, tvCollectMore, tvMore02, tvMore03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

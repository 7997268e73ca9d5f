/*
 * Holds the LinearLayoutCompat root of layout_mine_my_data_v2 and its four required child views as
 * final fields. Both inflate overloads end in bind, which looks each child up by ID and fails on
 * the first one absent. Only when every lookup succeeds does it call the private constructor, so a
 * finished instance holds no null view.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineMyDataV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llMyData;

  @NonNull
  public final LinearLayoutCompat llMyDataContent;

  @NonNull
  public final LinearLayoutCompat llMyRank;

  @NonNull
  public final TextView myDataTv;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private LayoutMineMyDataV2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llMyData, @NonNull LinearLayoutCompat llMyDataContent,
      @NonNull LinearLayoutCompat llMyRank, @NonNull TextView myDataTv) {
    this.rootView = rootView;
    this.llMyData = llMyData;
    this.llMyDataContent = llMyDataContent;
    this.llMyRank = llMyRank;
    this.myDataTv = myDataTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineMyDataV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMyDataV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // is left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_my_data_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMyDataV2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path, and id still holds the ID being tried.
    // If ll_my_data is found but ll_myDataContent is not, the exception names ll_myDataContent.
    missingId: {
      id = R.id.ll_my_data;
      LinearLayoutCompat llMyData = ViewBindings.findChildViewById(rootView, id);
      if (llMyData == null) {
        break missingId;
      }

      id = R.id.ll_myDataContent;
      LinearLayoutCompat llMyDataContent = ViewBindings.findChildViewById(rootView, id);
      if (llMyDataContent == null) {
        break missingId;
      }

      id = R.id.ll_my_rank;
      LinearLayoutCompat llMyRank = ViewBindings.findChildViewById(rootView, id);
      if (llMyRank == null) {
        break missingId;
      }

      id = R.id.my_data_tv;
      TextView myDataTv = ViewBindings.findChildViewById(rootView, id);
      if (myDataTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayoutCompat, so bind only
      // accepts roots of that type.
      return new LayoutMineMyDataV2Binding((LinearLayoutCompat) rootView, llMyData, llMyDataContent,
          llMyRank, myDataTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

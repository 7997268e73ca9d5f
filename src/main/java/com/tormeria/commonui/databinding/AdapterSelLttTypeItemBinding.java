package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.R;

/** View binding of R.layout.adapter_sel_ltt_type_item: its root and the views it looks up by id. */
public final class AdapterSelLttTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelTitle;

  @NonNull
  public final RecyclerView rvLanguage;

  private AdapterSelLttTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelTitle, @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.tvSelTitle = tvSelTitle;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelLttTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelLttTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sel_ltt_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelLttTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sel_title;
      TextView tvSelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTitle == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      return new AdapterSelLttTypeItemBinding((LinearLayout) rootView, tvSelTitle, rvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

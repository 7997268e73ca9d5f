package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of R.layout.item_recommend_horizontal: its root and the views it looks up by id. */
public final class ItemRecommendHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvJoinNum;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvShare;

  private ItemRecommendHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView tvName, @NonNull TextView tvKcal, @NonNull TextView tvJoinNum, @NonNull TextView tvPraise, @NonNull TextView tvComment, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvName = tvName;
    this.tvKcal = tvKcal;
    this.tvJoinNum = tvJoinNum;
    this.tvPraise = tvPraise;
    this.tvComment = tvComment;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_kcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_join_num;
      TextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new ItemRecommendHorizontalBinding((LinearLayout) rootView, imageView, tvName, tvKcal, tvJoinNum, tvPraise, tvComment, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the logo image and five text views of the item_points_mall layout,
 * rooted in a LinearLayoutCompat. The inflate overloads build the tree and pass its root to bind.
 * bind checks six child ids in sequence and either returns a holder with all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class ItemPointsMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * The five text fields are all AppCompatTextView. A view of an unrelated class at one of those
   * ids fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvOldAmount;

  @NonNull
  public final AppCompatTextView tvPayAmount;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPointsMallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvOldAmount, @NonNull AppCompatTextView tvPayAmount,
      @NonNull AppCompatTextView tvSymbol, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvExchange = tvExchange;
    this.tvOldAmount = tvOldAmount;
    this.tvPayAmount = tvPayAmount;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, any parent just supplies layout params. With true, the parent
    // must be non-null, since the next step adds root to it.
    View root = inflater.inflate(R.layout.item_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsMallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks run ivLogo, tv_exchange, tv_old_amount, tv_pay_amount, tv_symbol, tv_title. If only
      // tv_symbol is absent, the first four succeed and the error names tv_symbol.
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_old_amount;
      AppCompatTextView tvOldAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOldAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      AppCompatTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all six lookups, and throws ClassCastException for a root
      // that is not a LinearLayoutCompat.
      return new ItemPointsMallBinding((LinearLayoutCompat) rootView, ivLogo, tvExchange,
          tvOldAmount, tvPayAmount, tvSymbol, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

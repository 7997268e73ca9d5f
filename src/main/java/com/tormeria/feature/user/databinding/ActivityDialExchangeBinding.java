/*
 * Gives typed, final references to the views of the dial exchange layout: a Button, an EditText, a
 * title bar and four TextViews under a ConstraintLayout root. Callers obtain an instance through
 * inflate or bind; bind resolves the seven children by ID in the same order as the fields are
 * declared and throws a NullPointerException naming the first one absent, so no instance exists
 * with a null field.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityDialExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText edExchangeCode;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvChannelContent;

  @NonNull
  public final TextView tvExchangeChannel;

  @NonNull
  public final TextView tvRuleContent;

  private ActivityDialExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull EditText edExchangeCode, @NonNull TextView exchangeTitle,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tvChannelContent,
      @NonNull TextView tvExchangeChannel, @NonNull TextView tvRuleContent) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edExchangeCode = edExchangeCode;
    this.exchangeTitle = exchangeTitle;
    this.mTopBar = mTopBar;
    this.tvChannelContent = tvChannelContent;
    this.tvExchangeChannel = tvExchangeChannel;
    this.tvRuleContent = tvRuleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller attaches getRoot() if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, never by the inflater; a true flag
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dial_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialExchangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the error
    // path; the return inside it is the only successful exit.
    missingId: {
      id = R.id.btnSure;
      // Assigning to Button casts the generic result, so a view under btnSure of an incompatible
      // type throws ClassCastException instead of the missing-view error.
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ed_exchange_code;
      EditText edExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (edExchangeCode == null) {
        break missingId;
      }

      id = R.id.exchange_title;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_channel_content;
      TextView tvChannelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelContent == null) {
        break missingId;
      }

      id = R.id.tv_exchange_channel;
      TextView tvExchangeChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeChannel == null) {
        break missingId;
      }

      // Last lookup: if only tv_rule_content is absent, six views are found first and the message
      // then names the tv_rule_content entry.
      id = R.id.tv_rule_content;
      TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContent == null) {
        break missingId;
      }

      return new ActivityDialExchangeBinding((ConstraintLayout) rootView, btnSure, edExchangeCode,
          exchangeTitle, mTopBar, tvChannelContent, tvExchangeChannel, tvRuleContent);
    }
    // Reached only after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

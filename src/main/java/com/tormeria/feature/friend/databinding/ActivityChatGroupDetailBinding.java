/*
 * Binds the views of the activity_chat_group_detail layout, a ConstraintLayout root plus twelve
 * required children, to typed non-null fields. inflate builds the tree from the layout and hands
 * it to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks each
 * child up in field order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityChatGroupDetailBinding implements ViewBinding {
  /**
   * The root is not looked up: bind casts the passed view to ConstraintLayout, so a root of
   * another class fails with ClassCastException, but only after all twelve child lookups have
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDissolveGroup;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final ConstraintLayout clDisturb;

  @NonNull
  public final ConstraintLayout clGroupName;

  @NonNull
  public final ConstraintLayout clGroupQrCode;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the framework android.widget.Switch; the element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switch01;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final TextView tvTip01;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivityChatGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDissolveGroup, @NonNull Button btnExit, @NonNull AppCompatTextView btnMore,
      @NonNull ConstraintLayout clDisturb, @NonNull ConstraintLayout clGroupName,
      @NonNull ConstraintLayout clGroupQrCode, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull Switch switch01, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvGroupName, @NonNull TextView tvTip01) {
    this.rootView = rootView;
    this.btnDissolveGroup = btnDissolveGroup;
    this.btnExit = btnExit;
    this.btnMore = btnMore;
    this.clDisturb = clDisturb;
    this.clGroupName = clGroupName;
    this.clGroupQrCode = clGroupQrCode;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.switch01 = switch01;
    this.titleBar = titleBar;
    this.tvGroupName = tvGroupName;
    this.tvTip01 = tvTip01;
  }

  /**
   * Returns the root with its ConstraintLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; with attachToParent false, a non-null
   * parent only supplies layout params to the root.
   */
  @NonNull
  public static ActivityChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than parent; the root
    // is attached by hand next, before bind, so it stays attached even if bind throws.
    View root = inflater.inflate(R.layout.activity_chat_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // As in every step, id is set before the lookup so a break leaves it naming the view that
      // failed; a view found with this id but of another class throws ClassCastException on
      // assignment instead.
      id = R.id.btnDissolveGroup;
      Button btnDissolveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDissolveGroup == null) {
        break missingId;
      }

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnMore;
      AppCompatTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.clDisturb;
      ConstraintLayout clDisturb = ViewBindings.findChildViewById(rootView, id);
      if (clDisturb == null) {
        break missingId;
      }

      id = R.id.clGroupName;
      ConstraintLayout clGroupName = ViewBindings.findChildViewById(rootView, id);
      if (clGroupName == null) {
        break missingId;
      }

      id = R.id.clGroupQrCode;
      ConstraintLayout clGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (clGroupQrCode == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch01;
      Switch switch01 = ViewBindings.findChildViewById(rootView, id);
      if (switch01 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (three ConstraintLayouts, two Buttons,
      // two AppCompatTextViews), so their order must follow the constructor's parameters or fields
      // get the wrong views.
      return new ActivityChatGroupDetailBinding((ConstraintLayout) rootView, btnDissolveGroup,
          btnExit, btnMore, clDisturb, clGroupName, clGroupQrCode, imageView, recyclerView, switch01,
          titleBar, tvGroupName, tvTip01);
    }
    // Only reached by a break. For example, if titleBar is absent, id holds R.id.titleBar and the
    // message ends with its full resource name, while any later missing view such as tvTip01 goes
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

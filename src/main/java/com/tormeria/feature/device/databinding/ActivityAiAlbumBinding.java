/*
 * Binds the activity_ai_album layout to typed fields. inflate turns the layout into a view tree,
 * then bind looks up eleven child views by id and hands them, with the root, to the private
 * constructor. The one-argument inflate delegates to the three-argument form with no parent, and
 * every path ends in bind. A returned binding therefore always has every field filled; if any
 * required view is absent, bind throws instead of returning a partial object.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityAiAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aiAlbumCreate;

  @NonNull
  public final AppCompatTextView aiAlbumDel;

  @NonNull
  public final AppCompatTextView aiAlbumMaxSize;

  @NonNull
  public final ConstraintLayout aiAlbumOperate;

  @NonNull
  public final RecyclerView aiAlbumRv;

  @NonNull
  public final AppCompatImageView aiHistoryEmptyIv;

  @NonNull
  public final ConstraintLayout aiHistoryNotEmpty;

  @NonNull
  public final MyTitleBar aiTitleBar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout checkBoxLayout;

  @NonNull
  public final AppCompatTextView checkBoxTv;

  private ActivityAiAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aiAlbumCreate, @NonNull AppCompatTextView aiAlbumDel,
      @NonNull AppCompatTextView aiAlbumMaxSize, @NonNull ConstraintLayout aiAlbumOperate,
      @NonNull RecyclerView aiAlbumRv, @NonNull AppCompatImageView aiHistoryEmptyIv,
      @NonNull ConstraintLayout aiHistoryNotEmpty, @NonNull MyTitleBar aiTitleBar,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout checkBoxLayout,
      @NonNull AppCompatTextView checkBoxTv) {
    this.rootView = rootView;
    this.aiAlbumCreate = aiAlbumCreate;
    this.aiAlbumDel = aiAlbumDel;
    this.aiAlbumMaxSize = aiAlbumMaxSize;
    this.aiAlbumOperate = aiAlbumOperate;
    this.aiAlbumRv = aiAlbumRv;
    this.aiHistoryEmptyIv = aiHistoryEmptyIv;
    this.aiHistoryNotEmpty = aiHistoryNotEmpty;
    this.aiTitleBar = aiTitleBar;
    this.checkBox = checkBox;
    this.checkBoxLayout = checkBoxLayout;
    this.checkBoxTv = checkBoxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but passes parent so the root gets layout params from it. Attaching
    // is done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ai_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached, so a missing view fails the same
    // way in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityAiAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the one reported is the
      // earliest. For example, with ai_album_create present and ai_album_del absent, the block
      // exits at the second check with id = R.id.ai_album_del.
      id = R.id.ai_album_create;
      AppCompatTextView aiAlbumCreate = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumCreate == null) {
        break missingId;
      }

      id = R.id.ai_album_del;
      AppCompatTextView aiAlbumDel = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumDel == null) {
        break missingId;
      }

      id = R.id.ai_album_max_size;
      AppCompatTextView aiAlbumMaxSize = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumMaxSize == null) {
        break missingId;
      }

      id = R.id.ai_album_operate;
      ConstraintLayout aiAlbumOperate = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumOperate == null) {
        break missingId;
      }

      id = R.id.ai_album_rv;
      RecyclerView aiAlbumRv = ViewBindings.findChildViewById(rootView, id);
      if (aiAlbumRv == null) {
        break missingId;
      }

      id = R.id.ai_history_empty_iv;
      AppCompatImageView aiHistoryEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryEmptyIv == null) {
        break missingId;
      }

      id = R.id.ai_history_not_empty;
      ConstraintLayout aiHistoryNotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aiHistoryNotEmpty == null) {
        break missingId;
      }

      id = R.id.ai_title_bar;
      MyTitleBar aiTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (aiTitleBar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox_layout;
      ConstraintLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.checkBox_tv;
      AppCompatTextView checkBoxTv = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and would throw ClassCastException otherwise.
      return new ActivityAiAlbumBinding((ConstraintLayout) rootView, aiAlbumCreate, aiAlbumDel,
          aiAlbumMaxSize, aiAlbumOperate, aiAlbumRv, aiHistoryEmptyIv, aiHistoryNotEmpty,
          aiTitleBar, checkBox, checkBoxLayout, checkBoxTv);
    }
    // Turns the numeric id left from the failed lookup into its resource name, so the message
    // names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

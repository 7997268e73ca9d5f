/*
 * Collects typed references to the views of the activity_headlines_share layout, which has a
 * LinearLayoutCompat root. Both inflate overloads build the tree and hand its root to bind. bind
 * looks up fifteen required children by id in a fixed order and passes them to the private
 * constructor. The first child not found ends binding with a NullPointerException naming its id,
 * so a returned instance has no null fields.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headline.R;

public final class ActivityHeadlinesShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayoutCompat, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivShareLogo;

  @NonNull
  public final AppCompatImageView ivShareQr;

  /**
   * Typed as ImageFilterView, so the lookup in bind assigns the found child to that type.
   */
  @NonNull
  public final ImageFilterView ivUser;

  @NonNull
  public final ConstraintLayout llLogo;

  @NonNull
  public final CardView shareLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTheme;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * Private, so instances only exist once bind has found every one of the fifteen children; the
   * constructor just stores them.
   */
  private ActivityHeadlinesShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divideLine, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivShareLogo, @NonNull AppCompatImageView ivShareQr,
      @NonNull ImageFilterView ivUser, @NonNull ConstraintLayout llLogo,
      @NonNull CardView shareLayout, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTheme,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivBg = ivBg;
    this.ivShareLogo = ivShareLogo;
    this.ivShareQr = ivShareQr;
    this.ivUser = ivUser;
    this.llLogo = llLogo;
    this.shareLayout = shareLayout;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  /**
   * Hands back the same LinearLayoutCompat that bind was given.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadlinesShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadlinesShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root is returned; if attachToParent is
    // true, the next line adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_headlines_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first failure. For example, if tv_author and
   * tv_time were both absent, only tv_author's name is reported, since it is checked first.
   */
  @NonNull
  public static ActivityHeadlinesShareBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // Labeled block that lets every failed lookup leave through a single break, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // Ids with the same name resolve to the same R.id constant, so this id matches the one used
      // in the play layout; because the search is limited to children of rootView, it only finds
      // the view in this layout.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      AppCompatImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.iv_share_qr;
      AppCompatImageView ivShareQr = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQr == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageFilterView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      ConstraintLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      CardView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      AppCompatTextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast assumes the layout's top element
      // is a LinearLayoutCompat.
      return new ActivityHeadlinesShareBinding((LinearLayoutCompat) rootView, divideLine, ivBg,
          ivShareLogo, ivShareQr, ivUser, llLogo, shareLayout, titleBar, tvAppName, tvAuthor,
          tvContent, tvTheme, tvTime, tvTitle, tvUser);
    }
    // Turns the numeric id of the missing view into its resource name for the message; an id
    // unknown to the resources would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

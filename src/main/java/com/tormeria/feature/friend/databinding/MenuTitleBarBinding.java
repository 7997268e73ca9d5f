/*
 * Binds a menu title bar: a RelativeLayout root holding return and right ImageButtons and a title
 * TextView. inflate hands the inflated root to bind, which finds return_btn, right_btn and title
 * in that order and throws naming the first absent id. The root is exposed twice, through getRoot
 * and as menuTitleBar.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class MenuTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root here, since findChildViewById searches
   * only below the root.
   */
  @NonNull
  public final RelativeLayout menuTitleBar;

  @NonNull
  public final ImageButton returnBtn;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final TextView title;

  private MenuTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menuTitleBar, @NonNull ImageButton returnBtn,
      @NonNull ImageButton rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.menuTitleBar = menuTitleBar;
    this.returnBtn = returnBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that parent supplies layout params; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.menu_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails at once
      // with ClassCastException instead of reaching the missing-view path.
      RelativeLayout menuTitleBar = (RelativeLayout) rootView;

      id = R.id.return_btn;
      ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MenuTitleBarBinding((RelativeLayout) rootView, menuTitleBar, returnBtn, rightBtn,
          title);
    }
    // Reached only through a break, so id has already been set to the missing view's id, for
    // example R.id.right_btn when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

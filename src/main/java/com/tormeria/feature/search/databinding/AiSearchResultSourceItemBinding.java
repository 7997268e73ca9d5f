/*
 * Binds the ai_search_result_source_item layout, a LinearLayout root with three text views, to
 * typed fields. inflate creates the root and calls bind, which looks up the three text views by id
 * and throws, naming the first missing one. The root also serves as llAiSearchWebSource, so that
 * field and getRoot return the same view.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class AiSearchResultSourceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAiSearchWebSource;

  @NonNull
  public final AppCompatTextView tvAiSearchSourceItemNum;

  @NonNull
  public final AppCompatTextView tvSourceContent;

  @NonNull
  public final AppCompatTextView tvSourceTitle;

  /**
   * Called only from bind, with rootView and llAiSearchWebSource being the same instance.
   */
  private AiSearchResultSourceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAiSearchWebSource,
      @NonNull AppCompatTextView tvAiSearchSourceItemNum,
      @NonNull AppCompatTextView tvSourceContent, @NonNull AppCompatTextView tvSourceTitle) {
    this.rootView = rootView;
    this.llAiSearchWebSource = llAiSearchWebSource;
    this.tvAiSearchSourceItemNum = tvAiSearchSourceItemNum;
    this.tvSourceContent = tvSourceContent;
    this.tvSourceTitle = tvSourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSearchResultSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSearchResultSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; addView runs only when attachToParent is true, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_search_result_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSearchResultSourceItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // A cast, not a search, so it cannot trigger the missing-view path; a root that is not a
      // LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout llAiSearchWebSource = (LinearLayout) rootView;

      // id is set before each lookup, so a break reports the one that failed.
      id = R.id.tv_ai_search_source_item_num;
      AppCompatTextView tvAiSearchSourceItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchSourceItemNum == null) {
        break missingId;
      }

      id = R.id.tv_source_content;
      AppCompatTextView tvSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceContent == null) {
        break missingId;
      }

      id = R.id.tv_source_title;
      AppCompatTextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      return new AiSearchResultSourceItemBinding((LinearLayout) rootView, llAiSearchWebSource,
          tvAiSearchSourceItemNum, tvSourceContent, tvSourceTitle);
    }
    // The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout R.layout.plans_activity_create to twenty-six typed child views, ranging from
 * EditText fields and a Spinner to LinearLayout rows and TextViews, plus its LinearLayout root.
 * inflate builds the layout and passes the root to bind, and bind may also be handed a root that
 * was inflated elsewhere. bind looks up every child by id in alphabetical order of the field names
 * and throws NullPointerException naming the first id it cannot find. A returned instance
 * therefore has all twenty-six fields set. The root itself is kept privately and returned by
 * getRoot.
 */
package com.tormeria.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.plans.R;

public final class PlansActivityCreateBinding implements ViewBinding {
  /**
   * The LinearLayout root, reachable only through getRoot; no public field aliases it.
   */
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so only TextView methods such as setText and setOnClickListener are
   * available without a cast, whatever TextView subclass the layout declares.
   */
  public final TextView btnCreate;

  /**
   * etPrompt and etTitle are typed as EditText, so callers can read and edit their current text
   * through getText without casting.
   */
  public final EditText etPrompt;

  public final EditText etTitle;

  public final ImageView ivBack;

  public final ImageView ivTimeDropdown;

  /**
   * Found through the id plans_header; the field name differs from the id spelling.
   */
  public final LinearLayout plansHeader;

  public final LinearLayout rowCategory;

  public final LinearLayout rowCategorySection;

  public final LinearLayout rowCity;

  public final LinearLayout rowCitySection;

  public final LinearLayout rowFrequency;

  public final LinearLayout rowPromptSection;

  public final LinearLayout rowTime;

  /**
   * Typed as NestedScrollView, so scrolling calls such as smoothScrollTo need no cast.
   */
  public final NestedScrollView scrollContent;

  /**
   * Typed as Spinner, so adapter and selection calls need no cast.
   */
  public final Spinner spTemplate;

  public final LinearLayout timeValueArea;

  public final TextView tvCategory;

  public final TextView tvCity;

  public final TextView tvCityError;

  public final TextView tvFrequency;

  public final TextView tvPageTitle;

  public final TextView tvPromptError;

  public final TextView tvPromptLabel;

  public final TextView tvTemplateSummary;

  public final TextView tvTime;

  public final TextView tvTitleError;

  /**
   * Private, so bind is the only way to get an instance; it stores each view as given and does no
   * checks of its own.
   */
  private PlansActivityCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate,
      @NonNull EditText etPrompt, @NonNull EditText etTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivTimeDropdown, @NonNull LinearLayout plansHeader,
      @NonNull LinearLayout rowCategory, @NonNull LinearLayout rowCategorySection,
      @NonNull LinearLayout rowCity, @NonNull LinearLayout rowCitySection,
      @NonNull LinearLayout rowFrequency, @NonNull LinearLayout rowPromptSection,
      @NonNull LinearLayout rowTime, @NonNull NestedScrollView scrollContent,
      @NonNull Spinner spTemplate, @NonNull LinearLayout timeValueArea,
      @NonNull TextView tvCategory, @NonNull TextView tvCity, @NonNull TextView tvCityError,
      @NonNull TextView tvFrequency, @NonNull TextView tvPageTitle,
      @NonNull TextView tvPromptError, @NonNull TextView tvPromptLabel,
      @NonNull TextView tvTemplateSummary, @NonNull TextView tvTime,
      @NonNull TextView tvTitleError) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etPrompt = etPrompt;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivTimeDropdown = ivTimeDropdown;
    this.plansHeader = plansHeader;
    this.rowCategory = rowCategory;
    this.rowCategorySection = rowCategorySection;
    this.rowCity = rowCity;
    this.rowCitySection = rowCitySection;
    this.rowFrequency = rowFrequency;
    this.rowPromptSection = rowPromptSection;
    this.rowTime = rowTime;
    this.scrollContent = scrollContent;
    this.spTemplate = spTemplate;
    this.timeValueArea = timeValueArea;
    this.tvCategory = tvCategory;
    this.tvCity = tvCity;
    this.tvCityError = tvCityError;
    this.tvFrequency = tvFrequency;
    this.tvPageTitle = tvPageTitle;
    this.tvPromptError = tvPromptError;
    this.tvPromptLabel = tvPromptLabel;
    this.tvTemplateSummary = tvTemplateSummary;
    this.tvTime = tvTime;
    this.tvTitleError = tvTitleError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to place the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind expects; passing
    // parent still lets that root get layout parameters for the container.
    View root = inflater.inflate(R.layout.plans_activity_create, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the twenty-six ids below is required; the layout cannot omit any of them without
   * bind throwing.
   */
  @NonNull
  public static PlansActivityCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id in id, so on a null result the break leaves id pointing at
    // the failed view for the message after the block.
    missingId: {
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      // If the view with this id is not an EditText, the assignment throws ClassCastException
      // instead of breaking out; only an absent id leads to the NullPointerException below.
      EditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTimeDropdown;
      ImageView ivTimeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeDropdown == null) {
        break missingId;
      }

      // The one snake_case id in this layout; it maps to the camelCase field plansHeader.
      id = R.id.plans_header;
      LinearLayout plansHeader = ViewBindings.findChildViewById(rootView, id);
      if (plansHeader == null) {
        break missingId;
      }

      id = R.id.rowCategory;
      LinearLayout rowCategory = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory == null) {
        break missingId;
      }

      id = R.id.rowCategorySection;
      LinearLayout rowCategorySection = ViewBindings.findChildViewById(rootView, id);
      if (rowCategorySection == null) {
        break missingId;
      }

      id = R.id.rowCity;
      LinearLayout rowCity = ViewBindings.findChildViewById(rootView, id);
      if (rowCity == null) {
        break missingId;
      }

      id = R.id.rowCitySection;
      LinearLayout rowCitySection = ViewBindings.findChildViewById(rootView, id);
      if (rowCitySection == null) {
        break missingId;
      }

      id = R.id.rowFrequency;
      LinearLayout rowFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rowFrequency == null) {
        break missingId;
      }

      id = R.id.rowPromptSection;
      LinearLayout rowPromptSection = ViewBindings.findChildViewById(rootView, id);
      if (rowPromptSection == null) {
        break missingId;
      }

      id = R.id.rowTime;
      LinearLayout rowTime = ViewBindings.findChildViewById(rootView, id);
      if (rowTime == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // Found like any other child; being a scroll container does not change the lookup, so views
      // inside it are searched for the same way.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.spTemplate;
      Spinner spTemplate = ViewBindings.findChildViewById(rootView, id);
      if (spTemplate == null) {
        break missingId;
      }

      id = R.id.timeValueArea;
      LinearLayout timeValueArea = ViewBindings.findChildViewById(rootView, id);
      if (timeValueArea == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityError;
      TextView tvCityError = ViewBindings.findChildViewById(rootView, id);
      if (tvCityError == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvPromptError;
      TextView tvPromptError = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptError == null) {
        break missingId;
      }

      id = R.id.tvPromptLabel;
      TextView tvPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptLabel == null) {
        break missingId;
      }

      id = R.id.tvTemplateSummary;
      TextView tvTemplateSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateSummary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleError;
      TextView tvTitleError = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleError == null) {
        break missingId;
      }

      // Reachable only once all twenty-six lookups succeeded; the root is cast to LinearLayout
      // only here, so a wrong root type surfaces as ClassCastException after every child was
      // found.
      return new PlansActivityCreateBinding((LinearLayout) rootView, btnCreate, etPrompt, etTitle,
          ivBack, ivTimeDropdown, plansHeader, rowCategory, rowCategorySection, rowCity,
          rowCitySection, rowFrequency, rowPromptSection, rowTime, scrollContent, spTemplate,
          timeValueArea, tvCategory, tvCity, tvCityError, tvFrequency, tvPageTitle, tvPromptError,
          tvPromptLabel, tvTemplateSummary, tvTime, tvTitleError);
    }
    // Example: with tvCity and tvTime both absent, the tvCity lookup runs first and breaks, so the
    // message names tvCity's id and tvTime is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, in the package:type/entry
    // form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

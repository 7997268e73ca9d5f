/*
 * Binds the views of the fragment_ai_search_home layout to typed, final fields, so callers can
 * reach them without their own findViewById calls. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each required view by ID in a fixed order and then passes
 * all of them to the private constructor. It fails fast: the first ID with no matching descendant
 * ends the lookup and raises a NullPointerException naming that ID, so no instance is built unless
 * every field has a view. Beyond these references the instance holds no state, and getRoot returns
 * the root LinearLayout.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.search.view.CustomSmartRefreshLayout;
import com.tormeria.howear.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from; a newly inflated tree needs a new binding.
 */
public final class FragmentAiSearchHomeBinding implements ViewBinding {
   /**
    * Root of the bound tree, kept private and exposed only through getRoot; bind casts the passed
    * view to LinearLayout, so a root of any other class makes bind throw ClassCastException.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ScrollView aiSearchScroll;

   @NonNull
   public final AppCompatTextView etAiSearch;

   @NonNull
   public final AppCompatEditText etAiSearchBottom;

   @NonNull
   public final AppCompatImageView ivClearText;

   /**
    * First of three parallel sets of hot-info views: the image, source, time and title fields with
    * no suffix, with Two and with Three are twelve separate lookups, and bind requires each one.
    */
   @NonNull
   public final ShapeableImageView ivHotInfoImg;

   @NonNull
   public final ShapeableImageView ivHotInfoImgThree;

   @NonNull
   public final ShapeableImageView ivHotInfoImgTwo;

   @NonNull
   public final LinearLayout llAiSearchAllTools;

   @NonNull
   public final LinearLayout llAiSearchBox1;

   @NonNull
   public final LinearLayout llAiSearchBox2;

   @NonNull
   public final LinearLayout llAiSearchDialogue;

   /**
    * Same object as rootView: bind does not search for it but casts the root view itself, so this
    * field and getRoot return one instance.
    */
   @NonNull
   public final LinearLayout llAiSearchHome;

   @NonNull
   public final LinearLayout llAiSearchInformation;

   @NonNull
   public final LinearLayout llAiSearchNewList;

   @NonNull
   public final LinearLayout llAiSearchNewOne;

   @NonNull
   public final LinearLayout llAiSearchNewThree;

   @NonNull
   public final LinearLayout llAiSearchNewTwo;

   @NonNull
   public final LinearLayout llAiSearchPaint;

   @NonNull
   public final LinearLayout llAiSearchPpt;

   @NonNull
   public final LinearLayout llAiSearchTool;

   @NonNull
   public final LinearLayout llAiSearchWelcomeText;

   @NonNull
   public final LinearLayout llAiSearchWrite;

   @NonNull
   public final LinearLayout llBlock;

   @NonNull
   public final LinearLayout llBlock2;

   @NonNull
   public final LinearLayout llContent1;

   /**
    * Declared as AppCompatTextView rather than a layout, so the layout must hold a text view under
    * ll_search_history, and callers get text-view methods without a cast.
    */
   @NonNull
   public final AppCompatTextView llSearchHistory;

   @NonNull
   public final LinearLayout llTextAiSearch;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Typed as the app's CustomSmartRefreshLayout, so the view under smartrefresh_ll must be that
    * class or a subclass, or bind throws ClassCastException.
    */
   @NonNull
   public final CustomSmartRefreshLayout smartrefreshLl;

   @NonNull
   public final AppCompatTextView tvAiSearchBack;

   @NonNull
   public final AppCompatTextView tvAiSearchHomeRecord;

   @NonNull
   public final AppCompatTextView tvAiSearchRecord2;

   @NonNull
   public final AppCompatTextView tvHotInfoSource;

   @NonNull
   public final AppCompatTextView tvHotInfoSourceThree;

   @NonNull
   public final AppCompatTextView tvHotInfoSourceTwo;

   @NonNull
   public final AppCompatTextView tvHotInfoTime;

   @NonNull
   public final AppCompatTextView tvHotInfoTimeThree;

   @NonNull
   public final AppCompatTextView tvHotInfoTimeTwo;

   @NonNull
   public final AppCompatTextView tvHotInfoTitle;

   @NonNull
   public final AppCompatTextView tvHotInfoTitleThree;

   @NonNull
   public final AppCompatTextView tvHotInfoTitleTwo;

   /**
    * Held as a plain View, so the layout may use any view class under view_block.
    */
   @NonNull
   public final View viewBlock;

   /**
    * Private, so the only way to get an instance is bind, which passes only views it has already
    * null-checked. Several parameters share a type, so arguments passed in the wrong order would
    * still compile; the call in bind must keep this parameter order.
    */
   private FragmentAiSearchHomeBinding(@NonNull LinearLayout rootView, @NonNull ScrollView aiSearchScroll,
           @NonNull AppCompatTextView etAiSearch, @NonNull AppCompatEditText etAiSearchBottom,
           @NonNull AppCompatImageView ivClearText, @NonNull ShapeableImageView ivHotInfoImg,
           @NonNull ShapeableImageView ivHotInfoImgThree, @NonNull ShapeableImageView ivHotInfoImgTwo,
           @NonNull LinearLayout llAiSearchAllTools, @NonNull LinearLayout llAiSearchBox1,
           @NonNull LinearLayout llAiSearchBox2, @NonNull LinearLayout llAiSearchDialogue,
           @NonNull LinearLayout llAiSearchHome, @NonNull LinearLayout llAiSearchInformation,
           @NonNull LinearLayout llAiSearchNewList, @NonNull LinearLayout llAiSearchNewOne,
           @NonNull LinearLayout llAiSearchNewThree, @NonNull LinearLayout llAiSearchNewTwo,
           @NonNull LinearLayout llAiSearchPaint, @NonNull LinearLayout llAiSearchPpt,
           @NonNull LinearLayout llAiSearchTool, @NonNull LinearLayout llAiSearchWelcomeText,
           @NonNull LinearLayout llAiSearchWrite, @NonNull LinearLayout llBlock,
           @NonNull LinearLayout llBlock2, @NonNull LinearLayout llContent1,
           @NonNull AppCompatTextView llSearchHistory, @NonNull LinearLayout llTextAiSearch,
           @NonNull RecyclerView recyclerView, @NonNull CustomSmartRefreshLayout smartrefreshLl,
           @NonNull AppCompatTextView tvAiSearchBack, @NonNull AppCompatTextView tvAiSearchHomeRecord,
           @NonNull AppCompatTextView tvAiSearchRecord2, @NonNull AppCompatTextView tvHotInfoSource,
           @NonNull AppCompatTextView tvHotInfoSourceThree, @NonNull AppCompatTextView tvHotInfoSourceTwo,
           @NonNull AppCompatTextView tvHotInfoTime, @NonNull AppCompatTextView tvHotInfoTimeThree,
           @NonNull AppCompatTextView tvHotInfoTimeTwo, @NonNull AppCompatTextView tvHotInfoTitle,
           @NonNull AppCompatTextView tvHotInfoTitleThree, @NonNull AppCompatTextView tvHotInfoTitleTwo,
           @NonNull View viewBlock) {
      this.rootView = rootView;
      this.aiSearchScroll = aiSearchScroll;
      this.etAiSearch = etAiSearch;
      this.etAiSearchBottom = etAiSearchBottom;
      this.ivClearText = ivClearText;
      this.ivHotInfoImg = ivHotInfoImg;
      this.ivHotInfoImgThree = ivHotInfoImgThree;
      this.ivHotInfoImgTwo = ivHotInfoImgTwo;
      this.llAiSearchAllTools = llAiSearchAllTools;
      this.llAiSearchBox1 = llAiSearchBox1;
      this.llAiSearchBox2 = llAiSearchBox2;
      this.llAiSearchDialogue = llAiSearchDialogue;
      this.llAiSearchHome = llAiSearchHome;
      this.llAiSearchInformation = llAiSearchInformation;
      this.llAiSearchNewList = llAiSearchNewList;
      this.llAiSearchNewOne = llAiSearchNewOne;
      this.llAiSearchNewThree = llAiSearchNewThree;
      this.llAiSearchNewTwo = llAiSearchNewTwo;
      this.llAiSearchPaint = llAiSearchPaint;
      this.llAiSearchPpt = llAiSearchPpt;
      this.llAiSearchTool = llAiSearchTool;
      this.llAiSearchWelcomeText = llAiSearchWelcomeText;
      this.llAiSearchWrite = llAiSearchWrite;
      this.llBlock = llBlock;
      this.llBlock2 = llBlock2;
      this.llContent1 = llContent1;
      this.llSearchHistory = llSearchHistory;
      this.llTextAiSearch = llTextAiSearch;
      this.recyclerView = recyclerView;
      this.smartrefreshLl = smartrefreshLl;
      this.tvAiSearchBack = tvAiSearchBack;
      this.tvAiSearchHomeRecord = tvAiSearchHomeRecord;
      this.tvAiSearchRecord2 = tvAiSearchRecord2;
      this.tvHotInfoSource = tvHotInfoSource;
      this.tvHotInfoSourceThree = tvHotInfoSourceThree;
      this.tvHotInfoSourceTwo = tvHotInfoSourceTwo;
      this.tvHotInfoTime = tvHotInfoTime;
      this.tvHotInfoTimeThree = tvHotInfoTimeThree;
      this.tvHotInfoTimeTwo = tvHotInfoTimeTwo;
      this.tvHotInfoTitle = tvHotInfoTitle;
      this.tvHotInfoTitleThree = tvHotInfoTitleThree;
      this.tvHotInfoTitleTwo = tvHotInfoTitleTwo;
      this.viewBlock = viewBlock;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentAiSearchHomeBinding inflate(@NonNull final LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container; it gives the
      // same result as calling the three-argument form with null and false.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentAiSearchHomeBinding inflate(@NonNull final LayoutInflater inflater,
          @Nullable final ViewGroup parent, final boolean attachToParent) {
      // Always passes false to the inflater, so inflation never attaches the root itself; parent
      // only supplies layout params here, and attaching is left to the addView call below.
      View root = inflater.inflate(R.layout.fragment_ai_search_home, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException. The root is added before bind runs, so if a child ID is missing, the
      // exception comes after the root is already in parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentAiSearchHomeBinding bind(@NonNull final View rootView) {
      // Set before each lookup and left unchanged by a break, so after the block it still holds
      // the ID of the view that was not found.
      int id;
      // Labeled block: each failed lookup breaks to the code after the block, and a full set of
      // lookups returns from inside it, so the lines after the block run only on failure.
      missingId: {
         id = R.id.ai_search_scroll;
         // findChildViewById searches only the root's descendants and returns null when none has
         // the ID. The generic result is checked against ScrollView at this assignment, so a view
         // of another class under this ID throws ClassCastException instead of breaking.
         ScrollView aiSearchScroll = ViewBindings.findChildViewById(rootView, id);
         if (aiSearchScroll == null) {
            break missingId;
         }

         id = R.id.et_ai_search;
         AppCompatTextView etAiSearch = ViewBindings.findChildViewById(rootView, id);
         if (etAiSearch == null) {
            break missingId;
         }

         id = R.id.et_ai_search_bottom;
         AppCompatEditText etAiSearchBottom = ViewBindings.findChildViewById(rootView, id);
         if (etAiSearchBottom == null) {
            break missingId;
         }

         id = R.id.iv_clear_text;
         AppCompatImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
         if (ivClearText == null) {
            break missingId;
         }

         id = R.id.iv_hot_info_img;
         ShapeableImageView ivHotInfoImg = ViewBindings.findChildViewById(rootView, id);
         if (ivHotInfoImg == null) {
            break missingId;
         }

         id = R.id.iv_hot_info_img_three;
         ShapeableImageView ivHotInfoImgThree = ViewBindings.findChildViewById(rootView, id);
         if (ivHotInfoImgThree == null) {
            break missingId;
         }

         id = R.id.iv_hot_info_img_two;
         ShapeableImageView ivHotInfoImgTwo = ViewBindings.findChildViewById(rootView, id);
         if (ivHotInfoImgTwo == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_all_tools;
         LinearLayout llAiSearchAllTools = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchAllTools == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_box_1;
         LinearLayout llAiSearchBox1 = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchBox1 == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_box_2;
         LinearLayout llAiSearchBox2 = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchBox2 == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_dialogue;
         LinearLayout llAiSearchDialogue = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchDialogue == null) {
            break missingId;
         }

         // The root is not searched for, since findChildViewById looks only below it. It is cast
         // to LinearLayout and reused here, which is why no null check follows.
         LinearLayout llAiSearchHome = (LinearLayout) rootView;

         // Lookups run in this fixed order, and only the first failure is reported: if both
         // ll_ai_search_information and recyclerView were missing, the break here leaves id at
         // ll_ai_search_information, and recyclerView is never checked.
         id = R.id.ll_ai_search_information;
         LinearLayout llAiSearchInformation = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchInformation == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_new_list;
         LinearLayout llAiSearchNewList = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchNewList == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_new_one;
         LinearLayout llAiSearchNewOne = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchNewOne == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_new_three;
         LinearLayout llAiSearchNewThree = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchNewThree == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_new_two;
         LinearLayout llAiSearchNewTwo = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchNewTwo == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_paint;
         LinearLayout llAiSearchPaint = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchPaint == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_ppt;
         LinearLayout llAiSearchPpt = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchPpt == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_tool;
         LinearLayout llAiSearchTool = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchTool == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_welcome_text;
         LinearLayout llAiSearchWelcomeText = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchWelcomeText == null) {
            break missingId;
         }

         id = R.id.ll_ai_search_write;
         LinearLayout llAiSearchWrite = ViewBindings.findChildViewById(rootView, id);
         if (llAiSearchWrite == null) {
            break missingId;
         }

         id = R.id.ll_block;
         LinearLayout llBlock = ViewBindings.findChildViewById(rootView, id);
         if (llBlock == null) {
            break missingId;
         }

         id = R.id.ll_block_2;
         LinearLayout llBlock2 = ViewBindings.findChildViewById(rootView, id);
         if (llBlock2 == null) {
            break missingId;
         }

         id = R.id.ll_content_1;
         LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
         if (llContent1 == null) {
            break missingId;
         }

         id = R.id.ll_search_history;
         AppCompatTextView llSearchHistory = ViewBindings.findChildViewById(rootView, id);
         if (llSearchHistory == null) {
            break missingId;
         }

         id = R.id.ll_text_ai_search;
         LinearLayout llTextAiSearch = ViewBindings.findChildViewById(rootView, id);
         if (llTextAiSearch == null) {
            break missingId;
         }

         id = R.id.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }

         id = R.id.smartrefresh_ll;
         CustomSmartRefreshLayout smartrefreshLl = ViewBindings.findChildViewById(rootView, id);
         if (smartrefreshLl == null) {
            break missingId;
         }

         id = R.id.tv_ai_search_back;
         AppCompatTextView tvAiSearchBack = ViewBindings.findChildViewById(rootView, id);
         if (tvAiSearchBack == null) {
            break missingId;
         }

         id = R.id.tv_ai_search_home_record;
         AppCompatTextView tvAiSearchHomeRecord = ViewBindings.findChildViewById(rootView, id);
         if (tvAiSearchHomeRecord == null) {
            break missingId;
         }

         id = R.id.tv_ai_search_record_2;
         AppCompatTextView tvAiSearchRecord2 = ViewBindings.findChildViewById(rootView, id);
         if (tvAiSearchRecord2 == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_source;
         AppCompatTextView tvHotInfoSource = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoSource == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_source_three;
         AppCompatTextView tvHotInfoSourceThree = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoSourceThree == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_source_two;
         AppCompatTextView tvHotInfoSourceTwo = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoSourceTwo == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_time;
         AppCompatTextView tvHotInfoTime = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoTime == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_time_three;
         AppCompatTextView tvHotInfoTimeThree = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoTimeThree == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_time_two;
         AppCompatTextView tvHotInfoTimeTwo = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoTimeTwo == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_title;
         AppCompatTextView tvHotInfoTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoTitle == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_title_three;
         AppCompatTextView tvHotInfoTitleThree = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoTitleThree == null) {
            break missingId;
         }

         id = R.id.tv_hot_info_title_two;
         AppCompatTextView tvHotInfoTitleTwo = ViewBindings.findChildViewById(rootView, id);
         if (tvHotInfoTitleTwo == null) {
            break missingId;
         }

         id = R.id.view_block;
         View viewBlock = ViewBindings.findChildViewById(rootView, id);
         if (viewBlock == null) {
            break missingId;
         }

         // Reached only when every lookup found a view. rootView is cast again for the first
         // argument and also passed as llAiSearchHome, so both constructor slots hold the same
         // object.
         return new FragmentAiSearchHomeBinding((LinearLayout) rootView, aiSearchScroll, etAiSearch,
                 etAiSearchBottom, ivClearText, ivHotInfoImg, ivHotInfoImgThree, ivHotInfoImgTwo,
                 llAiSearchAllTools, llAiSearchBox1, llAiSearchBox2, llAiSearchDialogue, llAiSearchHome,
                 llAiSearchInformation, llAiSearchNewList, llAiSearchNewOne, llAiSearchNewThree,
                 llAiSearchNewTwo, llAiSearchPaint, llAiSearchPpt, llAiSearchTool,
                 llAiSearchWelcomeText, llAiSearchWrite, llBlock, llBlock2, llContent1,
                 llSearchHistory, llTextAiSearch, recyclerView, smartrefreshLl, tvAiSearchBack,
                 tvAiSearchHomeRecord, tvAiSearchRecord2, tvHotInfoSource, tvHotInfoSourceThree,
                 tvHotInfoSourceTwo, tvHotInfoTime, tvHotInfoTimeThree, tvHotInfoTimeTwo,
                 tvHotInfoTitle, tvHotInfoTitleThree, tvHotInfoTitleTwo, viewBlock);
      }
      // Turns the numeric ID left in id into its package:type/entry resource name for the message;
      // for example, when the recyclerView lookup fails, the name ends in id/recyclerView.
      String missingId = rootView.getResources().getResourceName(id);
      // Failure is thrown rather than returned as null, so callers never receive a partly bound
      // instance, and bind's @NonNull result holds on every path that returns.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

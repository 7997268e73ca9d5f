/*
 * Binds the views of the activity_chat_detail layout to typed, non-null fields so callers reach
 * each widget without repeated lookups. Callers either let inflate build the view tree from the
 * layout resource or pass an already-inflated tree to bind. Both paths end in bind, which looks up
 * every required child id in a fixed order and only then calls the private constructor. The root
 * view itself must be a ChatDetailView and serves as both getRoot() and the chatDetailView field.
 * If any required child is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning a partly filled binding.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.ChatDetailView;
import jiguang.chat.view.GroupGridView;
import jiguang.chat.view.SlipButton;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new binding.
 */
public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ChatDetailView because bind casts the given view to that
   * type; a root of any other class fails in bind with ClassCastException once the lookups before
   * the cast have succeeded.
   */
  @NonNull
  private final ChatDetailView rootView;

  /**
   * Each public field below is non-null, because bind builds the binding only after every id was
   * found; callers need no null checks.
   */
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RelativeLayout blockRl;

  @NonNull
  public final SlipButton blockSlipBtn;

  /**
   * Typed as plain View, so only View members are reachable without a cast; the same holds for the
   * five singleChatRemove fields.
   */
  @NonNull
  public final View blockSplitLine;

  @NonNull
  public final Button chatDetailAddFriend;

  @NonNull
  public final Button chatDetailDelGroup;

  @NonNull
  public final TextView chatDetailGroupDesc;

  @NonNull
  public final GroupGridView chatDetailGroupGv;

  @NonNull
  public final TextView chatDetailGroupName;

  @NonNull
  public final TextView chatDetailGroupNum;

  @NonNull
  public final TextView chatDetailMyName;

  @NonNull
  public final ScrollView chatDetailSv;

  /**
   * Same object as rootView: bind does not look it up but casts the root itself, so changes made
   * through either reference act on one view.
   */
  @NonNull
  public final ChatDetailView chatDetailView;

  @NonNull
  public final LinearLayout chatFile;

  @NonNull
  public final LinearLayout chatSilence;

  @NonNull
  public final RelativeLayout clearRl;

  @NonNull
  public final LinearLayout detailAddFriend;

  @NonNull
  public final LinearLayout groupChatDelLl;

  @NonNull
  public final LinearLayout groupChatRecordLl;

  @NonNull
  public final LinearLayout groupDescLl;

  @NonNull
  public final LinearLayout groupId;

  @NonNull
  public final LinearLayout groupMyNameLl;

  @NonNull
  public final LinearLayout groupNameLl;

  @NonNull
  public final LinearLayout groupNumLl;

  @NonNull
  public final LinearLayout groupType;

  @NonNull
  public final ImageView ivGroupAvatar;

  @NonNull
  public final TextView moreGroupMember;

  @NonNull
  public final RelativeLayout noDisturbRl;

  @NonNull
  public final SlipButton noDisturbSlipBtn;

  @NonNull
  public final RelativeLayout rlGroupAvatar;

  /**
   * Numbered 1 to 5, each bound to its own single_chat_remove id; they are separate fields, not a
   * collection.
   */
  @NonNull
  public final View singleChatRemove1;

  @NonNull
  public final View singleChatRemove2;

  @NonNull
  public final View singleChatRemove3;

  @NonNull
  public final View singleChatRemove4;

  @NonNull
  public final View singleChatRemove5;

  @NonNull
  public final TextView tvGroupID;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final LinearLayout tvMoreGroup;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it does no
   * checking of its own.
   */
  private ActivityChatDetailBinding(@NonNull ChatDetailView rootView, @NonNull ImageView arrowIv,
      @NonNull RelativeLayout blockRl, @NonNull SlipButton blockSlipBtn,
      @NonNull View blockSplitLine, @NonNull Button chatDetailAddFriend,
      @NonNull Button chatDetailDelGroup, @NonNull TextView chatDetailGroupDesc,
      @NonNull GroupGridView chatDetailGroupGv, @NonNull TextView chatDetailGroupName,
      @NonNull TextView chatDetailGroupNum, @NonNull TextView chatDetailMyName,
      @NonNull ScrollView chatDetailSv, @NonNull ChatDetailView chatDetailView,
      @NonNull LinearLayout chatFile, @NonNull LinearLayout chatSilence,
      @NonNull RelativeLayout clearRl, @NonNull LinearLayout detailAddFriend,
      @NonNull LinearLayout groupChatDelLl, @NonNull LinearLayout groupChatRecordLl,
      @NonNull LinearLayout groupDescLl, @NonNull LinearLayout groupId,
      @NonNull LinearLayout groupMyNameLl, @NonNull LinearLayout groupNameLl,
      @NonNull LinearLayout groupNumLl, @NonNull LinearLayout groupType,
      @NonNull ImageView ivGroupAvatar, @NonNull TextView moreGroupMember,
      @NonNull RelativeLayout noDisturbRl, @NonNull SlipButton noDisturbSlipBtn,
      @NonNull RelativeLayout rlGroupAvatar, @NonNull View singleChatRemove1,
      @NonNull View singleChatRemove2, @NonNull View singleChatRemove3,
      @NonNull View singleChatRemove4, @NonNull View singleChatRemove5,
      @NonNull TextView tvGroupID, @NonNull TextView tvGroupType,
      @NonNull TextView tvMemberCount, @NonNull LinearLayout tvMoreGroup) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.blockRl = blockRl;
    this.blockSlipBtn = blockSlipBtn;
    this.blockSplitLine = blockSplitLine;
    this.chatDetailAddFriend = chatDetailAddFriend;
    this.chatDetailDelGroup = chatDetailDelGroup;
    this.chatDetailGroupDesc = chatDetailGroupDesc;
    this.chatDetailGroupGv = chatDetailGroupGv;
    this.chatDetailGroupName = chatDetailGroupName;
    this.chatDetailGroupNum = chatDetailGroupNum;
    this.chatDetailMyName = chatDetailMyName;
    this.chatDetailSv = chatDetailSv;
    this.chatDetailView = chatDetailView;
    this.chatFile = chatFile;
    this.chatSilence = chatSilence;
    this.clearRl = clearRl;
    this.detailAddFriend = detailAddFriend;
    this.groupChatDelLl = groupChatDelLl;
    this.groupChatRecordLl = groupChatRecordLl;
    this.groupDescLl = groupDescLl;
    this.groupId = groupId;
    this.groupMyNameLl = groupMyNameLl;
    this.groupNameLl = groupNameLl;
    this.groupNumLl = groupNumLl;
    this.groupType = groupType;
    this.ivGroupAvatar = ivGroupAvatar;
    this.moreGroupMember = moreGroupMember;
    this.noDisturbRl = noDisturbRl;
    this.noDisturbSlipBtn = noDisturbSlipBtn;
    this.rlGroupAvatar = rlGroupAvatar;
    this.singleChatRemove1 = singleChatRemove1;
    this.singleChatRemove2 = singleChatRemove2;
    this.singleChatRemove3 = singleChatRemove3;
    this.singleChatRemove4 = singleChatRemove4;
    this.singleChatRemove5 = singleChatRemove5;
    this.tvGroupID = tvGroupID;
    this.tvGroupType = tvGroupType;
    this.tvMemberCount = tvMemberCount;
    this.tvMoreGroup = tvMoreGroup;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ChatDetailView return type, so callers get the
   * subclass API without casting.
   */
  @Override
  @NonNull
  public ChatDetailView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root
   * element; use the three-argument form when those attributes matter.
   */
  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view. When parent is given but attachToParent is false, the root only takes layout params from
   * parent and is left unattached for the caller to add.
   */
  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself rather than parent;
    // that root is what bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      // Added after inflation and before bind, so the view is already in parent's hierarchy even
      // if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates an existing tree by searching rootView's descendants for each required id with
   * ViewBindings.findChildViewById, in field order, stopping at the first null. For example, if
   * arrow_iv is found but block_rl is not, id is left at R.id.block_rl, the labelled block is
   * exited, and the exception names block_rl; any later missing ids go unreported.
   */
  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each found view is a local scoped to this block; the only normal exit is the return at its
    // end, so falling out of it means failure.
    missingId: {
      // id is assigned before each lookup, not after, so on a break it still holds the id that
      // failed.
      id = R.id.arrow_iv;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException instead of taking the
      // missing-id path.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.block_rl;
      RelativeLayout blockRl = ViewBindings.findChildViewById(rootView, id);
      if (blockRl == null) {
        break missingId;
      }

      id = R.id.block_slip_btn;
      SlipButton blockSlipBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockSlipBtn == null) {
        break missingId;
      }

      id = R.id.block_split_line;
      View blockSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (blockSplitLine == null) {
        break missingId;
      }

      id = R.id.chat_detail_add_friend;
      Button chatDetailAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailAddFriend == null) {
        break missingId;
      }

      id = R.id.chat_detail_del_group;
      Button chatDetailDelGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailDelGroup == null) {
        break missingId;
      }

      id = R.id.chat_detail_group_desc;
      TextView chatDetailGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailGroupDesc == null) {
        break missingId;
      }

      id = R.id.chat_detail_group_gv;
      GroupGridView chatDetailGroupGv = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailGroupGv == null) {
        break missingId;
      }

      id = R.id.chat_detail_group_name;
      TextView chatDetailGroupName = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailGroupName == null) {
        break missingId;
      }

      id = R.id.chat_detail_group_num;
      TextView chatDetailGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailGroupNum == null) {
        break missingId;
      }

      id = R.id.chat_detail_my_name;
      TextView chatDetailMyName = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailMyName == null) {
        break missingId;
      }

      id = R.id.chat_detail_sv;
      ScrollView chatDetailSv = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailSv == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so this local and rootView are one object. No null
      // check is needed since rootView is the argument; a root of another class throws
      // ClassCastException here, after the twelve lookups above have passed.
      ChatDetailView chatDetailView = (ChatDetailView) rootView;

      id = R.id.chat_file;
      LinearLayout chatFile = ViewBindings.findChildViewById(rootView, id);
      if (chatFile == null) {
        break missingId;
      }

      id = R.id.chat_silence;
      LinearLayout chatSilence = ViewBindings.findChildViewById(rootView, id);
      if (chatSilence == null) {
        break missingId;
      }

      id = R.id.clear_rl;
      RelativeLayout clearRl = ViewBindings.findChildViewById(rootView, id);
      if (clearRl == null) {
        break missingId;
      }

      id = R.id.detail_add_friend;
      LinearLayout detailAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (detailAddFriend == null) {
        break missingId;
      }

      id = R.id.group_chat_del_ll;
      LinearLayout groupChatDelLl = ViewBindings.findChildViewById(rootView, id);
      if (groupChatDelLl == null) {
        break missingId;
      }

      id = R.id.group_chat_record_ll;
      LinearLayout groupChatRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (groupChatRecordLl == null) {
        break missingId;
      }

      id = R.id.group_desc_ll;
      LinearLayout groupDescLl = ViewBindings.findChildViewById(rootView, id);
      if (groupDescLl == null) {
        break missingId;
      }

      id = R.id.group_id;
      LinearLayout groupId = ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.group_my_name_ll;
      LinearLayout groupMyNameLl = ViewBindings.findChildViewById(rootView, id);
      if (groupMyNameLl == null) {
        break missingId;
      }

      id = R.id.group_name_ll;
      LinearLayout groupNameLl = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLl == null) {
        break missingId;
      }

      id = R.id.group_num_ll;
      LinearLayout groupNumLl = ViewBindings.findChildViewById(rootView, id);
      if (groupNumLl == null) {
        break missingId;
      }

      id = R.id.group_type;
      LinearLayout groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.iv_groupAvatar;
      ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.moreGroupMember;
      TextView moreGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (moreGroupMember == null) {
        break missingId;
      }

      id = R.id.no_disturb_rl;
      RelativeLayout noDisturbRl = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbRl == null) {
        break missingId;
      }

      id = R.id.no_disturb_slip_btn;
      SlipButton noDisturbSlipBtn = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSlipBtn == null) {
        break missingId;
      }

      id = R.id.rl_groupAvatar;
      RelativeLayout rlGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupAvatar == null) {
        break missingId;
      }

      id = R.id.single_chat_remove_1;
      View singleChatRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (singleChatRemove1 == null) {
        break missingId;
      }

      id = R.id.single_chat_remove_2;
      View singleChatRemove2 = ViewBindings.findChildViewById(rootView, id);
      if (singleChatRemove2 == null) {
        break missingId;
      }

      id = R.id.single_chat_remove_3;
      View singleChatRemove3 = ViewBindings.findChildViewById(rootView, id);
      if (singleChatRemove3 == null) {
        break missingId;
      }

      id = R.id.single_chat_remove_4;
      View singleChatRemove4 = ViewBindings.findChildViewById(rootView, id);
      if (singleChatRemove4 == null) {
        break missingId;
      }

      id = R.id.single_chat_remove_5;
      View singleChatRemove5 = ViewBindings.findChildViewById(rootView, id);
      if (singleChatRemove5 == null) {
        break missingId;
      }

      id = R.id.tv_groupID;
      TextView tvGroupID = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupID == null) {
        break missingId;
      }

      id = R.id.tv_groupType;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      id = R.id.tv_memberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_moreGroup;
      LinearLayout tvMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreGroup == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the LinearLayouts and the plain
      // Views, so reordering them still compiles but binds fields to the wrong views; keep this
      // list in parameter order.
      return new ActivityChatDetailBinding((ChatDetailView) rootView, arrowIv, blockRl,
          blockSlipBtn, blockSplitLine, chatDetailAddFriend, chatDetailDelGroup,
          chatDetailGroupDesc, chatDetailGroupGv, chatDetailGroupName, chatDetailGroupNum,
          chatDetailMyName, chatDetailSv, chatDetailView, chatFile, chatSilence, clearRl,
          detailAddFriend, groupChatDelLl, groupChatRecordLl, groupDescLl, groupId, groupMyNameLl,
          groupNameLl, groupNumLl, groupType, ivGroupAvatar, moreGroupMember, noDisturbRl,
          noDisturbSlipBtn, rlGroupAvatar, singleChatRemove1, singleChatRemove2, singleChatRemove3,
          singleChatRemove4, singleChatRemove5, tvGroupID, tvGroupType, tvMemberCount, tvMoreGroup);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, in line with the @NonNull fields; with
    // block_rl missing, the message is the fixed prefix followed by that view's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_special_attention layout, exposing seventeen required child views as public
 * fields beside a ConstraintLayout root. inflate builds the view tree from the layout resource and
 * passes the root to bind. bind looks each child up by ID in a fixed order inside a labelled
 * block, leaving the block at the first one not found. If every lookup succeeds, bind returns a
 * new binding from inside the block. Otherwise it falls through to a single throw that names the
 * ID that failed.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.RecordVoiceButton2;

/**
 * Every child field is final and set once by the private constructor, so a binding either holds
 * all seventeen views or is never created.
 */
public final class FragmentSpecialAttentionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnGps;

    @NonNull
    public final ImageView btnNavigation;

    @NonNull
    public final ImageView btnRefresh;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final RecordVoiceButton2 btnVoice;

    @NonNull
    public final ConstraintLayout clAdd;

    @NonNull
    public final ConstraintLayout clMap;

    @NonNull
    public final CardView cvMap;

    @NonNull
    public final ImageView ivAttention;

    @NonNull
    public final ConstraintLayout llNoFriend;

    @NonNull
    public final ConstraintLayout llUsers;

    @NonNull
    public final FrameLayout mapFrame;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView rvUsers;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Instances come only from bind. Several neighbouring parameters share a type (five
     * ImageViews, four ConstraintLayouts, three TextViews), so swapping two in the call would
     * still compile but wire the wrong views; keep the order in bind matching this list.
     */
    private FragmentSpecialAttentionBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView btnGps,
                                            @NonNull ImageView btnNavigation,
                                            @NonNull ImageView btnRefresh,
                                            @NonNull ImageView btnShare,
                                            @NonNull RecordVoiceButton2 btnVoice,
                                            @NonNull ConstraintLayout clAdd,
                                            @NonNull ConstraintLayout clMap,
                                            @NonNull CardView cvMap,
                                            @NonNull ImageView ivAttention,
                                            @NonNull ConstraintLayout llNoFriend,
                                            @NonNull ConstraintLayout llUsers,
                                            @NonNull FrameLayout mapFrame,
                                            @NonNull NestedScrollView nestedScrollView,
                                            @NonNull RecyclerView rvUsers,
                                            @NonNull TextView tvContent,
                                            @NonNull TextView tvName,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnGps = btnGps;
        this.btnNavigation = btnNavigation;
        this.btnRefresh = btnRefresh;
        this.btnShare = btnShare;
        this.btnVoice = btnVoice;
        this.clAdd = clAdd;
        this.clMap = clMap;
        this.cvMap = cvMap;
        this.ivAttention = ivAttention;
        this.llNoFriend = llNoFriend;
        this.llUsers = llUsers;
        this.mapFrame = mapFrame;
        this.nestedScrollView = nestedScrollView;
        this.rvUsers = rvUsers;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialAttentionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent provide layout parameters without
        // adding the root. The manual addView below then needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_special_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialAttentionBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it still names the
        // view that was not found.
        int id;
        // Each null result breaks out of this labelled block. Only when all lookups succeed does
        // the return inside it run, so reaching the code after the block always means some view is
        // missing.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. For example, if btnGps
            // is found but btnNavigation is not, id is left at R.id.btnNavigation, the later views
            // are never searched, and the message reports only that first absent view.
            id = R.id.btnGps;
            ImageView btnGps = ViewBindings.findChildViewById(rootView, id);
            if (btnGps == null) {
                break missingId;
            }

            id = R.id.btnNavigation;
            ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnVoice;
            // The generic lookup returns whatever view has this ID. If that view is not a
            // RecordVoiceButton2, the assignment throws ClassCastException instead of taking the
            // break.
            RecordVoiceButton2 btnVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnVoice == null) {
                break missingId;
            }

            id = R.id.clAdd;
            ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
            if (clAdd == null) {
                break missingId;
            }

            id = R.id.clMap;
            ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
            if (clMap == null) {
                break missingId;
            }

            id = R.id.cvMap;
            CardView cvMap = ViewBindings.findChildViewById(rootView, id);
            if (cvMap == null) {
                break missingId;
            }

            // The resource ID uses underscores while the field is camelCase, as with tv_content
            // and tv_title. A rename in the layout must be mirrored here by hand.
            id = R.id.iv_attention;
            ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
            if (ivAttention == null) {
                break missingId;
            }

            id = R.id.llNoFriend;
            ConstraintLayout llNoFriend = ViewBindings.findChildViewById(rootView, id);
            if (llNoFriend == null) {
                break missingId;
            }

            id = R.id.llUsers;
            ConstraintLayout llUsers = ViewBindings.findChildViewById(rootView, id);
            if (llUsers == null) {
                break missingId;
            }

            id = R.id.mapFrame;
            FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
            if (mapFrame == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rvUsers;
            RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvUsers == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed, and the argument order
            // must follow the constructor exactly.
            return new FragmentSpecialAttentionBinding((ConstraintLayout) rootView, btnGps,
                    btnNavigation, btnRefresh, btnShare, btnVoice, clAdd, clMap, cvMap, ivAttention,
                    llNoFriend, llUsers, mapFrame, nestedScrollView, rvUsers, tvContent, tvName,
                    tvTitle);
        }
        // Reached only through a break. getResourceName converts the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

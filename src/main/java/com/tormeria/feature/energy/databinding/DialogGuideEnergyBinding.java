/*
 * Holds typed references to the dialog_guide_energy layout: a ConstraintLayout root, two action
 * texts, a guide image, and title and content texts. inflate builds the tree and passes it to
 * bind. bind resolves every child once and fails fast if any is absent, so dialog code can use the
 * fields directly.
 */
package com.tormeria.feature.energy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.energy.R;

/**
 * Every public field is non-null after construction, since the private constructor is reached only
 * through bind.
 */
public final class DialogGuideEnergyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView guideChatGo;

    @NonNull
    public final TextView guideChatIKnow;

    @NonNull
    public final AppCompatImageView ivGuideImg;

    @NonNull
    public final TextView tvGuideContent;

    @NonNull
    public final TextView tvGuideTitle;

    private DialogGuideEnergyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideChatGo,
            @NonNull TextView guideChatIKnow, @NonNull AppCompatImageView ivGuideImg,
            @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitle) {
        this.rootView = rootView;
        this.guideChatGo = guideChatGo;
        this.guideChatIKnow = guideChatIKnow;
        this.ivGuideImg = ivGuideImg;
        this.tvGuideContent = tvGuideContent;
        this.tvGuideTitle = tvGuideTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideEnergyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideEnergyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given, it only supplies layout params here. Attaching is done by hand
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_guide_energy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideEnergyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so when a view is missing the break carries its ID to the
        // error below. For example, if tv_guide_content is absent, the first three lookups pass
        // and the exception names tv_guide_content.
        missingId: {
            id = R.id.guide_chat_go;
            TextView guideChatGo = ViewBindings.findChildViewById(rootView, id);
            if (guideChatGo == null) {
                break missingId;
            }

            id = R.id.guide_chat_i_know;
            TextView guideChatIKnow = ViewBindings.findChildViewById(rootView, id);
            if (guideChatIKnow == null) {
                break missingId;
            }

            id = R.id.iv_guide_img;
            AppCompatImageView ivGuideImg = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideImg == null) {
                break missingId;
            }

            id = R.id.tv_guide_content;
            TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideContent == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new DialogGuideEnergyBinding((ConstraintLayout) rootView, guideChatGo, guideChatIKnow, ivGuideImg,
                    tvGuideContent, tvGuideTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown although no null was dereferenced. Callers that catch it
        // get the resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

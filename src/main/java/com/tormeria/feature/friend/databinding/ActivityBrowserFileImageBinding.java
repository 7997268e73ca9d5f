/*
 * Binds R.layout.activity_browser_file_image to a LinearLayout root with a checkbox, a title
 * RelativeLayout, an ImgBrowserViewPager and a return ImageButton. imageBrowserView is the root
 * itself and not a child. Both inflate overloads end in bind, the only caller of the private
 * constructor. bind either returns a binding with every field set or throws a NullPointerException
 * naming the first view it could not find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.ImgBrowserViewPager;

public final class ActivityBrowserFileImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkboxFileImage;

    @NonNull
    public final RelativeLayout chooseFileTitle;

    /**
     * Holds the same object as rootView, so it is never null once bind succeeds.
     */
    @NonNull
    public final LinearLayout imageBrowserView;

    @NonNull
    public final ImgBrowserViewPager imgBrowserViewpager;

    @NonNull
    public final ImageButton returnBtn;

    private ActivityBrowserFileImageBinding(@NonNull LinearLayout rootView,
                                            @NonNull CheckBox checkboxFileImage, @NonNull RelativeLayout chooseFileTitle,
                                            @NonNull LinearLayout imageBrowserView, @NonNull ImgBrowserViewPager imgBrowserViewpager,
                                            @NonNull ImageButton returnBtn) {
        this.rootView = rootView;
        this.checkboxFileImage = checkboxFileImage;
        this.chooseFileTitle = chooseFileTitle;
        this.imageBrowserView = imageBrowserView;
        this.imgBrowserViewpager = imgBrowserViewpager;
        this.returnBtn = returnBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserFileImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserFileImageBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens below, so bind always gets the
        // layout root.
        View root = inflater.inflate(R.layout.activity_browser_file_image, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserFileImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in this order: checkbox, title, view pager, return button. A break leaves id
        // set to the view that was not found, and the code after the block turns it into the
        // exception message.
        missingId:
        {
            id = R.id.checkbox_file_image;
            CheckBox checkboxFileImage = ViewBindings.findChildViewById(rootView, id);
            if (checkboxFileImage == null) {
                break missingId;
            }

            id = R.id.choose_file_title;
            RelativeLayout chooseFileTitle = ViewBindings.findChildViewById(rootView, id);
            if (chooseFileTitle == null) {
                break missingId;
            }

            // The root itself is used here with no lookup. This step cannot break, and it leaves
            // id unchanged.
            LinearLayout imageBrowserView = (LinearLayout) rootView;

            id = R.id.img_browser_viewpager;
            ImgBrowserViewPager imgBrowserViewpager = ViewBindings.findChildViewById(rootView, id);
            if (imgBrowserViewpager == null) {
                break missingId;
            }

            id = R.id.return_btn;
            ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
            if (returnBtn == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if the layout root has
            // another type.
            return new ActivityBrowserFileImageBinding((LinearLayout) rootView, checkboxFileImage,
                    chooseFileTitle, imageBrowserView, imgBrowserViewpager, returnBtn);
        }
        // Reached only through a break, when id holds the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

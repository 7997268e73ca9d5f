/*
 * Shows an image with a close button, both inflated from a fixed layout, and reports clicks on
 * either one to a single ImageClickListener. Setting a bitmap shows the close button, and setting
 * a resource image hides it.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renberia.xiaowustorysdk.R;

public class ImageAdnClose extends FrameLayout {
    ImageView up_down_image;
    ImageView close_image;
    ImageClickListener onClickListener;

    public interface ImageClickListener {
        /**
         * tag is this view's own tag at click time and v is the child that was clicked, so one
         * listener can tell both the item and which button was pressed.
         */
        void onClickListener(Object tag, View v);
    }

    public ImageAdnClose(Context context) {
        super(context);
        Init(context);
    }

    public ImageAdnClose(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private void Init(Context context) {
        // Inflated with a null parent and added to fill this frame; the child lookups below depend
        // on this having run first.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.qiwu_item_image_up, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        up_down_image = findViewById(R.id.up_down_image);
        close_image = findViewById(R.id.close_image);
        up_down_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before setClickListener are dropped.
                if (onClickListener != null) {
                    onClickListener.onClickListener(getTag(), v);
                }
            }
        });
        close_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(getTag(), v);
                }
            }
        });
    }


    /**
     * The close button appears only while a bitmap is shown; both resource setters hide it.
     */
    public void setImage(Bitmap bitmap) {

        up_down_image.setImageBitmap(bitmap);
        close_image.setVisibility(VISIBLE);
    }

    public void setImage(int imageResource) {
        up_down_image.setImageResource(imageResource);
        close_image.setVisibility(GONE);
    }

    /**
     * Same effect as setImage(int): the resource replaces the image and the close button is
     * hidden.
     */
    public void closeImage(int close_image_id) {
        up_down_image.setImageResource(close_image_id);
        close_image.setVisibility(GONE);
    }

    public void setClickListener(ImageClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

package jiguang.chat.utils.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The picture the picker crops, with the shape of its crop frame. */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

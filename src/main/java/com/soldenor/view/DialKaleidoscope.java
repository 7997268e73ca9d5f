/*
 * Reads a rotating-image element's attributes: an image converted through the shared
 * ImageConvertTool singleton, two float step factors and a display mode. Its serialized form is a
 * zero-filled block of getSize() bytes.
 */
package com.soldenor.view;

import android.util.Log;

import com.soldenor.utils.ImageConvertTool;

import org.xml.sax.Attributes;

public class DialKaleidoscope extends ObjectData {
    private static final String TAG = "DialConvertTool";

    // DWORD(U32) id;/*rotate view id*/
    private int imgId = 0;
    private float rotateEventFactor = 1.0f;
    private float rotateAnimatorValue = 0.0f;
    private byte displayMode = 0;

    public void parseAttributes(Attributes attributes) {
        Log.i(TAG, "parseAttributes");

        String tmpImg = attributes.getValue("img_name");
        if (tmpImg != null) {
            // The name is passed as given, without the external files directory prefix that the
            // other views add.
            this.imgId = ImageConvertTool.getInstance().convertImg(tmpImg);
        }

        String tmpRotateFactor = attributes.getValue("crown_rotate_step");
        if (tmpRotateFactor != null) {
            try {
                // A malformed number is rethrown as IllegalArgumentException with the original as
                // cause; absent values keep the defaults 1.0 and 0.0.
                this.rotateEventFactor = Float.parseFloat(tmpRotateFactor);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid crown_rotate_step value", e);
            }
        }

        String tmpAnimatorRotate = attributes.getValue("animator_rotate_step");
        if (tmpAnimatorRotate != null) {
            try {
                this.rotateAnimatorValue = Float.parseFloat(tmpAnimatorRotate);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid animator_rotate_step value", e);
            }
        }

        String tmpDisplayMode = attributes.getValue("display_mode");
        if (tmpDisplayMode != null) {
            if (tmpDisplayMode.equals("normal")) {
                this.displayMode = 0;
            } else if (tmpDisplayMode.equals("ambient")) {
                this.displayMode = 1;
            } else {
                // Unlike DialDigitalImg, any value other than normal, ambient or always is
                // rejected.
                if (!tmpDisplayMode.equals("always")) {
                    throw new IllegalArgumentException("[ERR]:invalid display mode value");
                }
                this.displayMode = 2;
            }
        }
    }

    @Override
    protected byte[] getBytes() {
        return new byte[this.getSize()];
    }

    @Override
    protected int getSize() {
        return 8;
    }

}

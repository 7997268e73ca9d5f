/*
 * Reads an element's repeat and names attributes into an image sequence. Each comma-separated name
 * is joined to the app's external files directory path, converted by the shared ImageConvertTool,
 * and the returned id is appended to imgIdList in name order.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import com.soldenor.utils.ImageConvertTool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Imgs {
    private static final String TAG = "DialConvertTool_DialSequenceImg_Imgs";

    public boolean repeat = false;
    public List<Short> imgIdList = new ArrayList<>();

    public void parseAttributes(Context context, Attributes attrs) {
        Log.i(TAG, "Imgs parseAttributes");

        String attrValue = attrs.getValue("repeat");
        // An absent or other value leaves repeat unchanged, so a later call never resets it to
        // false.
        if (null != attrValue && attrValue.equalsIgnoreCase("true"))
            repeat = true;

        Log.i(TAG, "repeat: " + repeat);

        String imgNamesStr = attrs.getValue("names");
        if (imgNamesStr != null) {
            String imgNames[] = imgNamesStr.split(",");

            Log.i(TAG, "imgNames: " + imgNames.length);

            for (String img : imgNames) {
                Log.i(TAG, "img: " + img);

                // The name is appended with no separator, so it needs a leading slash to form a
                // path inside the directory.
                String imgPath = context.getExternalFilesDir(null) + img;
                Log.i(TAG, "img all: " + imgPath);

                ImageConvertTool imgConvertTool = ImageConvertTool.getInstance();

                // Casting to short keeps only the low 16 bits of the returned id.
                short imgId = (short)imgConvertTool.convertImg(imgPath);

                imgIdList.add(imgId);
            }
        }
    }
}

/*
 * Reads a tap area from SAX XML attributes. A rect of x, y, width and height becomes an
 * android.graphics.Rect with left, top, right and bottom edges. A numeric action_slice and an
 * action_bundle name go into a ClickTypeUnion, and a display_mode word becomes a code. All of
 * these are required, and a missing or bad one throws, mostly IllegalStateException. The
 * no-argument constructor creates the ClickTypeUnion that parsing writes into.
 */
package com.soldenor.view;

import org.xml.sax.Attributes;

public class DialClick extends ObjectData{

    // type
    private int type = 0;
    //rect
    private android.graphics.Rect rect;
    //unionType
    private ClickTypeUnion unionType;
    //displayMode
    private int displayMode = 0;


    /**
     * Leaves rect null until parseAttributes builds one.
     */
    public DialClick() {
        unionType = new ClickTypeUnion();
    }

    /**
     * Stores the given objects directly. If unionType is null, a later parseAttributes call fails
     * when it writes sliceId.
     */
    public DialClick(int type, android.graphics.Rect rect, ClickTypeUnion unionType, int displayMode) {
        this.type = type;
        this.rect = rect;
        this.unionType = unionType;
        this.displayMode = displayMode;
    }

    // Both action_slice and action_bundle are required; the bundle sets the final type.
    public void parseAttributes(Attributes attributes) {
        // If the rect attribute is missing, split runs on null and throws NullPointerException
        // before any check.
        String[] rectAttrs = attributes.getValue("rect").split(" ");
        if (rectAttrs.length != 4) {
            throw new IllegalStateException("rect must have 4 values");
        }
        int rectX = Integer.parseInt(rectAttrs[0]);
        if (rectX < Integer.MIN_VALUE || rectX > Integer.MAX_VALUE) {
            throw new IllegalStateException("rect.x out of range");
        }
        int rectY = Integer.parseInt(rectAttrs[1]);
        if (rectY < Integer.MIN_VALUE || rectY > Integer.MAX_VALUE) {
            throw new IllegalStateException("rect.y out of range");
        }
        int rectW = Integer.parseInt(rectAttrs[2]);
        if (rectW < Integer.MIN_VALUE || rectW > Integer.MAX_VALUE) {
            throw new IllegalStateException("rect.w out of range");
        }
        int rectH = Integer.parseInt(rectAttrs[3]);
        if (rectH < Integer.MIN_VALUE || rectH > Integer.MAX_VALUE) {
            throw new IllegalStateException("rect.h out of range");
        }
        // Width and height are turned into edges: "10 20 100 50" gives left 10, top 20, right 110
        // and bottom 70.
        this.rect = new android.graphics.Rect(rectX, rectY, rectX + rectW, rectY + rectH);

        String sliceValue = attributes.getValue("action_slice");
        // An empty string counts as unset. A non-numeric value such as "abc" passes this check,
        // then throws NumberFormatException in parseInt.
        if (sliceValue == null || sliceValue.isEmpty() || sliceValue.equals("")) {
            throw new IllegalStateException("action_slice must be set");
        }
        unionType.sliceId = Integer.parseInt(sliceValue);
        this.type = 0;
        String valueABundle = attributes.getValue("action_bundle");
        if (valueABundle == null || valueABundle.isEmpty() || valueABundle.equals("")) {
            throw new IllegalStateException("action_bundle must be set");
        }
        // The bundle name is stored as given, next to the slice id, so both stay in unionType.
        unionType.bundleName = valueABundle;
        this.type = 1;

        String displayModeString = attributes.getValue("display_mode");
        // display_mode is mandatory here. normal, ambient and always map to 0, 1 and 2, and any
        // other word throws.
        if (displayModeString == null) {
            throw new IllegalStateException("display_mode must be set");
        }

        if (displayModeString.equals("normal")) {
            this.displayMode = 0;
        } else if (displayModeString.equals("ambient")) {
            this.displayMode = 1;
        } else if (displayModeString.equals("always")) {
            this.displayMode = 2;
        } else {
            throw new IllegalStateException("invalid display_mode value");
        }

    }

    @Override
    protected byte[] getBytes() {
        //TODO 暂时全部设0
        return new byte[4];
    }

    @Override
    protected int getSize() {
        return 12;
    }

    /**
     * Holds a slice id and a bundle name together, and parseAttributes fills both.
     */
    static class ClickTypeUnion {

        private int sliceId;
        private String bundleName;

        public ClickTypeUnion() {
        }

        public ClickTypeUnion(int sliceId, String bundleName) {
            this.sliceId = sliceId;
            this.bundleName = bundleName;
        }
    }
}

/*
 * Models list entries of two kinds on top of the adapter library's section base class. Header
 * entries are built from a header flag, title text and an isMore flag. Content entries are built
 * from an item type, a Video and, optionally, a span size. getItemType reports the stored type to
 * the library.
 */
package com.tormeria.howear.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tormeria.howear.model.entity.other.Video;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class SectionMultipleItem extends SectionMultiEntity<Video> implements MultiItemEntity {

    public static final int BIAOPAN = 1;
    public static final int HUODONG = 2;
    public static final int NEWS = 3;
    private int spanSize;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    private int itemType;
    private boolean isMore;
    private Video video;

    /**
     * Leaves itemType and spanSize at 0 and video null, so headers report type 0, which is not one
     * of the three constants.
     */
    public SectionMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionMultipleItem(int itemType, Video video) {
        super(video);
        // The Video goes both to the superclass and to this field; setVideo later changes only
        // this field.
        this.video = video;
        this.itemType = itemType;
    }

    public SectionMultipleItem(int itemType, Video video, int spanSize) {
        super(video);
        this.video = video;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }


    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "SectionMultipleItem{" +
                "itemType=" + itemType +
                ", isMore=" + isMore +
                ", video=" + video +
                ", spanSize=" + spanSize +
                '}';
    }
}

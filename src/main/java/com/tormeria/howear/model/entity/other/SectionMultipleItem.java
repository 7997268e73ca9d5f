/*
 * Wraps one row of a sectioned, multi-type list for the com.chad.library adapters. Header rows
 * carry a title and an isMore flag. Content rows carry a Video, an item type and optionally a span
 * size.
 */
package com.tormeria.howear.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class SectionMultipleItem extends SectionMultiEntity<Video> implements MultiItemEntity {

    /**
     * The three item-type values defined here. Header rows built by the first constructor keep
     * itemType 0, which matches none of them.
     */
    public final static int BIAOPAN = 1;
    public final static int HUODONG = 2;
    public final static int NEWS = 3;

    private Video video;
    private int itemType;
    private boolean isMore;
    private int spanSize;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Builds a header row; video stays null and spanSize stays 0.
     */
    public SectionMultipleItem(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * spanSize stays 0 with this constructor; the three-argument form sets it.
     */
    public SectionMultipleItem(int itemType, Video video) {
        super(video);
        this.video = video;
        this.itemType = itemType;
    }

    public SectionMultipleItem(int itemType, Video video,int spanSize) {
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

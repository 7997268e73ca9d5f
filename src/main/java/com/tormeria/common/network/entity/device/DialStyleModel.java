package com.tormeria.common.network.entity.device;

import java.io.Serializable;

/**
 * One style of a customised dial: its preview (imgUrl), the text colour as "r,g,b" and the font
 * number that the watch draws the time with. select marks the style chosen on screen.
 */
public class DialStyleModel implements Serializable {
    private int id;
    private String imgUrl;
    private String color;
    private int font;
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public int getFont() { return font; }
    public void setFont(int font) { this.font = font; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}

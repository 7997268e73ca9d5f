package com.tormeria.common.network.entity.opts;

import java.io.Serializable;

/**
 * One banner ad: its picture (img), title and where a click goes (jumpVo).
 */
public class BannerAdModel implements Serializable {
    private int id;
    private String img;
    private String title;
    private int type;
    private OptsJumpModel jumpVo;

    public BannerAdModel() {
    }

    public BannerAdModel(int id, String img, OptsJumpModel jumpVo) {
        this.id = id;
        this.img = img;
        this.jumpVo = jumpVo;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public OptsJumpModel getJumpVo() { return jumpVo; }
    public void setJumpVo(OptsJumpModel jumpVo) { this.jumpVo = jumpVo; }
}

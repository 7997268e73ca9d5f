/*
 * Holds a settings payload made of one padding block and a list of setting items. Padding setters
 * pass each incoming value through ConvertUtils.dp2px before storing it, and its getters round the
 * stored value up to an int. Data items are plain holders of an id, a type code, a title, sub text
 * and a normal value string. Padding and Data are non-static inner classes, so each instance needs
 * an enclosing UserSettingEntity.
 */
package com.renberia.xiaowustorysdk.entity;

import com.dravavio.tool.utils.ConvertUtils;

import java.util.List;

public class UserSettingEntity {

    private Padding padding;
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }


    public void setPadding(Padding padding) {
        this.padding = padding;
    }

    public Padding getPadding() {
        return padding;
    }


    /**
     * Each side is stored only after conversion, so the getters never see the raw argument.
     */
    public class Padding {

        private float top;
        private float bottom;
        private float left;
        private float right;

        public void setTop(float top) {
            this.top = top;
            // Converting the stored field replaces the raw input, so repeating setTop with the
            // same argument yields the same value rather than converting twice.
            this.top = ConvertUtils.dp2px(this.top);
        }

        public int getTop() {
            // Math.ceil rounds up before the cast, so a stored 10.2 returns 11 rather than the 10
            // a plain cast would give.
            return (int) Math.ceil(this.top);
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
            this.bottom = ConvertUtils.dp2px(this.bottom);
        }

        public int getBottom() {
            return (int) Math.ceil(this.bottom);
        }

        public void setLeft(float left) {
            this.left = left;
            this.left = ConvertUtils.dp2px(this.left);
        }

        public int getLeft() {
            return (int) Math.ceil(this.left);
        }

        public void setRight(float right) {
            this.right = right;
            this.right = ConvertUtils.dp2px(this.right);
        }

        public int getRight() {
            return (int) Math.ceil(this.right);
        }
    }

    /**
     * One setting item; values are kept exactly as set, with no conversion or checks.
     */
    public class Data {
        private String id;
        private int type;
        private String title;
        private String sub_text;
        private String normal_value;

        public String getNormal_value() {
            return normal_value;
        }

        public void setNormal_value(String normal_value) {
            this.normal_value = normal_value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setSub_text(String sub_text) {
            this.sub_text = sub_text;
        }

        public String getSub_text() {
            return sub_text;
        }

    }
}

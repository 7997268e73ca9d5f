/*
 * Models one page of a list of works. The page number, page size and page count sit next to a list
 * of Works items. Each item carries an image, names, a hot count, a free flag, a tip and labels.
 * The accessors only read or write fields and no paging arithmetic is done here. Neither class
 * implements Serializable.
 */
package com.dravavio.qiwu.bean.skillbean;

import java.util.List;

public class StoryWorksEntity {

    /**
     * Stores the caller's list itself; works stays null until this is called, so code iterating
     * getWorks should allow for null.
     */
    public void setWorks(List<Works> works) {
        this.works = works;
    }

    public List<Works> getWorks() {
        return works;
    }

    /**
     * No relation among page, pageSize, pageCount and the size of works is enforced; all three
     * ints are 0 until set.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    private List<Works> works;
    private int page;
    private int pageSize;
    private int pageCount;

    public static class Works {
        private String image;
        private String workName;
        private String authorName;
        private String aipioneerUsername;
        private int hot;
        private boolean free;
        private String tip;
        private List<String> labels;

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public String getWorkName() {
            return workName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAipioneerUsername(String aipioneerUsername) {
            this.aipioneerUsername = aipioneerUsername;
        }

        public String getAipioneerUsername() {
            return aipioneerUsername;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getHot() {
            return hot;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public boolean getFree() {
            return free;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Keeps the caller's list object, so later edits to it also change this item's labels.
         */
        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<String> getLabels() {
            return labels;
        }

        @Override
        public String toString() {
            // Builds a debug string of every field, quoting the strings so a null reads as 'null';
            // for example hot 5, free true and labels [a, b] end the text with hot=5, free=true,
            // tip='…', labels=[a, b]}.
            return "Works{" +
                    "image='" + image + '\'' +
                    ", workName='" + workName + '\'' +
                    ", authorName='" + authorName + '\'' +
                    ", aipioneerUsername='" + aipioneerUsername + '\'' +
                    ", hot=" + hot +
                    ", free=" + free +
                    ", tip='" + tip + '\'' +
                    ", labels=" + labels +
                    '}';
        }
    }
}

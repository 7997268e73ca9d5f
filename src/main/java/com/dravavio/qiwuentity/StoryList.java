package com.dravavio.qiwuentity;

import java.io.Serializable;

public class StoryList implements Serializable {
    private int page;
    private int pageCount;
    private java.util.List<com.dravavio.qiwuentity.StoryListItem> works;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setWorks(java.util.List<com.dravavio.qiwuentity.StoryListItem> works) {
        this.works = works;
    }
}

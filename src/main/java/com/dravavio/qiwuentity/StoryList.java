package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

public class StoryList implements Serializable {
    private int page;
    private int pageCount;
    private List<StoryListItem> works;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setWorks(List<StoryListItem> works) {
        this.works = works;
    }

    public List<StoryListItem> getWorks() {
        return works;
    }

    public int getPageCount() {
        return pageCount;
    }
}

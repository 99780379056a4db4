/*
 * Generic page wrapper: T is the row type, and totalPages lets a caller compare the page it loaded
 * against the last page.
 */
package cn.pellara.broadcast.bean;

import java.util.List;

/**
 * One page of a paged list. content stays null and totalPages 0 until set.
 */
public class ListResult<T> {

    private List<T> content;
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}

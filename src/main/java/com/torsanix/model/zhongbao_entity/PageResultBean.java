/*
 * Generic page wrapper whose element type T is chosen by the code that reads it; objList is null
 * until filled.
 */
package com.torsanix.model.zhongbao_entity;

import java.util.List;

/**
 * One page of a paged list, with the driver's totals (psCount accepted orders, score rating).
 */
public class PageResultBean<T> {

    private List<T> objList;
    private int currentPage;
    /**
     * Defaults to false, so a reply without this flag reads as the last page.
     */
    private boolean hasNextPage;
    private String psCount;
    private String score;

    public List<T> getObjList() {
        return objList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public String getPsCount() {
        return psCount;
    }

    public String getScore() {
        return score;
    }
}

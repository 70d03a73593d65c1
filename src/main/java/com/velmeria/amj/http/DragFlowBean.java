/*
 * One search-history entry; Gson saves its historyName field by name in the stored list.
 */
package com.velmeria.amj.http;

/**
 * 一条搜索历史
 */
public class DragFlowBean {

    private String historyName;

    public DragFlowBean(String historyName) {
        this.historyName = historyName;
    }

    public String getHistoryName() {
        return historyName;
    }
}

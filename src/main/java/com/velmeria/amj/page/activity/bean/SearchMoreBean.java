/*
 * Public flags for the search list footer: deep-search mode, first page, last page.
 */
package com.velmeria.amj.page.activity.bean;

/**
 * 搜索结果底部"加载更多"的状态
 */
public class SearchMoreBean {

    public boolean isDepthSearch;
    public boolean isFistPage;
    public boolean isLastPage;
}

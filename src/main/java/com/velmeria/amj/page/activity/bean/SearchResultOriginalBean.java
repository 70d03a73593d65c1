/*
 * One search mode tab: its label, whether it is selected, and whether it stands for deep search.
 */
package com.velmeria.amj.page.activity.bean;

/**
 * 搜索结果的模式标签：综合结果 / 深度搜索
 */
public class SearchResultOriginalBean {

    public String tabName;
    public boolean selected;
    public boolean depthSearch;
}

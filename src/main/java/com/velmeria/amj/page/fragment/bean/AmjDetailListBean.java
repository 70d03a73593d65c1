/*
 * Carries one page of video results along with the paging state needed to ask for the next page.
 * All fields are private and have getters but no setters, so an instance is read-only once built.
 */
package com.velmeria.amj.page.fragment.bean;

import java.util.List;

/**
 * 分页的影片列表(搜索、推荐、冒险奇事接口返回)
 */
public class AmjDetailListBean {

    private List<AmjDetailBean> list;
    private long total;         //符合条件的总数
    private int nextPage;       //下一页页码，最后一页时为当前页
    private boolean firstPage;
    private boolean lastPage;
    private boolean depth;      //深度搜索的结果
    private boolean faker;      //深度搜索无结果时返回的热门影片

    public List<AmjDetailBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isDepth() {
        return depth;
    }

    public boolean isFaker() {
        return faker;
    }
}

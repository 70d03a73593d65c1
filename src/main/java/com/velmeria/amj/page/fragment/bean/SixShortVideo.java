/*
 * Holds a flag string and one ContentBean, whose list of AmjDetailBean items is one page of
 * results.
 */
package com.velmeria.amj.page.fragment.bean;

import java.util.List;

public class SixShortVideo {

    public String flag;
    public SixShortVideo.ContentBean content;


    public SixShortVideo.ContentBean getContent() {
        return content;
    }

    /**
     * totalPage is an int while page is a String, so comparing the two needs a conversion.
     */
    public static class ContentBean {

        public int totalPage;
        public String page;
        public List<AmjDetailBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public String getPage() {
            return page;
        }

        public List<AmjDetailBean> getList() {
            return list;
        }
    }


}

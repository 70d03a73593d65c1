package com.velmeria.amj.page.fragment.bean;

/**
 * 爱奇艺剧集详情(IQYTVEpicodeBean.data)
 */
public class IqyDetatilsBean {
}

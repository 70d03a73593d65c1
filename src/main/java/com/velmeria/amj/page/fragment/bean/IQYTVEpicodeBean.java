/*
 * Wraps a single IqyDetatilsBean under the public field data.
 */
package com.velmeria.amj.page.fragment.bean;

public class IQYTVEpicodeBean {
    public  IqyDetatilsBean data;
}

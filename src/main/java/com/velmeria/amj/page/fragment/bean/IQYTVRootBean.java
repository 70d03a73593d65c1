/*
 * Wraps a list of IQYTVBean entries under the public field data.
 */
package com.velmeria.amj.page.fragment.bean;

import java.util.ArrayList;

public class IQYTVRootBean {
    public ArrayList<IQYTVBean>data;
}

/*
 * Wraps a list of MjDataBean items under one public field, data.
 */
package com.velmeria.amj.page.fragment.bean;

import java.util.ArrayList;

public class AmjRootBean {
 public ArrayList<MjDataBean>data;
}

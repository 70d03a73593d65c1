/*
 * Holds a name and a download URL as strings, plus an int imgUrl.
 */
package com.velmeria.amj.page.fragment.bean;

public  class GameBean {
    public String downloadurl;
    public int imgUrl;
    public  String name;
}

/*
 * An episode picker row: its label and whether it is chosen.
 */
package com.velmeria.amj.page.activity.bean;

/**
 * 选集
 */
public class MjEpisodeDataBean {

    public String episode;      //集数

    public boolean isChose;     //是否选中
}

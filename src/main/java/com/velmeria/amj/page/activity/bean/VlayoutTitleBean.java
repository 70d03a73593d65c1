/*
 * Mutable model of a vlayout title row, set and read only through plain accessors; the click
 * listener receives the bean itself, so one handler can tell which title was tapped.
 */
package com.velmeria.amj.page.activity.bean;

/**
 * vlayout 标题行：名称、颜色、左侧图标、右侧功能图标，点击回调
 */
public class VlayoutTitleBean {

    /**
     * Callback for a tap on the title; it is handed the whole bean, not a view or a position.
     */
    public interface OnTiTleClickListener {
        void onTitleClick(VlayoutTitleBean vlayoutTitleBean);
    }

    private String titleName;
    /**
     * The color and both icons are plain ints; any left unset read as 0.
     */
    private int textColor;
    private int titleIcon;
    private int funIcon;
    private OnTiTleClickListener onTiTleClickListener;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }

    public int getFunIcon() {
        return funIcon;
    }

    public void setFunIcon(int funIcon) {
        this.funIcon = funIcon;
    }

    public OnTiTleClickListener getOnTiTleClickListener() {
        return onTiTleClickListener;
    }

    public void setOnTiTleClickListener(OnTiTleClickListener onTiTleClickListener) {
        this.onTiTleClickListener = onTiTleClickListener;
    }
}

/*
 * Stand-in for the GDT ad SDK's express ad size (width, height; -1 match parent, -2 wrap content).
 */
package com.qq.e.ads.nativ;

public class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Stand-in for the GDT ad SDK's ad data (what an express ad view is bound to).
 */
package com.qq.e.comm.pi;

public interface AdData {

    /** 2 = video */
    int getAdPatternType();
}

// Stand-in for the vlayout library (com.alibaba.android.vlayout): the base of the section layout helpers.
package com.alibaba.android.vlayout;

/**
 * Says how one section of a {@link DelegateAdapter} is laid out. The stand-in knows two kinds:
 * {@link com.alibaba.android.vlayout.layout.LinearLayoutHelper} (one item a row) and
 * {@link com.alibaba.android.vlayout.layout.GridLayoutHelper} (a fixed number of columns).
 */
public abstract class LayoutHelper {
}

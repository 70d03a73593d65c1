/*
 * Holds one public string in data, plus a private log tag constant.
 */
package com.velmeria.amj.page.fragment.bean;

public class TicketTextBean {

    private static final String TAG = "TicketTextBean";

    public String data;
}

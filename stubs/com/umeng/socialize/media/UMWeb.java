/*
 * Stand-in for the Umeng share SDK's web page content (an address with title, description and
 * thumbnail).
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    String source() {
        return url;
    }
}

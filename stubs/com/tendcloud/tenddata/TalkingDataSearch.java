/*
 * Stand-in for the TalkingData SDK's search event: holds the searched content for
 * TalkingDataSDK.onSearch, which records it.
 */
package com.tendcloud.tenddata;

public class TalkingDataSearch {

    String content;

    private TalkingDataSearch() {
    }

    public static TalkingDataSearch createSearch() {
        return new TalkingDataSearch();
    }

    public TalkingDataSearch setContent(String content) {
        this.content = content;
        return this;
    }
}

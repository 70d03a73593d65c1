// Stand-in for the Lelink casting SDK (com.hpplay): the result of parsing a PIN. resultCode 1 = parsed
// (with the receiver), 0 = failed (no receiver has that PIN; the info is null).
package com.hpplay.sdk.source.browse.api;

public interface IServiceInfoParseListener {

    void onParseResult(int resultCode, LelinkServiceInfo info);
}

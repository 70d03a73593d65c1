// Stand-in for the Lelink casting SDK (com.hpplay): the browse listener. resultCode 1 = found (with the
// receivers), 2 = stopped, 3 = timeout.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}

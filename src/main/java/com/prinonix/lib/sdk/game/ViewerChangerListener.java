package com.prinonix.lib.sdk.game;

import com.prinonix.lib.sdk.bean.WwListData;
import com.prinonix.lib.sdk.bean.WwUser;

public interface ViewerChangerListener {

    void onViewerChange(WwListData<WwUser> response, int page);

    void onError(int code, Throwable t);
}

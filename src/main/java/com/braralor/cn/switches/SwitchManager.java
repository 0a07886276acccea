/*
 * Keeps the latest switch settings obtained through SwitchApi and tells registered listeners when
 * new ones arrive. loadSwitches starts the request. On a result, the stored model is replaced and
 * every listener's onSwitchChanged is called in registration order. Until a result has been
 * stored, and after a null result, all four query methods return false.
 */
package com.braralor.cn.switches;

import com.cydezo.http.HttpCallback;
import com.braralor.cn.api.SwitchApi;
import com.braralor.cn.models.SwitchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态控制总开关
 */
public class SwitchManager {
    private SwitchModel switchModel;
    /**
     * addListener refuses duplicates, so each listener is notified at most once per result.
     */
    private List<SwitchListener> listeners = new ArrayList<>();
    private static SwitchManager instance;

    private SwitchManager() {
    }

    /**
     * The lock makes the first creation happen only once across threads; every later call still
     * takes the lock.
     */
    public static SwitchManager getInstance() {
        synchronized (SwitchManager.class) {
            if (instance == null) {
                instance = new SwitchManager();
            }
        }
        return instance;
    }

    public void addListener(SwitchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SwitchListener listener) {
        // Removing a listener that is not registered leaves the list unchanged.
        if (!listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    public void loadSwitches() {
        SwitchApi.getSwitches(new HttpCallback<SwitchModel>() {
            @Override
            public void onResult(SwitchModel model) {
                // The model is replaced before notifying, so listeners read the new values inside
                // onSwitchChanged.
                switchModel = model;
                notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        for (SwitchListener listener : listeners) {
            listener.onSwitchChanged();
        }
    }

    public boolean isNoviceLevelOne() {
        // The novice levels exclude each other: a novice value of 1 makes only this method true, 2
        // only the next, and any other value neither.
        return switchModel != null ? switchModel.novice == 1 : false;
    }

    public boolean isNoviceLevelTwo() {
        return switchModel != null && switchModel.novice == 2;
    }

    public boolean isInvitationEnabled() {
        return switchModel == null ? false : switchModel.invitation;
    }

    public boolean isDpSwitchEnabled() {
        return switchModel == null ? false : switchModel.dpSwitch;
    }

    public interface SwitchListener {
        void onSwitchChanged();
    }

}

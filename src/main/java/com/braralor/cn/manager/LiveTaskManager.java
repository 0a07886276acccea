package com.braralor.cn.manager;

import com.cydezo.http.HttpCallback;
import com.braralor.cn.api.TaskApi;
import com.braralor.cn.models.TaskNoReceiveModel;
import com.braralor.cn.session.UserSession;

/**
 * Task check of the live room: on entering a room a logged-in user's task overview is fetched
 * (task/mission/overview), keeping the number of tasks finished but not yet claimed.
 */
public class LiveTaskManager {
    private static LiveTaskManager instance;

    private int completed;

    public static synchronized LiveTaskManager getInstance() {
        if (instance == null) {
            instance = new LiveTaskManager();
        }
        return instance;
    }

    public void check() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        TaskApi.overview(new HttpCallback<TaskNoReceiveModel>() {
            @Override
            public void onSuccess(TaskNoReceiveModel model) {
                completed = model.completed;
            }
        });
    }
}

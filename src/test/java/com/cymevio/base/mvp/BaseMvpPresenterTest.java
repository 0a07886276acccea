package com.cymevio.base.mvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.cydezo.ui.ActivityHost;
import com.dalletec.frame.feedback.DialogProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpPresenterTest {

    @Test
    public void presenterReachesItsActivityOnlyWhileAttachedAndNotFinishing() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        TestPresenter presenter = new TestPresenter();

        presenter.attach(activity);
        assertSame(activity, presenter.getActivityHandler());
        assertFalse(presenter.isFinish());

        activity.finish();
        assertTrue(presenter.isFinish());

        presenter.detach();
        assertNull(presenter.view);
        assertNull(presenter.getActivityHandler());
        assertTrue(presenter.isFinish());
    }

    static class TestPresenter extends BaseMvpPresenter<IBaseView> {
        @Override
        public boolean initData(Intent intent) {
            return true;
        }
    }

    public static class HostActivity extends FragmentActivity implements ActivityHost, IBaseView {
        @Override
        public Activity getActivityContext() {
            return this;
        }

        @Override
        public android.app.FragmentManager getFM() {
            return getFragmentManager();
        }

        @Override
        public android.support.v4.app.FragmentManager getSupportFM() {
            return getSupportFragmentManager();
        }

        @Override
        public ActivityHost getActivityHandler() {
            return this;
        }

        @Override
        public DialogProvider getDialogHandler() {
            return null;
        }
    }
}

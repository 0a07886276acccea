package com.braralor.cn.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.api.AvatarApi;
import com.braralor.cn.config.AppPreferences;
import com.braralor.cn.models.avatar.DynamicAvatarDataBean;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.avatar.BigAvatarActivity;
import com.braralor.cn.ui.avatar.DynamicAvatarActivity;
import com.braralor.cn.ui.avatar.DynamicAvatarUploadService;
import com.braralor.cn.ui.game.GameHistoryActivity;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.braralor.cn.ui.profileedit.InfoEditActivity;
import com.braralor.cn.ui.profileedit.ProfileEditActivity;
import com.braralor.cn.ui.setting.SettingActivity;
import com.braralor.cn.ui.update.UpdateActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.wish.WishActivity;
import com.cydezo.http.HttpCallback;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.claw.GameRecords;
import standin.device.Gallery;
import standin.server.MainRoutes;
import standin.server.ProfileRoutes;
import standin.server.State;

/** The personal center and what it opens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PersonalCenterTest {

    private Application app;
    private State.UserRec me;

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        me = AppStart.server.state.users.get(logIn("open-16"));
    }

    /** Signs in as the user of openid through the app's API and session: its uid. */
    public static int logIn(String openid) throws Exception {
        LoginData login = AppStart.login(openid);
        // the claw library logs in after the app
        AppStart.settle(1000);
        return login.uid;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppStart.settle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void clearStarted() {
        shadowOf(app).clearNextStartedActivities();
    }

    /** Whether text was shown to the user (the app's messages show as a prompt bar, a toast). */
    public static boolean shown(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && find(toast.getView(), text) || text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())) {
                return true;
            }
        }
        return false;
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void centerShowsUserAndOpensEntries() throws Exception {
        GameRecords.add(me.uid, 1, true);
        Activity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        waitFor(() -> text(center, R.id.task_num_tv).equals("2") && text(center, R.id.reward_tv).equals("1"));
        assertEquals(me.nickname, text(center, R.id.name_tv));
        assertEquals("ID：" + me.uid, text(center, R.id.tv_zyno));
        assertEquals(String.valueOf(me.coin), text(center, R.id.content_tv));
        assertEquals(View.VISIBLE, center.findViewById(R.id.task_num_tv).getVisibility());

        clearStarted();
        center.findViewById(R.id.profile_game_record).performClick();
        assertEquals(GameHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.profile_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.avatar_iv).performClick();
        assertEquals(BigAvatarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        center.findViewById(R.id.profile_task_center).performClick();
        Intent task = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getExtras().toString().contains("task/task.html"));
    }

    @Test
    public void eachRowOpensItsEditorAndNicknameSaves() throws Exception {
        ActivityController<ProfileEditActivity> edit = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditActivity screen = edit.get();
        clearStarted();
        String[][] rows = {{"昵称", "8"}, {"职业", "16"}, {"签名", "50"}};
        int[] rowViews = {R.id.nickname, R.id.job, 0};
        for (int i = 0; i < rows.length; i++) {
            View row = rowViews[i] != 0 ? (View) screen.findViewById(rowViews[i]).getParent() : signatureRow(screen);
            row.performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(InfoEditActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(rows[i][0], next.getStringExtra("InfoEditActivity:title"));
            assertEquals(Integer.parseInt(rows[i][1]), next.getIntExtra("InfoEditActivity:length", 0));
        }

        // the nickname editor keeps to 8 characters; what it hands back is saved and shown
        ((View) screen.findViewById(R.id.nickname).getParent()).performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        InfoEditActivity editor = Robolectric.buildActivity(InfoEditActivity.class, asked).setup().get();
        TextView field = (TextView) editor.findViewById(R.id.edittext);
        // a character typed in the middle goes in after the cursor, which stays there
        field.setText("abcd");
        ((android.widget.EditText) field).setSelection(1);
        ((android.widget.EditText) field).getText().insert(1, "x");
        assertEquals("axbcd", field.getText().toString());
        assertEquals(2, field.getSelectionStart());
        field.setText("一二三四五六七八九");
        assertEquals("一二三四五六七八", field.getText().toString());
        editor.onMenuItemClick(new RoboMenuItem(R.id.action_finish));
        shadowOf(screen).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> "一二三四五六七八".equals(text(screen, R.id.nickname)));
        assertEquals("一二三四五六七八", me.nickname);
        assertEquals("一二三四五六七八", UserSession.getUser().nickname);

        // one over the limit is refused by the server: the code's message, the name unchanged
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(InfoEditActivity.RESULT_KEY, "一二三四五六七八九"));
        waitFor(() -> shown("修改昵称失败"));
        assertEquals("一二三四五六七八", me.nickname);
    }

    private static View signatureRow(Activity screen) {
        // the row whose label reads 个性签名
        android.view.ViewGroup rows = (android.view.ViewGroup) ((View) screen.findViewById(R.id.nickname).getParent()).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof android.view.ViewGroup && ((android.view.ViewGroup) row).getChildCount() > 0
                    && ((android.view.ViewGroup) row).getChildAt(0) instanceof TextView
                    && "个性签名".equals(((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no signature row");
    }

    @Test
    public void galleryPictureBecomesTheAvatar() throws Exception {
        BigAvatarActivity big = Robolectric.buildActivity(BigAvatarActivity.class,
                BigAvatarActivity.createEditIntent(app, "")).setup().get();
        clearStarted();
        big.pickFromLocal();
        AppStart.settle(200);
        assertEquals(Intent.ACTION_PICK, shadowOf(app).getNextStartedActivity().getAction());
        String path = Gallery.pick(big, 0x0BB9, "avatar.png");
        waitFor(() -> String.valueOf(UserSession.getUser().portrait).startsWith("c:avatar/"));
        assertEquals(me.portrait, UserSession.getUser().portrait);
        // the picture store serves the upload back under the portrait's address
        try (InputStream in = new URL(UserSession.getUser().getMediumPortraitUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), readAll(in));
        }
    }

    @Test
    public void dynamicAvatarUploadsAndWaitsForReview() throws Exception {
        Activity screen = Robolectric.buildActivity(DynamicAvatarActivity.class).setup().get();
        AppStart.settle(500);
        clearStarted();
        screen.findViewById(R.id.pick_btn).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        Gallery.pick(screen, 123, "smile.gif");
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(DynamicAvatarUploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(DynamicAvatarUploadService.class, upload).create().startCommand(0, 1);
        final AtomicReference<DynamicAvatarDataBean> dp = new AtomicReference<>();
        waitFor(() -> {
            AvatarApi.getDynamicPortrait(new HttpCallback<DynamicAvatarDataBean>() {
                @Override
                public void onSuccess(DynamicAvatarDataBean data) {
                    dp.set(data);
                }
            });
            return dp.get() != null && dp.get().getPlayingPortrait().status == 1;
        });
        assertTrue(dp.get().getPlayingPortrait().url.startsWith("c:avatar/"));
        assertEquals(0, dp.get().getSuccessPortrait().status);
    }

    @Test
    public void settingsPersistClearCacheCheckUpdateAbout() throws Exception {
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        CompoundButton music = (CompoundButton) first.get().findViewById(R.id.toggle_bg_music);
        boolean was = music.isChecked();
        first.get().findViewById(R.id.toggle_bg_music_view).performClick();
        first.get().findViewById(R.id.toggle_operate_music_view).performClick();
        first.pause().stop().destroy();
        // the room reads the same settings; a new screen shows them as left
        assertEquals(!was, AppPreferences.getInstance().isMusicEnabled());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!was, ((CompoundButton) again.findViewById(R.id.toggle_bg_music)).isChecked());
        assertEquals(AppPreferences.getInstance().isOperateMusicOpen(),
                ((CompoundButton) again.findViewById(R.id.toggle_operate_music)).isChecked());

        File junk = new File(again.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        again.findViewById(R.id.clear_cache_view).performClick();
        waitFor(() -> shown("缓存已清除"));
        assertFalse(junk.exists());

        again.findViewById(R.id.check_update_view).performClick();
        waitFor(() -> shown("已是最新版本"));
        MainRoutes.publishVersion(18010912, "1.0.1", 1);
        clearStarted();
        again.findViewById(R.id.check_update_view).performClick();
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && UpdateActivity.class.getName().equals(next.getComponent().getClassName());
        });
        MainRoutes.publishVersion(0, "", 0);
        clearStarted();
        again.findViewById(R.id.about_us_view).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getExtras().toString().contains("about/about.html"));
    }

    @Test
    public void wishWithTwoPicturesIsDelivered() throws Exception {
        ActivityController<WishActivity> controller = Robolectric.buildActivity(WishActivity.class).setup();
        WishActivity wish = controller.get();
        wish.onMenuItemClick(new RoboMenuItem(R.id.item_send));
        waitFor(() -> shown("还没有填写心愿哦"));

        RecyclerView pictures = (RecyclerView) wish.findViewById(R.id.recycler_view);
        for (String name : new String[]{"wish1.png", "wish2.png"}) {
            int add = pictures.getAdapter().getItemCount() - 1;
            pictures.measure(0, 0);
            pictures.layout(0, 0, 1000, 1000);
            pictures.findViewHolderForAdapterPosition(add).itemView.performClick();
            android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            chooser.findViewById(R.id.view2).performClick();
            AppStart.settle(200);
            Gallery.pick(wish, 3001, name);
        }
        assertEquals(3, pictures.getAdapter().getItemCount());

        int before = ProfileRoutes.wishes.size();
        ((TextView) wish.findViewById(R.id.etd_content)).setText("想要一只大熊");
        wish.onMenuItemClick(new RoboMenuItem(R.id.item_send));
        waitFor(wish::isFinishing);
        Object[] made = ProfileRoutes.wishes.get(before);
        assertEquals("想要一只大熊", made[1]);
        assertEquals(2, ((List<?>) made[2]).size());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

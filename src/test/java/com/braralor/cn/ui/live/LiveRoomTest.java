package com.braralor.cn.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.prizes.PrizeRig;
import com.cydezo.http.HttpCallback;
import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.sdk.util.JsonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.claw.ClawApiStandIn;
import standin.claw.GameRecords;
import standin.server.State;

/** The live room, from its opening to a game's result, as player and spectator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveRoomTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** Logs in on the app and, as the app does then, on the claw library; returns the user. */
    public static State.UserRec login(String openId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE");
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", openId, new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        await(() -> login.get() != null);
        UserSession.login(login.get());
        for (int i = 0; i < 20 && WwUserManagerImpl.getInstance().getUid() <= 0; i++) {
            pump(500);
            ClientProxy.autoLogin();
        }
        // the claw library's gateway link logs in too
        await(() -> AppStart.claw.getSdkGateway().loggedInCount() > 0);
        return AppStart.server.state.users.get(login.get().userInfo.uid);
    }

    private static org.robolectric.android.controller.ActivityController<LiveActivity> opened;
    private static int nextRoom = 100;

    /** The room the test opened leaves, as the user would. */
    @org.junit.After
    public void leave() {
        if (opened != null && !opened.get().isDestroyed()) {
            opened.pause().stop().destroy();
        }
    }

    /** Opens a room of its own (the claw stand-in's) as a tap on Main does, with the room's data. */
    static LiveActivity open() {
        int id = nextRoom++;
        claw().addRoom(id, "front-" + id, "right-" + id, "doll " + id, 10);
        return open(id);
    }

    /** Opens the claw stand-in's room id as a tap on Main does, with the room's data. */
    public static LiveActivity open(int id) {
        // the voice live offer (at most three) was made before, so no prompt pops up in these visits
        return open(id, 3);
    }

    /** The same, with voicePrompts offers of voice live made before. */
    static LiveActivity open(int id, int voicePrompts) {
        AppStart.hostAsDevice();
        // the room's data as the app API's room list gives it
        Room room = JsonUtil.fromJson(new com.google.gson.Gson().toJson(claw().getRoom(id)), Room.class);
        com.braralor.cn.config.AppPreferences.getInstance().setVoicePromptCount(voicePrompts);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("room_info", JsonUtil.toJson(room));
        opened = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity activity = opened.get();
        pump(1000);
        // a second passes before the user taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Runs the main looper for a while of real time, its clock going as fast (server replies). */
    public static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (condition.call()) {
                return true;
            }
            pump(20);
        }
        return false;
    }

    public static void tap(View root, int id) throws Exception {
        View view = root.findViewById(id);
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        view.performClick();
        pump(300);
    }

    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append('«').append(((TextView) v).getText()).append("» ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    public static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    static ClawApiStandIn claw() {
        return AppStart.claw.getClawApi();
    }

    /**
     * One player's visit (the claw library keeps one session a process): the room shows its
     * price and cameras; Start starts a paid 30 s game; the d-pad steers the claw onto the doll
     * and Grab catches it; Again plays on, off the doll it fails, Close releases; with voice live
     * on, the game's sound goes to its push URL; the caught doll is exchanged for coins; a held
     * d-pad press that ends in a cancel stops the claw; Back while playing asks first and leaving
     * releases the machine.
     */
    @Test
    public void playerVisit() throws Exception {
        State.UserRec user = login("open-17");
        int coins = user.coin;
        LiveActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("x10"));
        assertEquals(View.GONE, activity.mBinding.coverImage.getVisibility());

        // voice live on (as the prompt or Settings leave it), the game's sound goes to its push URL
        com.braralor.cn.config.AppPreferences.getInstance().setVoiceLiveEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");

        // Start lies within the window, with a size, and starts a paid 30 s game
        View start = root.findViewById(R.id.im_start);
        int[] at = new int[2];
        start.getLocationInWindow(at);
        assertTrue(start.getWidth() > 0 && start.getHeight() > 0 && at[1] + start.getHeight() <= root.getHeight());
        tap(root, R.id.im_start);
        assertTrue(await(() -> activity.mBinding.operateView.getVisibility() == View.VISIBLE));
        assertTrue(await(() -> standin.claw.RtmpStandIn.total() > 0));
        assertTrue(claw().getCalls().contains("game/logic/start_v2"));
        assertEquals(coins - 10, user.coin);
        assertTrue(await(() -> texts(root).contains("«" + (coins - 10) + "»")));
        assertEquals(View.VISIBLE, activity.mBinding.countdownView.getVisibility());
        assertTrue(texts(activity.mBinding.countdownView), texts(activity.mBinding.countdownView).matches("«(30|29|28)» "));

        // steering onto the doll and grabbing catches it
        int games = GameRecords.all().size();
        tap(root, R.id.right);
        tap(root, R.id.up);
        tap(root, R.id.game_play_claw);
        assertTrue(await(() -> GameRecords.all().size() > games));
        assertTrue("on the doll's square", GameRecords.all().get(games).caught);

        // the result: Again plays on, off the doll it fails, Close releases the machine
        assertTrue(await(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("再来一局")));
        Dialog result = shownDialog();
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("10"));
        pump(1000);
        tap(result.getWindow().getDecorView(), R.id.again_button);
        assertTrue(await(() -> !result.isShowing() && activity.mBinding.countdownView.getVisibility() == View.VISIBLE));
        tap(root, R.id.left);
        tap(root, R.id.game_play_claw);
        assertTrue(await(() -> GameRecords.all().size() > games + 1));
        assertFalse("off the doll's square", GameRecords.all().get(games + 1).caught);
        assertTrue(await(() -> shownDialog() != null && shownDialog() != result));
        tap(shownDialog().getWindow().getDecorView(), R.id.close_button);
        assertTrue(await(() -> claw().getCalls().contains("game/logic/release")));

        // the caught doll (its 10 coins back) is exchanged from the bottom bar
        int beforeExchange = user.coin;
        activity.mBinding.bottomView.showExchange();
        assertTrue(await(() -> shownDialog() != null && shownDialog().findViewById(R.id.ll_exchange_coin) != null
                && texts(shownDialog().getWindow().getDecorView()).contains("10")));
        tap(shownDialog().getWindow().getDecorView(), R.id.ll_exchange_coin);
        assertTrue(await(() -> user.coin == beforeExchange + 10));
        assertTrue(await(() -> shownDialog() != null && shownDialog().findViewById(R.id.wawa_coin_tv) != null));
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("10"));
        assertTrue(await(() -> texts(root).contains("«" + (beforeExchange + 10) + "»")));
        shownDialog().dismiss();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment) {
                ((android.support.v4.app.DialogFragment) f).dismiss();
            }
        }
        pump(300);

        // another game, to be left while playing
        assertTrue(await(() -> "0".equals(root.findViewById(R.id.im_start).getTag())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(root, R.id.im_start);
        assertTrue(await(() -> activity.mBinding.countdownView.getVisibility() == View.VISIBLE));
        // a held d-pad press that the parent takes over (a cancel, not a lift) still stops the claw
        View right = root.findViewById(R.id.right);
        int calls = claw().getCalls().size();
        long down = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(await(() -> claw().getCalls().subList(calls, claw().getCalls().size()).contains("game/logic/rocker_start")));
        int pressed = claw().getCalls().size();
        right.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertTrue("the held press is released", await(() -> claw().getCalls().subList(pressed, claw().getCalls().size())
                .stream().anyMatch(c -> c.equals("game/logic/rocker_stop") || c.equals("game/logic/rocker_reverse"))));
        assertFalse(right.isPressed());
        activity.onBackPressed();
        pump(300);
        assertFalse(activity.isFinishing());
        Dialog confirm = shownDialog();
        assertNotNull(confirm);
        tap(confirm.getWindow().getDecorView(), R.id.btn_dialog_ok);
        assertTrue(activity.isFinishing());
        assertTrue(await(() -> GameRecords.all().size() > games + 2));
    }

    /** Entering a room offers voice live; its OK, with the microphone already allowed, turns it on. */
    @Test
    public void voicePromptTurnsVoiceLiveOn() throws Exception {
        login("open-17");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        com.braralor.cn.config.AppPreferences prefs = com.braralor.cn.config.AppPreferences.getInstance();
        prefs.setVoiceLiveEnabled(false);
        prefs.setVoicePromptTime(0);
        int id = nextRoom++;
        claw().addRoom(id, "front-" + id, "right-" + id, "doll " + id, 10);
        open(id, 0);
        assertTrue(await(() -> shownDialog() != null && shownDialog().findViewById(R.id.confirm_tv) != null));
        tap(shownDialog().getWindow().getDecorView(), R.id.confirm_tv);
        assertTrue(prefs.isVoiceLiveEnabled());
    }

    /**
     * With a doll deposited and a shipment of two dolls waiting to go out (the same player:
     * the claw library keeps one session a process), the exchange sheet lists the order's dolls too,
     * only the deposit comes selected, the first tap on select-all selects everything, and the
     * exchange credits all three dolls' coins.
     */
    @Test
    public void exchangeWithAWaitingOrder() throws Exception {
        State.UserRec user = login("open-17");
        int uid = WwUserManagerImpl.getInstance().getUid();
        PrizeRig.prizes().addDoll(uid, 51, "布朗熊", "i:doll/51.png", 30);
        PrizeRig.ship(PrizeRig.addAddress("赵六", true), PrizeRig.prizes().addDoll(uid, 52, "兔兔", "i:doll/52.png", 20),
                PrizeRig.prizes().addDoll(uid, 53, "皮卡丘", "i:doll/53.png", 15));
        LiveActivity activity = open();
        activity.mBinding.bottomView.showExchange();
        assertTrue(await(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("皮卡丘")));
        View sheet = shownDialog().getWindow().getDecorView();
        TextView total = sheet.findViewById(R.id.exchange_coin_tv);
        assertEquals(" 30", total.getText().toString());
        tap(sheet, R.id.total_cb);
        assertEquals(" 65", total.getText().toString());
        assertTrue(((CheckBox) sheet.findViewById(R.id.total_cb)).isChecked());
        int coins = user.coin;
        tap(sheet, R.id.ll_exchange_coin);
        assertTrue(await(() -> user.coin == coins + 65));
    }
}

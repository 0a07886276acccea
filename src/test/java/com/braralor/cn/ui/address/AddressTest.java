package com.braralor.cn.ui.address;

import static com.braralor.cn.ui.prizes.PrizeRig.addAddress;
import static com.braralor.cn.ui.prizes.PrizeRig.findText;
import static com.braralor.cn.ui.prizes.PrizeRig.login;
import static com.braralor.cn.ui.prizes.PrizeRig.next;
import static com.braralor.cn.ui.prizes.PrizeRig.openLink;
import static com.braralor.cn.ui.prizes.PrizeRig.prizes;
import static com.braralor.cn.ui.prizes.PrizeRig.row;
import static com.braralor.cn.ui.prizes.PrizeRig.said;
import static com.braralor.cn.ui.prizes.PrizeRig.tapText;
import static com.braralor.cn.ui.prizes.PrizeRig.touch;
import static com.braralor.cn.ui.prizes.PrizeRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.address.edit.AddressEditActivity;
import com.braralor.cn.ui.prizes.MyPrizesActivity;
import com.braralor.cn.ui.prizes.OrderConfirmActivity;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.user.WwUserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Managing shipping addresses and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class AddressTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** The user's addresses as the claw stand-in keeps them. */
    private static List<WwAddress> stored() throws Exception {
        final AtomicReference<List<WwAddress>> list = new AtomicReference<>();
        WawaClient.getManager(WwUserManager.class).requestMyAddressList(new DataCallback<List<WwAddress>>() {
            @Override
            public void onSuccess(List<WwAddress> result) {
                list.set(result);
            }
        });
        waitFor(() -> list.get() != null);
        return list.get();
    }

    /** The screen that started for a result closes; its result goes back to the caller. */
    private static void returnResult(ActivityController<? extends Activity> closing, Activity caller) throws Exception {
        waitFor(() -> closing.get().isFinishing());
        Intent started = closing.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(closing.get()).getResultCode(),
                shadowOf(closing.get()).getResultIntent());
        AppStart.settle(300);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.getWindow().getDecorView().findViewById(R.id.custom_dialog_content_tv);
        String text = content.getText().toString();
        dialog.dismiss();
        return text;
    }

    private static void pickArea(ActivityController<AddressEditActivity> edit) throws Exception {
        edit.get().findViewById(R.id.area_tv).performClick();
        AppStart.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(200);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addEditMakeDefaultAndDelete() throws Exception {
        login("open-j38");
        addAddress("张三", true);
        // the chooser's menu opens the manager
        ActivityController<AddressChooseActivity> chooser = Robolectric.buildActivity(AddressChooseActivity.class,
                AddressChooseActivity.createIntent(Robolectric.setupActivity(Activity.class))).setup();
        waitFor(() -> findText(chooser.get().getWindow().getDecorView(), "张三") != null);
        tapText(chooser.get().getWindow().getDecorView(), "管理");
        ActivityController<AddressManagerActivity> manager = next(AddressManagerActivity.class);
        RecyclerView list = (RecyclerView) manager.get().findViewById(R.id.address_manager_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // add: an empty name and a short phone are refused with the editor's words
        manager.get().findViewById(R.id.add_address_btn).performClick();
        ActivityController<AddressEditActivity> add = next(AddressEditActivity.class);
        tapText(add.get().getWindow().getDecorView(), "保存");
        assertEquals("请输入收货人", dialogText());
        type(add.get(), R.id.name_et, "李四");
        type(add.get(), R.id.phone_et, "1390013");
        tapText(add.get().getWindow().getDecorView(), "保存");
        assertEquals("请输入正确手机号码", dialogText());
        type(add.get(), R.id.phone_et, "13900139000");
        pickArea(add);
        assertEquals("北京市北京市东城区", ((TextView) add.get().findViewById(R.id.area_tv)).getText().toString());
        type(add.get(), R.id.detail_address_et, "和平街2号");
        tapText(add.get().getWindow().getDecorView(), "保存");
        returnResult(add, manager.get());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, stored().size());

        // edit the new one
        touch(list, row(list, 1).findViewById(R.id.edit_tv));
        ActivityController<AddressEditActivity> edit = next(AddressEditActivity.class);
        assertEquals("李四", ((TextView) edit.get().findViewById(R.id.name_et)).getText().toString());
        type(edit.get(), R.id.name_et, "李四四");
        tapText(edit.get().getWindow().getDecorView(), "保存");
        returnResult(edit, manager.get());
        assertNotNull(findText(row(list, 1), "李四四"));
        assertEquals("李四四", stored().get(1).getName());

        // make it the default
        touch(list, row(list, 1).findViewById(R.id.default_check_cb));
        waitFor(() -> stored().get(1).isDefault());
        waitFor(() -> ((CheckBox) row(list, 1).findViewById(R.id.default_check_cb)).isChecked()
                && !((CheckBox) row(list, 0).findViewById(R.id.default_check_cb)).isChecked());
        assertTrue(!stored().get(0).isDefault());

        // delete the first
        touch(list, row(list, 0).findViewById(R.id.delete_tv));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李四四", stored().get(0).getName());
    }

    @Test
    public void theChooserReturnsThePickedAddressToTheOrder() throws Exception {
        int uid = login("open-j39");
        prizes().addDoll(uid, 51, "布朗熊", "i:doll/51.png", 30);
        prizes().addDoll(uid, 52, "兔兔", "i:doll/52.png", 20);
        ActivityController<MyPrizesActivity> dolls = openLink("cymevio://app/minedoll", MyPrizesActivity.class);
        View tab = dolls.get().getWindow().getDecorView();
        waitFor(() -> findText(tab, "兔兔") != null);
        tapText(tab, "布朗熊");
        tapText(tab, "兔兔");

        // without an address: shipping is refused and the address row opens the editor
        tapText(tab, "申请发货");
        ActivityController<OrderConfirmActivity> bare = next(OrderConfirmActivity.class);
        waitFor(() -> findText(bare.get().getWindow().getDecorView(), "添加收货地址") != null);
        bare.get().findViewById(R.id.ship_button).performClick();
        waitFor(() -> said("请选择收货地址"));
        bare.get().findViewById(R.id.address).performClick();
        assertEquals(AddressEditActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // with two: the default shows; the chooser hands back the one tapped
        addAddress("张三", true);
        addAddress("李四", false);
        tapText(tab, "申请发货");
        ActivityController<OrderConfirmActivity> order = next(OrderConfirmActivity.class);
        waitFor(() -> findText(order.get().getWindow().getDecorView(), "张三") != null);
        order.get().findViewById(R.id.address).performClick();
        ActivityController<AddressChooseActivity> chooser = next(AddressChooseActivity.class);
        RecyclerView list = (RecyclerView) chooser.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        touch(list, row(list, 1));
        returnResult(chooser, order.get());
        assertEquals("李四", ((TextView) order.get().findViewById(R.id.name)).getText().toString());
        assertEquals("北京市北京市东城区李四的家", ((TextView) order.get().findViewById(R.id.address)).getText().toString());
    }
}

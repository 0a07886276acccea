package com.braralor.cn.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.braralor.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates layouts of several kinds and binds them through their binding classes, as the screens
 * do, and checks that every view the binding maps is found.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    private View inflate(int layout) {
        return inflater.inflate(layout, null, false);
    }

    @Test
    public void activityLayoutMapsItsViews() {
        ActivityOrderConfirmBinding binding = ActivityOrderConfirmBinding.bind(inflate(R.layout.activity_order_confirm));
        assertEquals(R.id.name, binding.name.getId());
        // the screen moves the address rows with RelativeLayout rules
        assertTrue(binding.address.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(binding.addressTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertNotNull(binding.nameTitle);
        assertNotNull(binding.number);
        assertNotNull(binding.layoutContent);
        assertNotNull(binding.orderTips);
        assertNotNull(binding.shipCount);
        assertNotNull(binding.shipButton);
        // the tag that found the root is released
        assertNull(binding.getRoot().getTag());
    }

    @Test
    public void dialogLayoutMapsItsViews() {
        DialogGameResultFailedBinding binding = DialogGameResultFailedBinding.bind(inflate(R.layout.dialog_game_result_failed));
        assertNotNull(binding.againButton);
        assertNotNull(binding.awardText);
        assertNotNull(binding.useTimeText);
    }

    @Test
    public void listItemMapsItsViews() {
        ListRecordItemBinding binding = ListRecordItemBinding.bind(inflate(R.layout.item_list_record));
        assertNotNull(binding.avatar);
        assertNotNull(binding.nameTv);
        assertNotNull(binding.timeTv);
        assertNotNull(binding.rightLayout);
        assertNotNull(binding.imStatus);
        assertNotNull(binding.imPlayback);
    }

    @Test
    public void includedLayoutsAreBoundThroughTheAppsMapper() {
        FragmentExpressInfoBinding binding = FragmentExpressInfoBinding.bind(inflate(R.layout.fragment_express_info));
        assertNotNull(binding.includeExpressTop.titleText);
        assertNotNull(binding.includeExpressTop.backButton);
        assertNotNull(binding.includeExpressTop.rightButton);
        assertNotNull(binding.includeFragmentToolbar.coverImage);
        assertNotNull(binding.includeFragmentToolbar.telText);
        assertNotNull(binding.includeFragmentToolbar.countText);
        assertNotNull(binding.recyclerView);
    }

    @Test
    public void mergeLayoutBindsTheHostsChildren() {
        // CustomItemView inflates layout_custom_item into itself; the leading view's margins are
        // set through the host's FrameLayout params.
        FrameLayout host = new FrameLayout(inflater.getContext());
        inflater.inflate(R.layout.layout_custom_item, host, true);
        CustomItemBinding binding = new CustomItemBinding(null, new View[]{host});
        assertTrue(binding.leading.getLayoutParams() instanceof FrameLayout.LayoutParams);
        assertNotNull(binding.icon);
        assertNotNull(binding.title);
        assertNotNull(binding.append);
        assertNotNull(binding.info);
    }
}

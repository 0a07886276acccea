package com.braralor.cn.ui.gameend;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.ui.prizes.MyPrizesActivity;
import com.bumptech.glide.Glide;
import com.cymevio.base.BaseActivity;
import com.dalletec.frame.util.DensityUtil;
import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.bean.WwWawa;

/**
 * The end of a game (or of a fragment collection): the doll, whether it was won, and the ways on:
 * my dolls, or back to the room. It has no layout of its own, so the view is built here.
 */
public class GameEndActivity extends BaseActivity<ViewDataBinding> {
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_WAWA = "wawa";
    private static final String KEY_STATE = "state";
    private static final String KEY_WAWA_SUCCESS = "wawa_success";

    /**
     * A doll collected from fragments: always won, and no room to go back to.
     */
    public static void start(Context context, WwWawa wawa) {
        start(context, 0, wawa, WwGameResult.RESULT_CAUGHT_IN, 1);
    }

    public static void start(Context context, int roomId, WwWawa wawa, int state, int wawaSuccess) {
        Intent intent = new Intent(context, GameEndActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_WAWA, com.prinonix.lib.sdk.util.JsonUtil.toJson(wawa));
        intent.putExtra(KEY_STATE, state);
        intent.putExtra(KEY_WAWA_SUCCESS, wawaSuccess);
        context.startActivity(intent);
    }

    @Override
    protected int requestLayoutId() {
        return 0;
    }

    @Override
    protected View createContainerView(LayoutInflater inflater, @LayoutRes int resLayoutId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtil.dp2px(24.0F);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) getRootView();
        WwWawa wawa = com.prinonix.lib.sdk.util.JsonUtil.fromJson(getIntent().getStringExtra(KEY_WAWA), WwWawa.class);
        boolean won = getIntent().getIntExtra(KEY_STATE, 0) == WwGameResult.RESULT_CAUGHT_IN
                || getIntent().getIntExtra(KEY_WAWA_SUCCESS, 0) == 1;
        String name = wawa != null && wawa.getName() != null ? wawa.getName() : "";

        ImageView pic = new ImageView(this);
        int size = DensityUtil.dp2px(160.0F);
        root.addView(pic, new LinearLayout.LayoutParams(size, size));
        if (wawa != null) {
            Glide.with(pic).load(wawa.getPicUrl()).into(pic);
        }

        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(won ? "恭喜抓中 " + name : "很遗憾，没有抓中 " + name);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (won) {
            Button prizes = new Button(this);
            prizes.setText("查看我的娃娃");
            prizes.setOnClickListener(v -> {
                startActivity(new Intent(this, MyPrizesActivity.class));
                finish();
            });
            root.addView(prizes);
        }
        Button back = new Button(this);
        back.setText(getIntent().getIntExtra(KEY_ROOM_ID, 0) > 0 ? "再来一局" : "返回");
        back.setOnClickListener(v -> finish());
        root.addView(back);
    }
}

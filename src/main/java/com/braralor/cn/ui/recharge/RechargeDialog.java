package com.braralor.cn.ui.recharge;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.databinding.FragmentRechargeContentBinding;

/**
 * The recharge content as a dialog over the live room, so the player can top up without leaving.
 */
public class RechargeDialog extends DialogFragment {
    private static final String TAG = "RechargeDialog";

    public static void show(FragmentManager fm) {
        new RechargeDialog().show(fm, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRechargeContentBinding binding = FragmentRechargeContentBinding.inflate(inflater, container, false);
        RechargeContent content = new RechargeContent(getActivity(), binding);
        content.load();
        return binding.getRoot();
    }
}

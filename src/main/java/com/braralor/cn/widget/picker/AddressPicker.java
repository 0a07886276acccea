package com.braralor.cn.widget.picker;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county wheels over the bundled region list (raw/city), in a dialog. OK hands
 * the three names to the listener (county null when hidden or absent).
 */
public class AddressPicker {
    private final Activity activity;
    private final ArrayList<Province> provinces;
    private boolean hideCounty;
    private OnAddressPickListener listener;

    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces.isEmpty()) {
            return;
        }
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = addWheel(wheels);
        cityWheel = addWheel(wheels);
        countyWheel = hideCounty ? null : addWheel(wheels);
        setNames(provinceWheel, namesOf(provinces));
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties());
        fillCities();
        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> pick())
                .show();
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * setDisplayedValues must never hold fewer names than the old max value, so the max goes
     * first to 0.
     */
    private static void setNames(NumberPicker wheel, String[] names) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(names.length - 1, 0));
        wheel.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        wheel.setValue(0);
    }

    private static String[] namesOf(List<? extends Area> areas) {
        String[] names = new String[areas == null ? 0 : areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        return names;
    }

    private Province currentProvince() {
        return provinces.get(provinceWheel.getValue());
    }

    private City currentCity() {
        List<City> cities = currentProvince().getCities();
        return cities == null || cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private void fillCities() {
        setNames(cityWheel, namesOf(currentProvince().getCities()));
        fillCounties();
    }

    private void fillCounties() {
        if (countyWheel != null) {
            City city = currentCity();
            setNames(countyWheel, namesOf(city == null ? null : city.getCounties()));
        }
    }

    private void pick() {
        if (listener == null) {
            return;
        }
        City city = currentCity();
        County county = null;
        if (countyWheel != null && city != null && city.getCounties() != null && !city.getCounties().isEmpty()) {
            county = city.getCounties().get(countyWheel.getValue());
        }
        listener.onAddressPicked(currentProvince().getAreaName(),
                city == null ? null : city.getAreaName(),
                county == null ? null : county.getAreaName());
    }

    /**
     * One entry of raw/city: an areaId and an areaName.
     */
    public static class Area {
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }

    public static class Province extends Area {
        private List<City> cities;

        public List<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        private List<County> counties;

        public List<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }
}

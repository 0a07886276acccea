package com.braralor.cn.util;

import com.braralor.cn.R;
import com.braralor.cn.models.City;
import com.braralor.cn.widget.picker.AddressPicker;
import com.cymevio.base.AppCache;
import com.dalletec.frame.util.StreamUtil;
import com.google.gson.reflect.TypeToken;
import com.prinonix.lib.sdk.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Region names by id, from the bundled region list (raw/city): provinces, cities and counties.
 * The list is read on the first lookup.
 */
public class RegionProvider {
    private static RegionProvider instance;

    private Map<String, String> names;

    public static synchronized RegionProvider getInstance() {
        if (instance == null) {
            instance = new RegionProvider();
        }
        return instance;
    }

    /**
     * The region with that id as a City (id and name); an unknown id gives an empty name.
     */
    public City getRegion(String id) {
        City region = new City();
        region.id = id;
        String name = names().get(id);
        region.city = name == null ? "" : name;
        return region;
    }

    private synchronized Map<String, String> names() {
        if (names == null) {
            names = new HashMap<>();
            List<AddressPicker.Province> provinces = JsonUtil.fromJson(StreamUtil.readString(
                    AppCache.getContext().getResources().openRawResource(R.raw.city)),
                    new TypeToken<List<AddressPicker.Province>>() {
                    });
            if (provinces != null) {
                for (AddressPicker.Province province : provinces) {
                    put(province);
                    if (province.getCities() != null) {
                        for (AddressPicker.City city : province.getCities()) {
                            put(city);
                            if (city.getCounties() != null) {
                                for (AddressPicker.County county : city.getCounties()) {
                                    put(county);
                                }
                            }
                        }
                    }
                }
            }
        }
        return names;
    }

    private void put(AddressPicker.Area area) {
        names.put(String.valueOf(area.getAreaId()), area.getAreaName());
    }
}

/*
 * Splits a flat list of wardrobe items into rows of up to three, left to right; get reads a row by
 * slot index.
 */
package com.braralor.cn.models.doll;

import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;

import java.util.ArrayList;
import java.util.List;

public class Wardrobe3Model {
    public WwWardrobeItem leftModel;
    public WwWardrobeItem centerModel;
    public WwWardrobeItem rightModel;
    /**
     * Slots 0, 1 and 2 are left, center and right; any other index, or a slot left unfilled, gives
     * null.
     */
    public WwWardrobeItem get(int i) {
        switch (i) {
            case 0:
                return leftModel;
            case 1:
                return centerModel;
            case 2:
                return rightModel;
            default:
                return null;
        }
    }
    /**
     * Returns null for null input and an empty list for empty input. Each row starts at a multiple
     * of three and fills center and right only while items remain. Seven items give three rows,
     * and the last row holds only leftModel.
     */
    public static List<Wardrobe3Model> getWardrobe3ModelList(List<WwWardrobeItem> wardrobeItemList) {
        if (wardrobeItemList == null) return null;
        List<Wardrobe3Model> wardrobe3Models = new ArrayList<>();
        for (int i = 0; i < wardrobeItemList.size(); i += 3) {
            Wardrobe3Model wardrobe3Model = new Wardrobe3Model();
            wardrobe3Model.leftModel = wardrobeItemList.get(i);
            if (i + 1 < wardrobeItemList.size()) {
                wardrobe3Model.centerModel = wardrobeItemList.get(i + 1);
            }
            if ((i + 2) < wardrobeItemList.size()) {
                wardrobe3Model.rightModel = wardrobeItemList.get(i + 2);
            }
            wardrobe3Models.add(wardrobe3Model);
        }
        return wardrobe3Models;
    }
}

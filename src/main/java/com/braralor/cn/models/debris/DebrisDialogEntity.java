/*
 * Holds a count and a list of debris items; the list starts empty rather than null.
 */
package com.braralor.cn.models.debris;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebrisDialogEntity implements Serializable {
    public int num;
    public List<DebrisItem> list = new ArrayList<>();
}

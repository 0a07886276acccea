package com.braralor.cn.l.model;

/**
 * Posted on the EventBus by the prize tabs and the order screen. Types 0-2 carry the count of the
 * matching tab; type 3 asks My Prizes to show the second (shipping) tab.
 */
public class PrizeUpdateEvent {
    public final int type;
    public int tab1Count;
    public int tab2Count;
    public int tab3Count;

    public PrizeUpdateEvent(int type) {
        this.type = type;
    }

    /**
     * Puts count into the field of the tab that type names.
     */
    public PrizeUpdateEvent(int type, int count) {
        this(type);
        if (type == 0) {
            tab1Count = count;
        } else if (type == 1) {
            tab2Count = count;
        } else if (type == 2) {
            tab3Count = count;
        }
    }
}

/*
 * Exposes the coin and fishball counts as strings for data binding; for example, coin 5 becomes
 * "5".
 */
package com.braralor.cn.models.prize;

import android.databinding.Bindable;

public class PrizeTask extends android.databinding.BaseObservable {

    /**
     * Package-private, so GiftBag in the same package reads the raw int instead of the string
     * getter.
     */
    int coin;

    int fishball;


    @Bindable
    public String getCoin() {
        return coin + "";
    }

    @Bindable
    public String getFishBall() {
        return fishball + "";
    }


}

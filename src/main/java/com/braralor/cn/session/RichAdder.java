/*
 * OnSubscribe holding one coin and fishball delta pair. Each subscription calls
 * UserSession.applyBalanceDelta, which adds the pair to the balance and completes the subscriber.
 */
package com.braralor.cn.session;

import rx.Observable;
import rx.Subscriber;

final class RichAdder implements Observable.OnSubscribe {
    private final int coinDelta;
    private final int fishballDelta;

    private RichAdder(int coin, int fishball) {
        this.coinDelta = coin;
        this.fishballDelta = fishball;
    }

    public static Observable.OnSubscribe create(int coin, int fishball) {
        return new RichAdder(coin, fishball);
    }

    @Override
    public void call(Object obj) {
        UserSession.applyBalanceDelta(this.coinDelta, this.fishballDelta, (Subscriber) obj);
    }
}

/*
 * Runnable that calls loadRoom on the captured MainPresenter, which showBusyDialog posts after a
 * delay and detach cancels.
 */
package com.braralor.cn.ui.main;

final class RoomLoadRunnable implements Runnable {

  private final MainPresenter presenter;

  private RoomLoadRunnable(MainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable of(MainPresenter presenter) {
    return new RoomLoadRunnable(presenter);
  }

  @Override
  public void run() {
    presenter.loadRoom();
  }
}

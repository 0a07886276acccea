/*
 * Runnable that calls refreshDebris on the captured MainPresenter, so the presenter can post and
 * cancel one reusable instance.
 */
package com.braralor.cn.ui.main;

final class DebrisRefreshRunnable implements Runnable {

  private final MainPresenter presenter;

  private DebrisRefreshRunnable(MainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Runnable of(MainPresenter presenter) {
    return new DebrisRefreshRunnable(presenter);
  }

  @Override
  public void run() {
    presenter.refreshDebris();
  }
}

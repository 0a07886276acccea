package com.braralor.cn.ui.address;

import rx.functions.Action1;

/**
 * Click action that opens the editor for a new address.
 */
final class StartEditCallback implements Action1 {
  private final AddressManagerActivity activity;

  private StartEditCallback(AddressManagerActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddressManagerActivity activity) {
    return new StartEditCallback(activity);
  }

  @Override
  public void call(Object o) {
    // The click payload is forwarded as is; startAddressEdit does not read it.
    activity.startAddressEdit(o);
  }
}

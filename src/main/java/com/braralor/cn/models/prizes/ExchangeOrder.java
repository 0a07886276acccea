/*
 * An exchange-order type that declares no fields or methods.
 */
package com.braralor.cn.models.prizes;

public class ExchangeOrder {
}

/*
 * Holds only a numeric shipping status code.
 */
package com.braralor.cn.models.prizes;

public class ExpressStatus {
    public int status;
}

/*
 * Carries a single integer count named completed.
 */
package com.braralor.cn.models;

public class TaskNoReceiveModel {

    public int completed;
}

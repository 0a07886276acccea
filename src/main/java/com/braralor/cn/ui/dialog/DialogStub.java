/*
 * Declares an empty public class with no members.
 */
package com.braralor.cn.ui.dialog;

public class DialogStub {
}

package com.braralor.cn.ui.web;

/**
 * Something whose navigation history can be cleared.
 */
public interface SyWebViewClear {
    void clear();
}

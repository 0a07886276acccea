/*
 * Enumerates three refresh modes: Refresh, LoadMore and Normal.
 */
package com.dalletec.frame.constants;

/**
 * @Description:刷新方式
 */
public enum RefreshMode {
    Refresh, LoadMore, Normal
}

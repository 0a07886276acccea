/*
 * Holds a public mutable int index set at construction.
 */
package com.braralor.cn.model;

public class IndexHolder {

    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}

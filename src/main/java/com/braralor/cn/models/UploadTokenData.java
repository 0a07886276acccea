/*
 * Pairs an upload key with its token, both as plain strings.
 */
package com.braralor.cn.models;

public class UploadTokenData {
    public String key;
    public String token;
}

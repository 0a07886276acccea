package com.cymevio.base.bean;

/**
 * 没有数据的接口返回。
 */
public class EmptyResponse {
}

package com.torvodor.zdb.common.storage;

/**
 * 图片信息存储
 */
public interface IPictureStorage {
}

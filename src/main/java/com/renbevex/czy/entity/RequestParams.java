/*
 * Declares three ways to obtain request parameters: string key-value pairs, file key-value pairs,
 * and a ready-built JSON string.
 */
package com.renbevex.czy.entity;

import java.io.File;
import java.util.Map;

public interface RequestParams {
    /**
     * @return 封装的字符串键值对
     */
    public Map<String, String> getStringParams();

    /**
     * @return 封装的文件键值对
     */
    public Map<String, File> getFileParams();

    /**
     * 获取封装好的json字符串
     */
    public String getJsonParams();
}

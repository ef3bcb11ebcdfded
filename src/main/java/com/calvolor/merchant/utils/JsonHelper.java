package com.calvolor.merchant.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson wrappers that return null for empty or invalid JSON instead of throwing.
 */
public class JsonHelper {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Wraps one shared Gson instance to turn JSON text into a bean or into a generic map.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Json解析工具类
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 解析成bean，不是这种Json时返回null
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // Malformed JSON yields null instead of an exception, so HttpLoader's listeners
            // receive null and must check for it.
            return null;
        }
    }

    /**
     * 解析成Map，数字都是Double
     */
    public static Map<String, Object> parseJsonToMap(String json) {
        // The anonymous TypeToken subclass keeps the Map<String, Object> type at runtime. Unlike
        // parseJsonToBean, bad JSON here throws.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}

package com.bj.zhidian.wuliu.database;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Gson解析的工具类
 *
 */
public final class GsonUtils {

    /**
     * A single shared Gson instance; Gson is thread safe, so static reuse is fine.
     */
    private static Gson gson = new Gson();

    /**
     * 序列化
     * @param o  要解析的对象
     * @return String
     */
    public static String parseToString(Object o) {
        // Nulls are left out by default Gson settings, so absent fields stay absent in the cache.
        return gson.toJson(o);
    }

    /**
     * 反序列化
     * @param clazz   要解析的类
     * @param value String类型的json
     * @return 非空对象，异常返回null
     */
    public static <T> T parseFromString(String value, Class<T> clazz) {
        try {
            // Callers must not pass null, since StringReader throws on null; that exception is
            // caught and null is returned.
            JsonReader jsonReader = new JsonReader(new StringReader(value));
            // Lenient mode accepts non-strict JSON such as unquoted names.
            jsonReader.setLenient(true);//解析特殊字符串
            return gson.fromJson(jsonReader, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure ends here, so callers must null-check the result.
        return null;
    }

}

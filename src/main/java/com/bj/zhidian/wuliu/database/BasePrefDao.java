/*
 * Typed cache over SharedPreferences. A subclass fixes a file name, a version and a class T. One
 * JSON value of T is stored together with the current version and is read back only when the
 * stored version matches, while other keys hold string lists as JSON arrays. Every call looks up
 * the preferences anew and writes with apply(), so a write reaches memory at once for later reads
 * and reaches disk in the background.
 */
package com.bj.zhidian.wuliu.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.ApplicationHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存: one SharedPreferences file per cache name, holding one JSON value of type T (the "without
 * key" value), the version it was written with, and any number of string lists stored under keys.
 */
public abstract class BasePrefDao<T> {

    /**
     * Reserved keys inside the cache file. A list key passed by a caller must not reuse these
     * names, or it overwrites the value or its version.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_VERSION = "version";

    private final String cacheName;
    private final int version;
    /**
     * Needed because T is erased at runtime; Gson parses the stored JSON into this class.
     */
    private final Class<T> clazz;

    /**
     * @param version raised by a subclass when the stored JSON no longer fits T; a value written
     *                under another version is then read as nothing cached
     */
    public BasePrefDao(String cacheName, int version, Class<T> clazz) {
        this.cacheName = cacheName;
        this.version = version;
        this.clazz = clazz;
    }

    /**
     * Looked up on each use: UserOpercation is a singleton that outlives the Application it was
     * first made with.
     */
    private SharedPreferences preferences() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }

    /**
     * Parses the stored JSON on every call, so callers get a fresh object they may change and
     * write back. Null when nothing is stored, when "" was stored (logout), when the value was
     * written under another version, or when it does not parse.
     */
    public T getFromCacheWithoutKey() {
        SharedPreferences preferences = preferences();
        String json = preferences.getString(KEY_DATA, null);
        // A missing version reads as 0, so a subclass built with version 0 also accepts data
        // stored without one.
        if (TextUtils.isEmpty(json) || preferences.getInt(KEY_VERSION, 0) != version) {
            return null;
        }
        return GsonUtils.parseFromString(json, clazz);
    }

    /**
     * @param json an object already serialised with GsonUtils.parseToString; "" clears the value
     */
    public void setCacheWithoutKey(String json) {
        // Writes the value and the version in one edit, so the value always carries the version of
        // the DAO that wrote it.
        preferences().edit()
                .putString(KEY_DATA, json)
                .putInt(KEY_VERSION, version)
                .apply();
    }

    /**
     * Drops the stored value, so the next reader finds nothing and loads it again from the server.
     */
    public void onUpgrade() {
        preferences().edit()
                .remove(KEY_DATA)
                .apply();
    }

    /**
     * The list stored under key, or an empty list when there is none.
     */
    public List<String> getFromCacheListWithKey(String key) {
        String json = preferences().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken supplies the generic List<String> type, which a plain class literal cannot
        // express.
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public void setCacheListWithKey(String key, List<?> list) {
        preferences().edit()
                .putString(key, GsonUtils.parseToString(list))
                .apply();
    }
}

// Stand-in for MyGson of the modified android-async-http fork (the served 1.4.9 has none).
package com.loopj.android.http;

import com.google.gson.Gson;

/**
 * The one Gson shared by the response handlers and the Retrofit converter; default settings, the
 * same as database.GsonUtils uses. Gson is thread safe, so a single instance is enough.
 */
public class MyGson {

    /**
     * Created once when the class loads, so every caller gets the same instance without any
     * locking.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}

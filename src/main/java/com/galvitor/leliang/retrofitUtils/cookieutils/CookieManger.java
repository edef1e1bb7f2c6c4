/*
 * Stores cookies per host for OkHttp in an in-memory map that is filled lazily from
 * SharedPreferences the first time a host is seen. saveFromResponse merges new cookies into the
 * host's map and writes the whole map back as a string set under the host name. loadForRequest
 * returns the unexpired cookies that match the URL. Both public methods are synchronized because
 * they share the map.
 */
package com.galvitor.leliang.retrofitUtils.cookieutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * cookie管理，按host保存在内存和SharedPreferences中
 */
public class CookieManger implements CookieJar {

    private static final String COOKIE_PREFS = "Cookies_Prefs";
    private final SharedPreferences cookiePrefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public CookieManger(Context context) {
        cookiePrefs = context.getApplicationContext().getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = getHostCookies(url);
        for (Cookie cookie : list) {
            // The name@domain+path key means a cookie with the same name, domain and path replaces
            // the earlier one.
            hostCookies.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
        Set<String> saved = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            saved.add(cookie.toString());
        }
        // Cookie.toString() gives the Set-Cookie form that Cookie.parse reads back in
        // getHostCookies.
        cookiePrefs.edit().putStringSet(url.host(), saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Iterator<Cookie> it = getHostCookies(url).values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are removed from the in-memory map through the iterator, so they are
            // never sent.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private Map<String, Cookie> getHostCookies(HttpUrl url) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            for (String s : cookiePrefs.getStringSet(url.host(), new HashSet<String>())) {
                // Stored strings that fail to parse come back as null and are skipped.
                Cookie cookie = Cookie.parse(url, s);
                if (cookie != null) {
                    hostCookies.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
                }
            }
            cookies.put(url.host(), hostCookies);
        }
        return hostCookies;
    }
}

/*
 * Builds OkHttp clients whose cookies go through a PersistableCookieStore backed by one private
 * SharedPreferences file and key prefix, both fixed at construction. Callers either take a fresh
 * client from createOkHttpClient or use one of two lazily created shared clients. One of the
 * shared clients returns redirect responses instead of following them.
 */
package cz.calvotia.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

/**
 * Provides help with creating OkHttpClient instances that support cookie storage
 */
@SuppressWarnings("unused")
public class OkHttpFactory {
    private final SharedPreferences cookieSharedPreferences;
    private OkHttpClient singleton;
    private OkHttpClient notFollowingRedirectsSingleton;
    private String storageKeysPrefix;

    public OkHttpFactory(Context context, String cookieSharedPreferencesFileName, String cookieSharedPreferencesKeysPrefix) {
        storageKeysPrefix = cookieSharedPreferencesKeysPrefix;
        cookieSharedPreferences = context.getSharedPreferences(cookieSharedPreferencesFileName, Context.MODE_PRIVATE);
    }

    public OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Each client gets its own store object, but all of them use the same preferences file and
        // prefix passed to the constructor.
        CookieStore cookieStore = new PersistableCookieStore(cookieSharedPreferences, storageKeysPrefix);
        // ACCEPT_ALL keeps cookies from any server, whatever its domain.
        CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        okHttpClient.setCookieHandler(cookieManager);
        return okHttpClient;
    }

    public OkHttpClient getSingleton(){
        if(singleton == null){
            singleton = this.createOkHttpClient();
        }
        return singleton;
    }

    public OkHttpClient getNotFollowingRedirectsSingleton(){
        if(notFollowingRedirectsSingleton == null){
            notFollowingRedirectsSingleton = this.createOkHttpClient();
            // With redirects off, 3xx responses reach the caller unchanged.
            notFollowingRedirectsSingleton.setFollowRedirects(false);
        }
        return notFollowingRedirectsSingleton;
    }

}

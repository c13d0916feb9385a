/*
 * Serves every read from an in-memory java.net store and mirrors each add and remove into
 * SharedPreferences, so cookies outlast the process. The constructor reloads every string entry
 * under keysPrefix. Writes use apply, so the preferences are written in the background while
 * memory changes at once.
 */
package cz.calvotia.videoplayer.util;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Cookie store kept in memory and written through to SharedPreferences: one entry a cookie, under
 * keysPrefix, holding its URI and the serialized PersistableCookie. Stored cookies are read back
 * when the store is created.
 */
public class PersistableCookieStore implements CookieStore {
    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;
    private final String keysPrefix;

    public PersistableCookieStore(SharedPreferences preferences, String keysPrefix) {
        this.preferences = preferences;
        this.keysPrefix = keysPrefix;
        // A stored value reads "URI|data": the text before the first '|' is the URI and the rest
        // is the Base64 cookie, and an empty URI part, which add writes for a null URI, restores
        // null. Expired cookies are not loaded, and an entry that fails to decode or parse is
        // logged and skipped.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!entry.getKey().startsWith(keysPrefix) || !(entry.getValue() instanceof String)) continue;
            String value = (String) entry.getValue();
            int split = value.indexOf('|');
            try {
                HttpCookie cookie = decode(value.substring(split + 1));
                if (!cookie.hasExpired()) memory.add(split > 0 ? URI.create(value.substring(0, split)) : null, cookie);
            } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
                Timber.w(e, "Unreadable stored cookie %s", entry.getKey());
            }
        }
    }

    private String key(URI uri, HttpCookie cookie) {
        // The key joins prefix, host, domain, path and name with '|', so cookies from different
        // URIs of one host that share domain, path and name share one entry, and the last add
        // wins.
        return keysPrefix + (uri != null ? uri.getHost() : "") + "|" + cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    private static HttpCookie decode(String data) throws IOException, ClassNotFoundException {
        // Reverses encode: NO_WRAP Base64 back to bytes, then reads one serialized
        // PersistableCookie.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return ((PersistableCookie) in.readObject()).getCookie();
        }
    }

    private static String encode(HttpCookie cookie) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new PersistableCookie(cookie));
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        try {
            // If encoding fails, the cookie stays in memory but is not persisted.
            preferences.edit().putString(key(uri, cookie), (uri != null ? uri.toString() : "") + "|" + encode(cookie)).apply();
        } catch (IOException e) {
            Timber.w(e, "Unable to store cookie %s", cookie.getName());
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The preference entry is removed whether or not memory held the cookie; the return value
        // reports memory only.
        preferences.edit().remove(key(uri, cookie)).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only keys under keysPrefix are removed, so other entries in the same preferences stay.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(keysPrefix)) editor.remove(key);
        }
        editor.apply();
        return memory.removeAll();
    }
}

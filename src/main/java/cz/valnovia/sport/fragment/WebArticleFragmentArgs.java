/*
 * Reads the article arguments out of a navigation Bundle and exposes them through getters;
 * instances are only created by fromBundle.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Navigation arguments of WebArticleFragment: the article's id, title and url, all required.
 */
public class WebArticleFragmentArgs implements NavArgs {
    private final String id;
    private final String title;
    private final String url;

    private WebArticleFragmentArgs(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    @NonNull
    public static WebArticleFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Sets the bundle's class loader to this class's own before any value is read.
        bundle.setClassLoader(WebArticleFragmentArgs.class.getClassLoader());
        // Only the presence of each key is checked. A key mapped to null passes, and the matching
        // getter then returns null. When several keys are absent, the first in id, title, url
        // order is the one reported.
        for (String key : new String[]{"id", "title", "url"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
        }
        return new WebArticleFragmentArgs(bundle.getString("id"), bundle.getString("title"), bundle.getString("url"));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one required navigation argument, the string sectionId, in a map and converts it to and
 * from a Bundle or a SavedStateHandle. Both factory methods throw IllegalArgumentException when
 * the key is absent, but a key present with a null value is accepted and stored. The Builder fills
 * its own map, and build copies that map into a new instance; equals, hashCode and toString all
 * read that one entry.
 */
package cz.valnovia.sport.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SectionFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the only key used is "sectionId".
     */
    private final HashMap arguments = new HashMap();

    private SectionFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private SectionFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later Builder changes do not reach an instance that was already
        // built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SectionFragmentArgs __result = new SectionFragmentArgs();
        // The class loader is set so that Parcelable values in the bundle can be unpacked with
        // this app's classes.
        bundle.setClassLoader(SectionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("sectionId")) {
            String sectionId;
            // getString yields null when the key maps to null, and that null is stored, so
            // getSectionId can return null.
            sectionId = bundle.getString("sectionId");
            __result.arguments.put("sectionId", sectionId);
        } else {
            throw new IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static SectionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        SectionFragmentArgs __result = new SectionFragmentArgs();
        if (savedStateHandle.contains("sectionId")) {
            String sectionId;
            sectionId = savedStateHandle.get("sectionId");
            __result.arguments.put("sectionId", sectionId);
        } else {
            throw new IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSectionId() {
        return (String) arguments.get("sectionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The key is written only when it is in the map; instances from the factories or the
        // Builder always contain it.
        if (arguments.containsKey("sectionId")) {
            String sectionId = (String) arguments.get("sectionId");
            __result.putString("sectionId", sectionId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("sectionId")) {
            String sectionId = (String) arguments.get("sectionId");
            __result.set("sectionId", sectionId);
        }
        return __result;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SectionFragmentArgs that = (SectionFragmentArgs) object;
        // Presence is compared before the value, so an instance without the key differs from one
        // holding a null sectionId; both still hash alike, which equals allows.
        if (arguments.containsKey("sectionId") != that.arguments.containsKey("sectionId")) {
            return false;
        }
        if (getSectionId() != null ? !getSectionId().equals(that.getSectionId()) : that.getSectionId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash depends only on sectionId: 31 + id.hashCode(), or 31 for a null id, which keeps
        // it consistent with equals.
        result = 31 * result + (getSectionId() != null ? getSectionId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SectionFragmentArgs{"
                + "sectionId=" + getSectionId()
                + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies an existing instance's arguments so one value can be changed without touching the
         * original.
         */
        public Builder(SectionFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@SuppressLint("UnknownNullness") @NonNull String sectionId) {
            this.arguments.put("sectionId", sectionId);
        }


        @NonNull
        public SectionFragmentArgs build() {
            SectionFragmentArgs result = new SectionFragmentArgs(arguments);
            return result;
        }


        @SuppressLint("UnknownNullness")
        @SuppressWarnings("unchecked")
        @NonNull
        public SectionFragmentArgs.Builder setSectionId(@NonNull String sectionId) {
            this.arguments.put("sectionId", sectionId);
            return this;
        }


        @SuppressWarnings("unchecked")
        @NonNull
        public String getSectionId() {
            return (String) arguments.get("sectionId");
        }
    }
}

/*
 * Holds the per-category SDK lists that the CookiesConsent entries reference. Each SDK has a
 * display name and an optional Czech description, or null. JvmName sets the Java facade class to
 * CookiesConsentKt; without it, this file name would yield CookiesConsentKtKt.
 */
@file:JvmName("CookiesConsentKt")

package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent.CookieSDK

/**
 * This list and analyticsSdks are internal, unlike the other two. Outside the module they are
 * reachable only through CookiesConsent's cookiesSdkList or getAllSdksList.
 */
internal val technicalSdks = listOf(
        CookieSDK("Firebase Config Android Sdk", null),
        CookieSDK("OkHttp", "Klient HTTP pro Android, Kotlin a Javu."),
        CookieSDK("Retrofit", "Typově bezpečný HTTP klient pro Android a Java by Square, Inc.")
    )

internal val analyticsSdks = listOf(
        CookieSDK("Glide Android Sdk", null),
        CookieSDK(
            "NielsenAppSDK Android",
            "Nielsen Admosphere nám umožňuje měřit, jak uživatelé používají platformy České televize. Díky tomu můžeme neustále zlepšovat naše služby."
        )
    )

/**
 * This list has sixteen entries. Every name is distinct across all four lists, so getAllSdksList
 * returns all 3 + 2 + 16 + 2 = 23 entries. A name repeated in a later list would be dropped there.
 */
val preferencesDataSdks = listOf(
        CookieSDK("Firebase Analytics Impl Android Sdk", null),
        CookieSDK("Play Services Measurement SDK", "Přehrát službu měření sdk"),
        CookieSDK(
            "ExoPlayer DASH",
            "Poskytuje podporu obsahu dynamického adaptivního streamování přes HTTP (DASH)"
        ),
        CookieSDK("Bson Internal SDK", null),
        CookieSDK("Microsoft Windowsazure Notifications SDK", null),
        CookieSDK("Play Services Measurement SDK API", "Přehrát služby měření sdk api"),
        CookieSDK("ExoPlayer SmoothStreaming", "Poskytuje podporu obsahu smooth streaming."),
        CookieSDK("Firebase Abt Android Sdk", null),
        CookieSDK("Gson Annotations Android Sdk", null),
        CookieSDK("Dagger", "Rychlý injektor závislostí pro Android a Javu."),
        CookieSDK("Gson Android Sdk", null),
        CookieSDK("ExoPlayer HLS", "Poskytuje podporu obsahu HTTP Live Streaming (HLS)."),
        CookieSDK("Gson Stream Android Sdk", null),
        CookieSDK("ExoPlayer Core", "Základní knihovna ExoPlayer"),
        CookieSDK("Gson Reflect Android Sdk", null),
        CookieSDK("Firebase Core Android Sdk", null)
    )

val marketingSdks = listOf(
        CookieSDK(
            "AdMob Android Sdk",
            "Mobilní reklamní síť, která uspokojuje potřeby trhu a odpovídajícím způsobem přizpůsobuje kampaně."
        ),
        CookieSDK("Firebase Analytics Android Sdk", null)
    )

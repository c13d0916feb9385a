/*
 * Keeps fixed SDK lists per cookie category and exposes them through read-only properties and a
 * lookup by CookieType. Each category list is built once, when the file's class is initialized;
 * the combined list joins them in technical, analytics, preferences, marketing, social order.
 * getCookiesForType maps each enum value to its property, so callers get the same list instances
 * on every call.
 */
@file:JvmName("CookieSDKKt")

package cz.valnovia.sport.utils.cookies

/**
 * Entries keep the order written here, and a null desc means no description text is attached.
 */
private val technicalSdksList = listOf(
        CookieSDK("Volley", "Volley je knihovna HTTP, která usnadňuje a zrychluje vytváření sítí pro aplikace pro Android."),
        CookieSDK("OkHttp", "Klient HTTP pro Android, Kotlin a Javu."),
        CookieSDK("Butterknife", "Butterknife je knihovna s lehkou hmotností pro vkládání zobrazení do komponent Android."),
        CookieSDK("Firebase Config Android Sdk", null)
)

private val analyticsSdksList = listOf(
        CookieSDK("Firebase Analytics Android Sdk", null),
        CookieSDK("NielsenAppSDK Android", "Nielsen Admosphere nám umožňuje měřit, jak uživatelé používají platformy České televize. Díky tomu můžeme neustále zlepšovat naše služby."),

        )

private val preferencesSdksList = listOf(
        CookieSDK("Aurelhubert Ahbottomnavigation Notification SDK", null),
        CookieSDK("Gson Stream Android Sdk", null),
        CookieSDK("Gson Reflect Android Sdk", null),
        CookieSDK("ExoPlayer SmoothStreaming", "Poskytuje podporu obsahu smooth streaming."),
        CookieSDK("Firebase IID Android Sdk", null),
        CookieSDK("Firebase Abt Android Sdk", null),
        CookieSDK("Firebase Abt Android Sdk", null),
        CookieSDK("Firebase Analytics Impl Android Sdk", null),
        CookieSDK("ExoPlayer HLS", "Poskytuje podporu obsahu HTTP Live Streaming (HLS)."),
        CookieSDK("ExoPlayer DASH", "Poskytuje podporu obsahu dynamického adaptivního streamování přes HTTP (DASH)"),
        CookieSDK("Gson Android Sdk", null),
        CookieSDK("Firebase Core Android Sdk", null),
        CookieSDK("ExoPlayer Core", "Základní knihovna ExoPlayer"),
        CookieSDK("Play Services Measurement SDK", "Přehrát službu měření sdk"),
        CookieSDK("Gson Annotations Android Sdk", null),
        CookieSDK("Firebase Messaging Android Sdk", null),
        CookieSDK("Facebook Android SDK1", "Facebook android sdk"),
        CookieSDK("Android Databinding Android Sdk", null),
        CookieSDK("Play Services Measurement SDK API", "Přehrát služby měření sdk api"),

        )

private val marketingSdksList = listOf(
        CookieSDK("AdMob Android Sdk", "Mobilní reklamní síť, která uspokojuje potřeby trhu a odpovídajícím způsobem přizpůsobuje kampaně."),
)

private val socialSdksList = listOf(
        CookieSDK("Facebook Login Android Sdk", null),
        CookieSDK("Facebook Core Android Sdk", null),
)

/**
 * distinct compares by data-class equality on both name and desc and keeps the first occurrence,
 * so the second "Firebase Abt Android Sdk" entry is dropped here. Two entries with the same name
 * but different desc would both stay.
 */
private val allSdksList = (technicalSdksList + analyticsSdksList + preferencesSdksList + marketingSdksList + socialSdksList).distinct()

/**
 * The when covers every CookieType with no else branch, so a new enum value fails compilation here
 * until it is mapped. ALL returns the de-duplicated combined list.
 */
fun getCookiesForType(type: CookieType) = when (type) {
    CookieType.TECHNICAL -> technicalSdks
    CookieType.ANALYTICS -> analyticsSdks
    CookieType.PREFERENCES -> preferencesSdks
    CookieType.SOCIAL -> socialSdks
    CookieType.MARKETING -> marketingSdks
    CookieType.ALL -> allSdks
}

/**
 * Getters return the private lists as they are; the List type is read-only, so callers cannot add
 * or remove entries through it.
 */
val technicalSdks: List<CookieSDK>
    get() = technicalSdksList

val analyticsSdks: List<CookieSDK>
    get() = analyticsSdksList

val preferencesSdks: List<CookieSDK>
    get() = preferencesSdksList

val marketingSdks: List<CookieSDK>
    get() = marketingSdksList

val socialSdks: List<CookieSDK>
    get() = socialSdksList

val allSdks: List<CookieSDK>
    get() = allSdksList

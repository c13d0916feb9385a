package eu.inmite.prj.ct.ct4.android.shared.networking

import okhttp3.OkHttpClient

/**
 * Default/base [OkHttpClient.Builder] provider.
 * Provided [Builder] is used as a base to construct [OkHttpClient] for API communication.
 */
class DefaultOkHttpClientBuilderVariantProvider : OkHttpClientBuilderVariantProvider {
    /**
     * A new builder on each call, with OkHttp defaults and nothing added.
     */
    override fun provide(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}

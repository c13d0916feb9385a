package eu.inmite.prj.ct.ct4.android.shared.networking

import okhttp3.OkHttpClient

/**
 * Provider for [OkHttpClient.Builder].
 * It's used during DI configuration so it's possible to config different [OkHttpClient] for different environments
 */
interface OkHttpClientBuilderVariantProvider {
    /**
     * Create instance of [OkHttpClient.Builder] for current build variant.
     */
    fun provide(): OkHttpClient.Builder
}

/*
 * Builds a Koin module of lazily created singletons for JSON parsing, HTTP and GraphQL access. One
 * OkHttpClient, built from the builder the variant provider returns, backs both Apollo clients and
 * the Retrofit instance. Moshi, configured with date and menu destination adapters, feeds
 * Retrofit's JSON converter. Server URLs come from Environment.current, which is read only when
 * each client is first resolved.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking.di

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.squareup.moshi.Moshi
import eu.inmite.prj.ct.ct4.android.features.my.data.menuItemDestinationAdapter
import eu.inmite.prj.ct.ct4.android.shared.core.utils.DateJsonAdapter
import eu.inmite.prj.ct.ct4.android.shared.core.utils.LocalDateJsonAdapter
import eu.inmite.prj.ct.ct4.android.shared.core.utils.LocalDateTimeJsonAdapter
import eu.inmite.prj.ct.ct4.android.shared.networking.DefaultOkHttpClientBuilderVariantProvider
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import eu.inmite.prj.ct.ct4.android.shared.networking.NullOnEmptyConverterFactory
import eu.inmite.prj.ct.ct4.android.shared.networking.OkHttpClientBuilderVariantProvider
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val networkingModule = module {
    single<Moshi> {
        // Moshi tries added adapters in the order they were added and before its built-in ones, so
        // these override default handling of their types.
        Moshi.Builder()
            .add(DateJsonAdapter())
            .add(LocalDateTimeJsonAdapter())
            .add(LocalDateJsonAdapter())
            .add(menuItemDestinationAdapter)
            .build()
    }

    single<OkHttpClientBuilderVariantProvider> {
        DefaultOkHttpClientBuilderVariantProvider()
    }

    single<OkHttpClient> {
        val provider = get<OkHttpClientBuilderVariantProvider>()
        val builder = provider.provide()
        builder.build()
    }

    // This is the unqualified ApolloClient, so a plain get<ApolloClient>() resolves to it and not
    // to the "vecko" one.
    single {
        ApolloClient.Builder()
            .serverUrl(Environment.current.gqlHostZetko)
            .enableAutoPersistedQueries(true)
            .autoPersistedQueries()
            .okHttpClient(get())
            .build()
    }

    // Consumers must request this client with named("vecko"), otherwise they receive the
    // unqualified client above.
    single(named("vecko")) {
        ApolloClient.Builder()
            .serverUrl(Environment.current.gqlHostVeckoFormatted)
            .enableAutoPersistedQueries(true)
            .okHttpClient(get())
            .build()
    }

    single(named("retrofit_json")) {
        // Retrofit asks converter factories in the order they were added, so
        // NullOnEmptyConverterFactory sees each response before Moshi, and get() here resolves the
        // Moshi singleton.
        Retrofit.Builder()
            .baseUrl(Environment.current.playlistHost)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .client(get())
            .build()
    }
}

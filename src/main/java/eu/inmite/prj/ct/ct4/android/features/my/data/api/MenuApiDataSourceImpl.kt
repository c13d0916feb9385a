/*
 * Fetches the menu tree over GraphQL through the injected Apollo client and maps the response to
 * MenuItemDTO.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import cz.valnovia.sport.zetko.GetMenuQuery

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.toDomain
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

class MenuApiDataSourceImpl(
    private val apolloClient: ApolloClient,
) : MenuApiDataSource {

    override suspend fun downloadMenu(): MenuItemDTO? {
        // The positional arguments are fixed, so every download sends the same query.
        val query = GetMenuQuery(
            Optional.present(true),
            Optional.present("sport"),
            Optional.present(5),
        )

        return apolloClient.safeQuery(query).get_content_menus?.toDomain()
    }
}

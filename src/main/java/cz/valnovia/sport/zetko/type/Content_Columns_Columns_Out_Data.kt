/*
 * Describes the GraphQL union Content_Columns_Columns_Out_Data, naming the ten object types a
 * column entry can be.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class Content_Columns_Columns_Out_Data {
  companion object {
    /**
     * Each member is a sibling class's companion descriptor, so reading this value initializes all
     * ten of those companion objects first.
     */
    val type: UnionType =
        UnionType("Content_Columns_Columns_Out_Data",
        ArticleList_Out.type,
        ArticleStrip_Out.type,
        DividerComponent_Out.type,
        ElectionQueueComponent_Out.type,
        Heading_Out.type,
        MultiLink_Out.type,
        NestedContentComponent_Out.type,
        SimpleOpener_Out.type,
        SubSectionList_Out.type,
        WeatherComponent_Out.type)
  }
}

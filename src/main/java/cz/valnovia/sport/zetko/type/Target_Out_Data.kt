/*
 * Union type Target_Out_Data whose members are exactly the three menu target object types.
 */
package cz.valnovia.sport.zetko.type

import com.apollographql.apollo.api.UnionType

class Target_Out_Data {
  companion object {
    val type: UnionType = UnionType("Target_Out_Data", MenuTargetSection_Out.type, MenuTargetTag_Out.type, MenuTargetUrl_Out.type)
  }
}

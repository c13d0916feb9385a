/*
 * Writes the two query variables as named JSON entries into the given writer: channel as a string
 * and cardWidth as an integer.
 */
package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.vecko.GetLiveBroadcastQuery

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "IncorrectFormatting",
  "DEPRECATION",
  "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION",
  "FunctionName",
  "REDUNDANT_PROJECTION",
  "RETURN_TYPE_MISMATCH_ON_INHERITANCE",
  "RedundantSetter",
  "RedundantGetter",
  "CanBeVal",
)
public object GetLiveBroadcastQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: GetLiveBroadcastQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only names and values are written here, and no object is opened or closed, so the writer
    // must already be inside the variables object when this is called.
    writer.name("channel")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    writer.name("cardWidth")
    IntAdapter.toJson(writer, customScalarAdapters, value.cardWidth)
  }
}

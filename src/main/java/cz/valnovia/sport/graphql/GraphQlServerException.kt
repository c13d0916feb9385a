/*
 * Exception with a mandatory message and no cause attached when it is constructed.
 */
package cz.valnovia.sport.graphql

class GraphQlServerException(override val message: String) : Exception()

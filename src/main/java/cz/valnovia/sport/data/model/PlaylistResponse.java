/*
 * Declares an empty type with no fields or methods.
 */
package cz.valnovia.sport.data.model;

public class PlaylistResponse
{
}

/*
 * Empty class with no fields, constructors or methods.
 */
package cz.valnovia.sport.utils;

public class JsonDate {
}

/*
 * Declares an empty utility class with no members.
 */
package cz.valnovia.sport.utils;

public class CalendarUtils {
}

/*
 * Two section kinds, BASIC and SPECIAL, as plain enum constants.
 */
package cz.valnovia.sport.data.model;

public enum SectionType {
    BASIC,
    SPECIAL;
}

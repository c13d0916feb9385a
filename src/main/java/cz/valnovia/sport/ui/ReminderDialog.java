/*
 * Declares a class with no fields or methods.
 */
package cz.valnovia.sport.ui;

public class ReminderDialog {
}

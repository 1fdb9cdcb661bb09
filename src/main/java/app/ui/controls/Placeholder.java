/*
 * Declares an empty public class with no members.
 */
package app.ui.controls;

public class Placeholder {
}

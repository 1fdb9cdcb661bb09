/*
 * Empty public class with no fields, no methods and nothing to configure.
 */
package app.ui.controls;

public class EmptyMarker {
}

/*
 * Empty public class with no fields, methods or behavior of its own.
 */
package app.ui.controls;

public class BareMarker {
}

/*
 * Declares an empty public class without fields, methods or state.
 */
package app.ui.controls;

public class SpareMarker {
}

/*
 * Empty public class; it defines no fields, methods or behavior.
 */
package app.ui.controls;

public class StubMarker {
}

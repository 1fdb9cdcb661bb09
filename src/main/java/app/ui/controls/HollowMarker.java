/*
 * Empty public class that declares no members and holds no state.
 */
package app.ui.controls;

public class HollowMarker {
}

package app.ui.controls;

import java.util.ArrayList;

/**
 * A list of control wrappers.
 */
public class ViewList extends ArrayList<AndroidView> {
}

package hsh.anzh;

import app.ui.controls.LayoutWrapper;

/**
 * The footer row of a class list, which item click and move events may carry.
 */
public class ClassListFooter extends LayoutWrapper {
}

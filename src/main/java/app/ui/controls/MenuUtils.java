/*
 * Adds a titled item to a menu. A checked value of -1 leaves it uncheckable, a value above 0
 * checks it, and other values leave it unchecked.
 */
package app.ui.controls;

import android.view.Menu;
import android.view.MenuItem;

public class MenuUtils {
    public static MenuItem addCheckableItem(Menu menu, int id, String title, int checked) {
        MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, title);
        if (checked != -1) {
            item.setCheckable(true);
            item.setChecked(checked > 0);
        }
        return item;
    }
}

package hsh.anzh.zj.gjlbk;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The animator of a list's adds, removes, moves and changes.
 */
public class ItemAnimator extends DefaultItemAnimator {
}

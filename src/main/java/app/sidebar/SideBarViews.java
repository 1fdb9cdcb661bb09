/*
 * A view holder with two public fields, a view group and a tip IconTextView, and no behaviour of
 * its own.
 */
package app.sidebar;

import app.ui.controls.AndroidViewGroup;
import app.ui.controls.BaseViewHolder;
import app.ui.controls.IconTextView;

public class SideBarViews extends BaseViewHolder {
    public AndroidViewGroup viewGroup;
    public IconTextView tipView;
}

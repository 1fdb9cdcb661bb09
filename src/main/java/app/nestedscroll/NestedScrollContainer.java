/*
 * A NestedScrollView subclass that adds no behaviour; its three constructors pass straight to the
 * parent, giving the controller a distinct view type to create and cast to.
 */
package app.nestedscroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NestedScrollContainer extends NestedScrollView {

    public NestedScrollContainer(Context context) {
        super(context);
    }

    public NestedScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

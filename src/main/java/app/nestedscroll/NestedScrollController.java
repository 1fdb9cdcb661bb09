/*
 * Wraps a NestedScrollContainer in a ViewController and forwards its scroll changes to one
 * pluggable dispatcher along with an integer tag. setNestedScrollEnabled and smoothScrollPosition
 * act on the view at once when called on the UI thread, and otherwise post the same call through
 * UiThreadHelper. Both discard any exception. setScrollChangeListenerEnabled installs or removes
 * the view listener that feeds dispatchScroll. The dispatcher and its tag are written and read
 * together under the object's lock, so a reader always gets a matching pair.
 */
package app.nestedscroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

import app.ui.controls.UiThreadHelper;
import app.ui.controls.ViewController;

public class NestedScrollController extends ViewController {
    /**
     * Receives each forwarded scroll change with the controller and the tag registered alongside
     * it; the returned int becomes dispatchScroll's result.
     */
    public interface ScrollDispatcher {
        public int dispatch(NestedScrollController caller, int caller_tag, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Guarded by this object's monitor and always replaced together with dispatcherTag in
     * setDispatcher.
     */
    private ScrollDispatcher dispatcher;
    private int dispatcherTag;

    public NestedScrollController() {
        super();
    }

    public NestedScrollController(Context context, NestedScrollContainer view) {
        this(context, view, null);
    }

    public NestedScrollController(Context context, NestedScrollContainer view, Object extraParams) {
        super(context, view, extraParams);
    }

    /**
     * Creates a fresh container for the controller, then goes through sNewInstanceAndAttachView so
     * onInitControlContent runs as well.
     */
    static public NestedScrollController sNewInstance(Context context) {
        return sNewInstanceAndAttachView(context, new NestedScrollContainer(context), null);
    }

    static public NestedScrollController sNewInstance(Context context, Object extraParams) {
        return sNewInstanceAndAttachView(context, new NestedScrollContainer(context), extraParams);
    }

    static public NestedScrollController sNewInstanceAndAttachView(Context context, NestedScrollContainer view) {
        return sNewInstanceAndAttachView(context, view, null);
    }

    static public NestedScrollController sNewInstanceAndAttachView(Context context, NestedScrollContainer view, Object extraParams) {
        // Builds the controller around the given view, then calls onInitControlContent with the
        // same extra parameters before handing it back.
        NestedScrollController ctrl = new NestedScrollController(context, view, extraParams);
        ctrl.onInitControlContent(context, extraParams);
        return ctrl;
    }

    public NestedScrollContainer GetNestedScrollView() {
        // The cast holds for controllers built through the view-taking constructors, which accept
        // only a NestedScrollContainer.
        return (NestedScrollContainer) GetView();
    }

    public void setNestedScrollEnabled(final boolean enabled) {

        // Off the UI thread the change is queued, so the method returns before it takes effect.
        if (UiThreadHelper.sIsUiThread()) {
            try {
                // An exception from the view call is dropped with no log and no result.
                GetNestedScrollView().setNestedScrollingEnabled(enabled);

            } catch (Exception e) {

            }
        } else {
            UiThreadHelper.sRunOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                GetNestedScrollView().setNestedScrollingEnabled(enabled);

                            } catch (Exception e) {

                            }
                        }
                    }
            );
        }
    }

    public void setScrollChangeListenerEnabled(boolean enabled) {
        // Enabling replaces whatever scroll listener the view had. Disabling clears it, after
        // which scrolling no longer reaches dispatchScroll.
        if (enabled) {
            GetNestedScrollView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The dispatcher's return value is ignored on this path.
                    dispatchScroll(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            });

        } else {
            GetNestedScrollView().setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
    }

    /**
     * Follows the same thread rule as setNestedScrollEnabled: it scrolls immediately on the UI
     * thread, otherwise it posts, and it drops exceptions either way.
     */
    public void smoothScrollPosition(final int x, final int y) {

        if (UiThreadHelper.sIsUiThread()) {
            try {
                GetNestedScrollView().smoothScrollTo(x, y);

            } catch (Exception e) {

            }
        } else {
            UiThreadHelper.sRunOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                GetNestedScrollView().smoothScrollTo(x, y);

                            } catch (Exception e) {

                            }
                        }
                    }
            );
        }
    }

    public int dispatchScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        ScrollDispatcher dis;
        int dis_tag;


        // Copies the pair under the lock and calls the dispatcher outside it, so the lock is not
        // held while the callback runs.
        synchronized (this) {
            dis = dispatcher;
            dis_tag = dispatcherTag;
        }

        if (dis != null) {
            return dis.dispatch(this, dis_tag, scrollX, scrollY, oldScrollX, oldScrollY);

        } else {
            // With no dispatcher set the scroll is swallowed and 0 is returned.
            return 0x0;
        }
    }

    /**
     * Passing null stops forwarding; dispatchScroll then returns 0.
     */
    public void setDispatcher(ScrollDispatcher dispatcher, int tag) {
        synchronized (this) {
            this.dispatcher = dispatcher;
            this.dispatcherTag = tag;
        }
    }
}

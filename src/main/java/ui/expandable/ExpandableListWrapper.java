/*
 * Wraps an ExpandableListView in a ViewControl and turns its listener callbacks into optional
 * handler dispatches, each handler stored with an int tag under the instance lock and invoked
 * outside it. OnInitView attaches child-click, group-click, collapse and expand listeners; for
 * clicks, a non-zero handler result tells the view the click was consumed. Both constructors also
 * register a flat click handler that converts a flat list position into group and child indexes
 * through readPackedPosition, then routes it to the group-item or the child-item handler.
 * expandGroupSafe and collapseGroupSafe run on the UI thread, posting there from other threads and
 * dropping any exception. sNewInstance builds the view and the wrapper, then calls
 * onInitControlContent.
 */
package ui.expandable;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import app.ui.controls.UiThreadHelper;
import app.ui.controls.ViewControl;
import app.ui.controls.ViewControlBase;

public class ExpandableListWrapper extends ViewControl {


    //--------------------------------
    // handler
    //--------------------------------

    public interface GroupExpandHandler {
        /**
         * bCollapse is true on collapse and false on expand; the listeners in OnInitView discard
         * the return value.
         */
        public int dispatch (ExpandableListWrapper Sender, int HandlerData,
                             int iGroup, boolean bCollapse);
    }
    private GroupExpandHandler groupExpandHandler;
    private int groupExpandTag;


    public interface GroupClickHandler {
        /**
         * A non-zero return marks the group click as consumed, so the view does not toggle the
         * group itself.
         */
        public int dispatch (ExpandableListWrapper Sender, int HandlerData, int iGroup);
    }
    private GroupClickHandler groupClickHandler;
    private int groupClickTag;


    public interface ChildClickHandler {
        /**
         * A non-zero return tells the view that the child click was handled.
         */
        public int dispatch (ExpandableListWrapper Sender, int HandlerData, int iGroup, int iChild);
    }
    private ChildClickHandler childClickHandler;
    private int childClickTag;


    public interface ChildItemHandler {
        /**
         * iGroup and iChild come from readPackedPosition, and iFlat is the flat position that was
         * clicked.
         */
        public int dispatch (ExpandableListWrapper Sender, int HandlerData,
                             int iGroup, int iChild, int iFlat);
    }
    private ChildItemHandler childItemHandler;
    private int childItemTag;


    public interface GroupItemHandler {
        /**
         * Used when the flat position maps to a group row rather than a child.
         */
        public int dispatch (ExpandableListWrapper Sender, int HandlerData,
                             int iGroup, int iFlat);
    }
    private GroupItemHandler groupItemHandler;
    private int groupItemTag;


    //--------------------------------
    // constructor
    //--------------------------------


    public ExpandableListWrapper () {
        super();
        // Registered with tag 0; the handler casts Sender back to this class and hands off to
        // dispatchFlatClick.
        setFlatClickHandler(new FlatClickHandler() {
            @Override
            public int dispatch(ViewControlBase Sender, int HandlerData, int iFlat) {
                return dispatchFlatClick((ExpandableListWrapper)Sender, HandlerData, iFlat);
            }
        }, 0);
    }


    public ExpandableListWrapper (Context context, ExpandableListView extView) {
        // Delegates with no context data.
        this(context, extView, null);
    }


    public ExpandableListWrapper (Context context, ExpandableListView extView, Object context_data) {
        super(context, extView, context_data);
        setFlatClickHandler(new FlatClickHandler() {
            @Override
            public int dispatch(ViewControlBase Sender, int HandlerData, int iFlat) {
                return dispatchFlatClick((ExpandableListWrapper)Sender, HandlerData, iFlat);
            }
        }, 0);
    }


    //--------------------------------
    // handler dispatch method
    //--------------------------------

    public int dispatchGroupExpand (int iGroup, boolean bCollapse) {
        final GroupExpandHandler l;
        final int t;
        synchronized (this) {
            l = groupExpandHandler;
            t = groupExpandTag;
        }
        return l != null ? l.dispatch(this, t, iGroup, bCollapse) : 0;
    }


    public int dispatchGroupClick (int iGroup) {
        final GroupClickHandler l;
        final int t;
        synchronized (this) {
            l = groupClickHandler;
            t = groupClickTag;
        }
        return l != null ? l.dispatch(this, t, iGroup) : 0;
    }


    public int dispatchChildClick (int iGroup, int iChild) {
        final ChildClickHandler l;
        final int t;
        synchronized (this) {
            l = childClickHandler;
            t = childClickTag;
        }
        return l != null ? l.dispatch(this, t, iGroup, iChild) : 0;
    }


    public static ExpandableListWrapper sNewInstance (Context superContext) {
        return sNewInstance(superContext, null);
    }


    public static ExpandableListWrapper sNewInstance (Context superContext, Object contextData) {
        // The wrapper gets a new ExpandableListView built on the same context, and
        // onInitControlContent runs only after construction has finished.
        ExpandableListWrapper instance = new ExpandableListWrapper(superContext, new ExpandableListView(superContext), contextData);
        instance.onInitControlContent(superContext, contextData);
        return instance;
    }

    @Override
    protected void OnInitView(Context superContext, Object contextData) {
        // The superclass setup runs before the listeners are attached to the view.
        super.OnInitView(superContext, contextData);

        ExpandableListView extView = GetExpandableListView();
        extView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick (ExpandableListView parent, View selected_view,
                                         int groupPosition, int childPosition, long id) {
                // With no handler registered the result is 0, so false is returned and the view
                // applies its default child-click handling.
                return dispatchChildClick(groupPosition, childPosition) != 0;
            }
        });
        extView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick (ExpandableListView parent, View selected_view,
                                         int groupPosition, long id) {
                // With no handler registered, false is returned and the view performs its own
                // expand or collapse toggle.
                return dispatchGroupClick(groupPosition) != 0;
            }
        });
        extView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse (int groupPosition) {
                // The collapse passes true and the expand listener below passes false; the results
                // are dropped because these listeners return void.
                dispatchGroupExpand(groupPosition, true);
            }
        });
        extView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand (int groupPosition) {
                dispatchGroupExpand(groupPosition, false);
            }
        });
    }


    //---------------------------------
    //  getter
    //---------------------------------

    public ExpandableListView GetExpandableListView () {
        // Casts GetView(); the constructors that take a view require an ExpandableListView.
        return (ExpandableListView)GetView();
    }


    /**
     * On the UI thread the group expands at once; otherwise the call is posted there, and in both
     * cases any exception from the call is caught and dropped.
     */
    public void expandGroupSafe (/*@GroupIndex*/ final int iGroup, final boolean bAnimation) {
        if (UiThreadHelper.sIsUiThread()) {
            try {
                GetExpandableListView().expandGroup(iGroup, bAnimation);
            } catch (Exception e) {
            }
        } else {
            UiThreadHelper.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetExpandableListView().expandGroup(iGroup, bAnimation);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    /**
     * Same thread handling as expandGroupSafe, with no animation flag.
     */
    public void collapseGroupSafe (/*@GroupIndex*/ final int iGroup) {
        if (UiThreadHelper.sIsUiThread()) {
            try {
                GetExpandableListView().collapseGroup(iGroup);
            } catch (Exception e) {
            }
        } else {
            UiThreadHelper.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetExpandableListView().collapseGroup(iGroup);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    // converts a flat list position into group/child indexes; returns whether a group was found
    public boolean readPackedPosition (/*@FlatIndex*/int iFlat, PackedPosition dstSelected) {
        // Resetting first means that on a null packed position or an exception both indexes read
        // -1 and the method returns false.
        dstSelected.reset();
        try {
            // getExpandableListPosition returns PACKED_POSITION_VALUE_NULL when the flat position
            // maps to neither a group nor a child.
            long n = GetExpandableListView().getExpandableListPosition(iFlat);
            if (n != ExpandableListView.PACKED_POSITION_VALUE_NULL) {
                dstSelected.groupIndex = ExpandableListView.getPackedPositionGroup(n);
                // Example without header views, with group 0 expanded and holding two children:
                // flat 1 gives group 0 and child 0, while flat 3 gives group 1 and childIndex -1,
                // because that row is a group.
                dstSelected.childIndex = ExpandableListView.getPackedPositionType(n) ==
                        ExpandableListView.PACKED_POSITION_TYPE_CHILD ?
                        ExpandableListView.getPackedPositionChild(n) : -1;
            }
        } catch (Exception e) {
        }
        return dstSelected.hasGroup();
    }


    //---------------------------------
    //  flat dispatch
    //---------------------------------

    protected int dispatchFlatClick (ExpandableListWrapper Sender, int HandlerData, int iFlat) {
        // A new PackedPosition is built on each click; the boolean from readPackedPosition is
        // ignored, since the indexes carry the result.
        PackedPosition selected = new PackedPosition();
        Sender.readPackedPosition(iFlat, selected);
        // When nothing is found, both indexes stay -1 and isGroupOnly is false, so
        // dispatchChildItem receives -1 for both group and child.
        if ( selected.isGroupOnly() ) {
            return dispatchGroupItem(selected.groupIndex, iFlat);
        }
        return dispatchChildItem(selected.groupIndex, selected.childIndex, iFlat);
    }


    public int dispatchChildItem (int iGroup, int iChild, int iFlat) {
        final ChildItemHandler l;
        final int t;
        // Same snapshot pattern as the other dispatchers: the handler and tag are read under the
        // lock and invoked outside it.
        synchronized (this) {
            l = childItemHandler;
            t = childItemTag;
        }
        return l != null ? l.dispatch(this, t, iGroup, iChild, iFlat) : 0;
    }


    public int dispatchGroupItem (int iGroup, int iFlat) {
        final GroupItemHandler l;
        final int t;
        synchronized (this) {
            l = groupItemHandler;
            t = groupItemTag;
        }
        return l != null ? l.dispatch(this, t, iGroup, iFlat) : 0;
    }


    //---------------
    //  Handler setter
    //---------------

    public void setGroupExpandHandler (GroupExpandHandler l, int t) {
        // Each setter stores its handler and tag together under the lock; a null handler makes its
        // dispatch return 0.
        synchronized (this) {
            groupExpandHandler = l;
            groupExpandTag = t;
        }
    }


    public void setGroupClickHandler (GroupClickHandler l, int t) {
        synchronized (this) {
            groupClickHandler = l;
            groupClickTag = t;
        }
    }


    public void setChildClickHandler (ChildClickHandler l, int t) {
        synchronized (this) {
            childClickHandler = l;
            childClickTag = t;
        }
    }


    public void setChildItemHandler (ChildItemHandler l, int t) {
        synchronized (this) {
            childItemHandler = l;
            childItemTag = t;
        }
    }


    public void setGroupItemHandler (GroupItemHandler l, int t) {
        synchronized (this) {
            groupItemHandler = l;
            groupItemTag = t;
        }
    }


}

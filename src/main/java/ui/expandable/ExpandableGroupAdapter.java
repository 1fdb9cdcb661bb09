/*
 * Backs an Android expandable list with an in-memory list of groups, each holding its own list of
 * children, and each entry pairing a long id with an opaque data object. Group and child positions
 * from the list view index straight into these lists. Row views come from the overridable
 * newGroupView and newChildView, which fall back to an empty LayoutWrapper when they return null.
 * Three optional callbacks, each stored with an int tag under the instance lock, are snapshotted
 * and then invoked outside it. Data changes go through notifyChanged, which runs the data-changed
 * callback and then notifyDataSetChanged on the UI thread, posting there when called from another
 * thread.
 */
package ui.expandable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.ui.controls.AndroidView;
import app.ui.controls.AndroidViewGroup;
import app.ui.controls.LayoutWrapper;
import app.ui.controls.UiThreadHelper;

import java.util.ArrayList;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter {


    //--------------------------------
    // group/child datas, aka adapter's datas
    //--------------------------------

    static class GroupItemData {
        /**
         * Returned by getGroupId; because hasStableIds reports true, the list view expects this id
         * to stay with the same group across data changes.
         */
        public long m_idGroup;
        public Object m_objGroupData;
        /**
         * Per-group child list, indexed by child position; getChildrenCount and getChildSize both
         * return its size.
         */
        public ArrayList<ChildItemData> m_aryChilds = new ArrayList<ChildItemData>();
    }

    static class ChildItemData {
        /**
         * Returned by getChildId under the same stable-id expectation as the group id.
         */
        public long m_idChild;
        public Object m_objChildData;
    }

    /**
     * A group's index here is the group position the list view passes in; an out-of-range position
     * throws IndexOutOfBoundsException from ArrayList.get.
     */
    protected ArrayList<GroupItemData> m_aryGroups = new ArrayList<GroupItemData>();
    /**
     * Last id handed out by nextId; it starts at 0, so the first id returned is 1.
     */
    protected long idCounter;


    //--------------------------------
    // handler
    //--------------------------------

    public interface DataChangedHandler {
        int dispatch(ExpandableGroupAdapter Sender, int HandlerData);
    }

    /**
     * Written together with its tag under the instance lock, so a dispatch never pairs one handler
     * with another handler's tag.
     */
    private DataChangedHandler dataChangedHandler;
    private int dataChangedTag;


    public interface GroupExpandHandler {
        /**
         * bCollapse is true for a collapse and false for an expand.
         */
        int dispatch(ExpandableGroupAdapter Sender, int HandlerData, int iGroup, boolean bCollapse);
    }

    private GroupExpandHandler groupExpandHandler;
    private int groupExpandTag;


    public interface ChildSelectableHandler {
        /**
         * A return of 0 makes the child selectable, and any other value makes it non-selectable.
         */
        int dispatch(ExpandableGroupAdapter Sender, int HandlerData, int iGroup, int iChild);
    }

    private ChildSelectableHandler childSelectableHandler;
    private int childSelectableTag;


    //--------------------------------
    // constructor
    //--------------------------------

    public ExpandableGroupAdapter () {
    }


    //--------------------------------
    // ExpandableListAdapter implement
    //--------------------------------

    @Override
    public Object getChild (int groupPosition, int childPosition) {
        return m_aryGroups.get(groupPosition).m_aryChilds.get(childPosition).m_objChildData;
    }

    @Override
    public long getChildId (int groupPosition, int childPosition) {
        return m_aryGroups.get(groupPosition).m_aryChilds.get(childPosition).m_idChild;
    }

    @Override
    public View getChildView (int groupPosition, int childPosition, boolean isLastChild, View recycled, ViewGroup superParent) {
        // The recycled Android view is mapped back to its wrapper by AndroidView.sSafeGetVolView
        // and cast, so the hook can reuse it.
        AndroidViewGroup extView = newChildView(groupPosition, childPosition, isLastChild,
                (AndroidViewGroup)AndroidView.sSafeGetVolView(recycled) , superParent);
        // The default hook returns null, and then a fresh LayoutWrapper from the parent's context
        // is used, so the list never receives a null view.
        if (extView == null) {
            extView = LayoutWrapper.sNewInstance(superParent.getContext());
        }
        return extView.GetViewGroup();
    }

    @Override
    public int getChildrenCount (int groupPosition) {
        return m_aryGroups.get(groupPosition).m_aryChilds.size();
    }

    @Override
    public Object getGroup (int groupPosition) {
        return m_aryGroups.get(groupPosition).m_objGroupData;
    }

    @Override
    public int getGroupCount () {
        return m_aryGroups.size();
    }

    @Override
    public long getGroupId (int groupPosition) {
        return m_aryGroups.get(groupPosition).m_idGroup;
    }

    @Override
    public View getGroupView (int groupPosition, boolean isExpanded, View recycled, ViewGroup superParent) {
        AndroidViewGroup extView = newGroupView(groupPosition, isExpanded,
                (AndroidViewGroup)AndroidView.sSafeGetVolView(recycled), superParent);
        if (extView == null) {
            extView = LayoutWrapper.sNewInstance(superParent.getContext());
        }
        return extView.GetViewGroup();
    }

    @Override
    public boolean hasStableIds () {
        return true;
    }

    @Override
    public boolean isChildSelectable (int groupPosition, int childPosition) {
        // With no handler registered, dispatch returns 0, so every child counts as selectable.
        return dispatchChildSelectable(groupPosition, childPosition) == 0;
    }

    @Override
    public boolean isEmpty () {
        return m_aryGroups.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled () {
        return true;
    }

    @Override
    public void onGroupCollapsed (int groupPosition) {
        // Collapse is reported with bCollapse true; onGroupExpanded below passes false.
        dispatchGroupExpand(groupPosition, true);
    }

    @Override
    public void onGroupExpanded (int groupPosition) {
        dispatchGroupExpand(groupPosition, false);
    }


    /**
     * Override point for group rows; this default returns null, so getGroupView falls back to an
     * empty layout.
     */
    protected AndroidViewGroup newGroupView(int iGroup, boolean bExpanded, AndroidViewGroup extViewRecycled, ViewGroup superParent) {
        return null;
    }


    protected AndroidViewGroup newChildView(int iGroup, int iChild, boolean bLastChild, AndroidViewGroup extViewRecycled, ViewGroup superParent) {
        return null;
    }


    //--------------------------------
    // handler dispatch method
    //--------------------------------

    public int dispatchDataChanged () {
        // The handler and tag are read together under the lock, then the handler runs outside it,
        // so a long callback never blocks the setters; with no handler the result is 0.
        final DataChangedHandler l;
        final int t;
        synchronized (this) {
            l = dataChangedHandler;
            t = dataChangedTag;
        }
        return l != null ? l.dispatch(this, t) : 0;
    }


    public int dispatchGroupExpand (int iGroup, boolean bCollapse) {
        final GroupExpandHandler l;
        final int t;
        synchronized (this) {
            l = groupExpandHandler;
            t = groupExpandTag;
        }
        return l != null ? l.dispatch(this, t, iGroup, bCollapse) : 0;
    }


    public int dispatchChildSelectable (int iGroup, int iChild) {
        final ChildSelectableHandler l;
        final int t;
        synchronized (this) {
            l = childSelectableHandler;
            t = childSelectableTag;
        }
        return l != null ? l.dispatch(this, t, iGroup, iChild) : 0;
    }


    //---------------
    //  group access
    //---------------

    public int countGroups() {
        return m_aryGroups.size();
    }


    public void clearAll() {
        // Off the UI thread the clear is posted there, so the list view never sees fewer groups
        // than its last refresh told it of.
        if (!UiThreadHelper.sIsUiThread()) {
            UiThreadHelper.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clearAll();
                }
            });
            return;
        }
        // Clearing an already empty list sends no notification.
        if (!m_aryGroups.isEmpty()) {
            m_aryGroups.clear();
            // Reached only on the UI thread, so both callbacks inside notifyChanged run
            // synchronously here.
            notifyChanged();
        }
    }


    public int getChildSize(int iGroup) {
        return m_aryGroups.get(iGroup).m_aryChilds.size();
    }


    protected long nextId() {
        // Pre-increments, so successive calls return 1, 2, 3 and so on.
        ++idCounter;
        return idCounter;
    }


    /**
     * On the UI thread the data-changed callback and notifyDataSetChanged run immediately in that
     * order; from another thread each is posted to the UI thread.
     */
    public void notifyChanged() {
        if (UiThreadHelper.sIsUiThread()) {
            // A failing callback is caught here, so the adapter notification below still runs.
            try {
                dispatchDataChanged();
            } catch (Exception e) {
            }
        } else {
            UiThreadHelper.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dispatchDataChanged();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Called on every path; it does its own thread check.
        notifyDataChangedOnUi();
    }


    public void notifyDataChangedOnUi () {
        if (UiThreadHelper.sIsUiThread()) {
            try {
                // notifyDataSetChanged makes registered observers such as the list view re-read
                // counts and views.
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        } else {
            UiThreadHelper.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    //---------------
    //  Handler setter
    //---------------

    public void setDataChangedHandler (DataChangedHandler l, int t) {
        // Passing a null handler disables this dispatch, which then returns 0.
        synchronized (this) {
            dataChangedHandler = l;
            dataChangedTag = t;
        }
    }


    public void setGroupExpandHandler (GroupExpandHandler l, int t) {
        synchronized (this) {
            groupExpandHandler = l;
            groupExpandTag = t;
        }
    }


    public void setChildSelectableHandler (ChildSelectableHandler l, int t) {
        synchronized (this) {
            childSelectableHandler = l;
            childSelectableTag = t;
        }
    }
}

/*
 * Wraps a list view as a single-column list of rows with titles, subtitles, labels, icons and
 * per-row check marks, and tracks which rows are checked. Checked rows live in two places: each
 * ClassListItem's checked flag and the shared CheckableState, whose selectedPositions list and
 * sorted selectedArray must be shifted whenever rows are inserted or removed. The CheckableState
 * is handed to the adapter in onInitControl, and onItemAttached re-applies colors and check marks
 * whenever a recycled row comes back on screen. Scroll, attach and decoration-draw events from the
 * base list are routed to onScrolled, onItemAttached and drawDividers. Each user callback is
 * stored with an int tag that is passed back to it, and every listener and tag pair is read and
 * written under the object's monitor.
 */
package app.indexlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.voldp.support.recyclerview.RecyclerAdapter;

import app.util2.IntListUtils;
import app.storage.CacheDirs;

import com.bumptech.glide.Glide;

import hsh.Java.collect.CollectionUtils;
import hsh.Java.collect.DispatchThread;
import hsh.Java.collect.FilePaths;
import hsh.anzh.ClassListFooter;
import app.ui.controls.AndroidView;
import app.ui.controls.ContextHolder;
import app.ui.controls.DimensionUtil;
import app.ui.controls.IconTextView;
import app.ui.controls.LayoutWrapper;
import app.ui.controls.PaintUtils;
import app.ui.controls.UiThreadHelper;
import hsh.anzh.zj.gjlbk.ClassListBase;
import hsh.anzh.zj.gjlbk.ClassListView;
import hsh.anzh.zj.gjlbk.ItemAnimator;
import hsh.anzh.zj.gjlbk.ItemDecoration;
import hsh.anzh.zj.gjlbk.ItemOffsetHelper;
import hsh.anzh.zj.gjlbk.LayoutManager;
import hsh.anzh.zj.gjlbk.ViewHolders;

/**
 * Single-column list control whose rows can be checked, with the selection kept as positions in a
 * shared CheckableState.
 */
public class CheckableList extends ClassListBase {

    /**
     * Creates a list on a fresh ClassListView with no control parameters.
     */
    public static CheckableList sNewInstance(Context context) {
        return sNewInstanceAndAttachView(context, new ClassListView(context), null);
    }

    public static CheckableList sNewInstance(Context context, Object controlParams) {
        return sNewInstanceAndAttachView(context, new ClassListView(context), controlParams);
    }

    /**
     * Creates a list on a caller-supplied view with no control parameters.
     */
    public static CheckableList sNewInstanceAndAttachView(
            Context context,
            ClassListView androidViewAdapter) {
        return sNewInstanceAndAttachView(context, androidViewAdapter, null);
    }

    /**
     * Constructs the control and then runs onInitControlContent on it; calling a constructor
     * directly skips that second step, so these factories are the complete way to build one.
     */
    public static CheckableList sNewInstanceAndAttachView(
            Context context,
            ClassListView androidViewAdapter,
            Object controlParams) {
        CheckableList control = new CheckableList(context, androidViewAdapter, controlParams);
        control.onInitControlContent(context, controlParams);
        return control;
    }

    public CheckableList(
            Context context,
            ClassListView androidViewAdapter) {
        this(context, androidViewAdapter, null);
    }

    /**
     * Field initializers run once super returns, so the animator, layout manager and decoration
     * used below already exist. Zero durations make adds, removes, moves and changes show at once,
     * and the span count of one gives a single column.
     */
    public CheckableList(
            Context context,
            ClassListView androidViewAdapter,
            Object controlParams) {
        super(context, androidViewAdapter, controlParams);

        itemAnimator.setAddDuration(0L);
        itemAnimator.setRemoveDuration(0L);
        itemAnimator.setMoveDuration(0L);
        itemAnimator.setChangeDuration(0L);

        layoutManager.setSpanCount(1);
        layoutManager.setAutoMeasureEnabled(true);
        ItemDecoration.setZOrder(itemDecoration, 1);

        // Scroll, attach and draw events are forwarded to this class's own handlers, each
        // registered with tag 0.
        setOnScrolledListener(new OnScrolledListener() {
            @Override
            public int dispatch(ClassListBase classListBase, int scrollState, int dx, int dy) {
                return CheckableList.this.onScrolled(classListBase, scrollState, dx, dy);
            }
        }, 0);
        setOnItemAttachedListener(new OnItemAttachedListener() {
            @Override
            public int dispatch(ClassListBase classListBase, int position, AndroidView itemView) {
                return CheckableList.this.onItemAttached(classListBase, position, itemView);
            }
        }, 0);
        itemDecoration.setOnDrawListener(new ItemDecoration.OnDrawListener() {
            @Override
            public int dispatch(
                    ItemDecoration _this, int tag, Canvas c, ClassListBase classListBase, RecyclerView.State state) {
                return CheckableList.this.drawDividers(_this, tag, c, classListBase, state);
            }
        }, 0);
    }

    /**
     * Returns the wrapped view cast to ClassListView.
     */
    public ClassListView Getvol_WuMingLieBiaoKuang() {
        return (ClassListView) GetView();
    }

    /**
     * Public display settings; titleSize, subtitleSize and textSize are doubles, while
     * titleTextSize and subtitleTextSize are ints.
     */
    public double titleSize = 14.0, subtitleSize = 12.0, textSize = 12.0, iconScale = 0.5;
    public boolean drawDividers = true, dividersEnabled = true, selectionEnabled = false,
            useHtmlText = false;
    /**
     * Becomes true on the first setEditable call, after the item decoration has been added.
     */
    protected boolean initialized = false;
    /**
     * In hex, normalTint is 0xFFEEEEEE.
     */
    public int normalTint = -1118482, selectedTint = Color.LTGRAY, orientation = 0, gravity = 1,
            scrollOffset = 0, titleTextSize = 14, subtitleTextSize = 16, borderWidth = 2,
            titleColor = Color.BLACK, subtitleColor = Color.GRAY;

    /**
     * Each listener below is paired with an int tag field; the setter writes both together and the
     * matching dispatch method reads both together.
     */
    private OnItemCheckedListener itemCheckedListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemSwipeListener itemSwipeListener;
    private OnItemMoveListener itemMoveListener;
    private OnItemExpandListener itemExpandListener;
    private OnItemSelectListener itemSelectListener;
    private OnScrollTopListener scrollTopListener;
    private OnScrollBottomListener scrollBottomListener;
    protected IconTextView textRenderer;
    /**
     * The adapter, animator, layout manager and decoration are created with the object and
     * installed on the view in onInitControl.
     */
    protected ListItemAdapter adapter = new ListItemAdapter();
    protected ItemAnimator itemAnimator = new ItemAnimator();
    protected LayoutManager layoutManager = new LayoutManager();
    protected ItemDecoration itemDecoration = new ItemDecoration();
    /**
     * Shared with the adapter through adapter.bind, so changes made here are seen when rows are
     * bound again.
     */
    protected CheckableState state = new CheckableState();
    private int itemCheckedTag, itemClickTag, itemLongClickTag, itemSwipeTag, itemMoveTag,
            itemExpandTag, itemSelectTag, scrollTopTag, scrollBottomTag;

    public int getIndicatorWidth() {
        return state.indicatorWidth;
    }

    /**
     * Has no effect unless the list is editable; when it applies, every row is rebound so the new
     * width shows.
     */
    public void setIndicatorWidth(int width) {
        if (isEditable()) {
            state.indicatorWidth = width;
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isEditable() {
        return state.editable;
    }

    /**
     * The first call adds the decoration instead of refreshing; later calls rebind all rows so
     * they reflect the new flag.
     */
    public void setEditable(boolean editable) {
        state.editable = editable;
        // The item decoration is attached on the first call only
        if (!initialized) {
            addItemDecoration(itemDecoration);
            initialized = true;
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the color for rows bound later, because onItemAttached reads it, and pushes it to
     * every row that has a view holder now; rows without one return null and are skipped.
     */
    public void setCheckedColor(int newColor) {
        state.checkedColor = newColor;
        ClassListItemViewHolder vh;

        for (int i = 0; i < getItemCount(); i++) {
            vh = getViewHolderAt(i);
            if (vh != null)
                vh.checkState.setCheckedColor(newColor);
        }
    }

    public void setUncheckedColor(int newColor) {
        state.uncheckedColor = newColor;
        ClassListItemViewHolder vh;
        for (int i = 0; i < getItemCount(); i++) {
            vh = getViewHolderAt(i);
            if (vh != null)
                vh.checkState.setUncheckedColor(newColor);
        }
    }

    /**
     * Clearing happens while the old flag is still in effect, because setItemChecked returns at
     * once when selection is off and would leave rows marked as checked.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        if (!selectionEnabled)
            clearSelection();
        state.selectionEnabled = selectionEnabled;
        adapter.notifyDataSetChanged();
    }

    public boolean isSelectionEnabled() {
        return state.selectionEnabled;
    }

    /**
     * Reports 0 while selection is disabled, even if positions are still stored.
     */
    public int getSelectedCount() {
        return isSelectionEnabled() ? state.selectedPositions.size() : 0;
    }

    /**
     * Glide's clearDiskCache must run off the main thread; the method has the shape of a
     * DispatchThread callback and always returns 0.
     */
    protected int clearImageCache(DispatchThread caller, int tag, Object param1, Object param2) {
        Glide.get(getContext()).clearDiskCache();
        return 0;
    }

    /**
     * Does nothing when selection is off, the list is empty or the position is negative.
     */
    public void setItemChecked(int position, boolean checked) {
        if (!isSelectionEnabled())
            return;
        if (getItemCount() <= 0)
            return;
        if (position < 0)
            return;
        // May be null when the row has no view holder; only the stored flag and the position list
        // change then, and the check mark is set when the row is attached.
        ClassListItemViewHolder vh = getViewHolderAt(position);
        ClassListItem item = (ClassListItem) adapter.getItem(position);
        // Adds the position only if the item was not checked, so checking the same row twice
        // leaves one entry; unchecking passes the position to removeElement only when the item was
        // checked and the list is not empty.
        if (checked) {
            if (!item.checked)
                CollectionUtils.AddCollectionElements(
                        state.selectedPositions, new Integer[]{position});
        } else if (item.checked && state.selectedPositions.size() > 0)
            CollectionUtils.removeElement(state.selectedPositions,
                    position);
        // selectedArray is rebuilt after every change, so it always mirrors selectedPositions in
        // ascending order, for example [5, 2] becomes [2, 5].
        state.selectedArray = IntListUtils
                .toSortedIntArray(state.selectedPositions);
        if (vh != null)
            vh.checkState.setChecked(checked);
        item.checked = checked;
    }

    /**
     * In HTML mode the subtitle is parsed and set on textRenderer, and the plain text read back is
     * returned with the markup removed; textRenderer is created in onInitControl, so this path
     * depends on that having run.
     */
    public String getItemSubtitle(int position) {
        if (useHtmlText) {
            textRenderer.setText(Html
                    .fromHtml(getItem(position).subtitle));
            return String.valueOf(textRenderer.GetTextView()
                    .getText());
        }
        return getItem(position).subtitle;
    }

    /**
     * Rebinds only the changed row; setItemSubtitle and setItemData work the same way.
     */
    public void setItemTitle(int position, String newTitle) {
        getItem(position).title = newTitle;
        adapter.notifyItemChanged(position);
    }

    public void setItemSubtitle(int position, String newSubtitle) {
        getItem(position).subtitle = newSubtitle;
        adapter.notifyItemChanged(position);
    }

    /**
     * A color of -1 keeps the current label color, and notify false skips the rebind so several
     * edits can be followed by a single refresh().
     */
    public void setItemLabel(int position, String newLabel, int newLabelColor,
                             boolean notify) {
        ClassListItem item = getItem(position);
        item.label = newLabel;
        if (newLabelColor != -1)
            item.labelColor = newLabelColor;
        if (notify)
            adapter.notifyItemChanged(position);
    }

    /**
     * -1 for either side keeps the current size. Any other value goes through dpToPx when
     * useDpUnits is false and is stored as given when it is true; for example setCellSize(40, -1)
     * with useDpUnits false stores dpToPx(40) as the width and keeps the height.
     */
    public void setCellSize(double width, double height) {
        if (width == -1) {
            width = state.cellWidth;
        } else
            width = !useDpUnits ? DimensionUtil.dpToPx(width)
                    : width;
        if (height == -1) {
            height = state.cellHeight;
        } else
            height = !useDpUnits ? DimensionUtil.dpToPx(height)
                    : height;
        state.cellWidth = width;
        state.cellHeight = height;
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks up the drawable for the resource id and then builds the row the same way addItem does.
     */
    public void addItemWithIcon(int imageResource, String imageUrl,
                                String title, int titleColor, String subtitle, int subtitleColor,
                                String label, int labelColor, int position, Object data,
                                String tag, boolean scroll) {
        addItem(DimensionUtil.getDrawable(imageResource),
                imageUrl, title, titleColor, subtitle, subtitleColor,
                label, labelColor, position, data, tag, scroll);
    }

    public void addItem(Drawable drawable, String imageUrl, String title,
                        int titleColor, String subtitle, int subtitleColor,
                        String label, int labelColor, int position, Object data,
                        String tag, boolean scroll) {
        ClassListItem item = new ClassListItem();
        item.icon = drawable;
        // imageUrl is stored in the text field, and getItemText returns that field.
        item.text = imageUrl;
        item.title = title;
        item.titleColor = titleColor;
        item.subtitle = subtitle;
        item.subtitleColor = subtitleColor;
        item.label = label;
        item.labelColor = labelColor;
        item.data = data;
        item.tag = tag;
        // Checked positions at or after an inserted row move down by one.
        if (position >= 0 && position < getItemCount()) {
            for (int i = 0; i < state.selectedPositions.size(); i++)
                if (state.selectedPositions.get(i) >= position)
                    state.selectedPositions.set(i, state.selectedPositions.get(i) + 1);
            state.selectedArray = IntListUtils.toSortedIntArray(state.selectedPositions);
        }
        adapter.add(item, position, scroll);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Same HTML handling as getItemSubtitle, applied to the text field.
     */
    public String getItemText(int index) {
        if (useHtmlText) {
            textRenderer
                    .setText((Html.fromHtml(getItem(index).text)));
            return String.valueOf(textRenderer.GetTextView().getText());
        }
        return getItem(index).text;
    }

    /**
     * Each row is unchecked through setItemChecked so stored flags and visible marks are reset,
     * and then the position list is emptied so no stale entries remain.
     */
    public void clearSelection() {
        for (int i = 0; i < getItemCount(); i++) {
            setItemChecked(i, false);
        }
        CollectionUtils.clearCollection(state.selectedPositions);
    }

    /**
     * Has no effect while selection is disabled, because each setItemChecked call returns at once.
     */
    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            setItemChecked(i, true);
        }
    }

    /**
     * Selection bookkeeping happens before the removal, while the item can still be read at that
     * position. Removed positions are taken out of selectedPositions and later ones move up.
     */
    public void removeItemAt(int position, int count) {
        // An empty list or a negative position returns without changes; the item at position is
        // read before removal so its checked flag can be tested.
        if (getItemCount() <= 0)
            return;
        if (position < 0)
            return;
        ClassListItem item = (ClassListItem) adapter.getItem(position);
        if (isSelectionEnabled()) {
            if (item.checked && state.selectedPositions.size() > 0) {
                CollectionUtils.removeElement(
                        state.selectedPositions, position);
            }
            // Walks backward so removing entry i does not skip the next one. Example: checked [1,
            // 3, 6], remove position 2 with count 3 covers rows 2 to 4, so 6 becomes 3, 3 is
            // dropped and 1 stays, giving [1, 3].
            for (int i = state.selectedPositions.size() - 1; i >= 0; i--) {
                int selected = state.selectedPositions.get(i);
                if (selected >= position + count)
                    state.selectedPositions.set(i, selected - count);
                else if (selected >= position)
                    state.selectedPositions.remove(i);
            }
            state.selectedArray = IntListUtils
                    .toSortedIntArray(state.selectedPositions);
        }
        // Rows are removed from the recycler only after the positions are adjusted, and a full
        // rebind follows so the shifted rows redraw.
        getRecycler().removeRange(position, count, true);
        adapter.notifyDataSetChanged();
    }

    public Object getItemData(int position) {
        return getItem(position).data;
    }

    public void setItemData(int position, Object newData) {
        getItem(position).data = newData;
        adapter.notifyItemChanged(position);
    }

    /**
     * The item count comes from the adapter, so it changes with every add or remove.
     */
    public int getItemCount() {
        return adapter.getCount();
    }

    /**
     * Reads the item's own flag, which setItemChecked keeps in step with selectedPositions.
     */
    public boolean isItemChecked(int position) {
        return getItem(position).checked;
    }

    /**
     * Returns null when the position has no live view holder, for example a row that is not on
     * screen, or when the holder carries no tag; callers must check for null.
     */
    protected ClassListItemViewHolder getViewHolderAt(int position) {
        RecyclerAdapter.RecyclerViewViewHolder rvh = findViewHolder(position);
        if (rvh == null)
            return null;
        Object tag = ViewHolders.getTag(rvh);
        if (tag == null)
            return null;
        return (ClassListItemViewHolder) tag;
    }

    public ClassListItem getItem(int position) {
        return (ClassListItem) adapter.getItem(position);
    }

    /**
     * When false, setCellSize treats its arguments as dp and converts them to pixels.
     */
    public boolean useDpUnits = false;
    public double cornerRadius = 2.0, dividerHeight = 2.0, offsetX = 0.0,
            boxCornerRadius = 5.0;
    public int cellSize, lineSpacing, tintColor = 1, padding = 0;

    /**
     * The listener and tag are read together under the monitor and the callback runs after the
     * lock is released, so a callback that swaps listeners does not block. Returns 0 when no
     * listener is set; every dispatch method below follows the same pattern.
     */
    public int dispatchItemChecked(int viewPosition, boolean checked, int selectedPositionsCount, int[] selectedArray, ClassListItem userData) {
        int retval = 0;
        OnItemCheckedListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemCheckedListener;
            _tag = itemCheckedTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag, viewPosition, checked, selectedPositionsCount, selectedArray, userData);
        }
        return retval;
    }

    public int dispatchItemClick(int viewPosition, String innerContentType, String innerContent, ClassListItem userData, ClassListFooter parent, LayoutWrapper innerView) {
        int retval = 0;
        OnItemClickListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemClickListener;
            _tag = itemClickTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag,
                    viewPosition, innerContentType, innerContent, userData, parent, innerView);
        }
        return retval;
    }

    public int dispatchItemLongClick(int viewPosition, String innerContentType, String innerContent, ClassListItem userData, LayoutWrapper innerView) {
        int retval = 0;
        OnItemLongClickListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemLongClickListener;
            _tag = itemLongClickTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag,
                    viewPosition, innerContentType, innerContent, userData, innerView);
        }
        return retval;
    }

    public int dispatchItemSwipe(int viewPosition, String innerContentType, String innerContent, ClassListItem userData, ContextHolder innerView, LayoutWrapper swipeHandler) {
        int retval = 0;
        OnItemSwipeListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemSwipeListener;
            _tag = itemSwipeTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag, viewPosition, innerContentType, innerContent, userData, innerView,
                    swipeHandler);
        }
        return retval;
    }

    public int dispatchItemMove(int viewPosition, String innerContentType, String innerContent, ClassListItem userData, ClassListFooter parent, LayoutWrapper innerView) {
        int retval = 0;
        OnItemMoveListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemMoveListener;
            _tag = itemMoveTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag, viewPosition, innerContentType, innerContent, userData, parent,
                    innerView);
        }
        return retval;
    }

    public int dispatchItemExpand(int viewPosition, String innerContentType, String innerContent, ClassListItem userData, LayoutWrapper innerView) {
        int retval = 0;
        OnItemExpandListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemExpandListener;
            _tag = itemExpandTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag, viewPosition, innerContentType, innerContent, userData, innerView);
        }
        return retval;
    }

    public int dispatchItemSelect(int viewPosition, String selectedTexts, String selectedTypes, ClassListItem userDatas, ContextHolder innerViews, LayoutWrapper selectionHandler) {
        int retval = 0;
        OnItemSelectListener _listener;
        int _tag;
        synchronized (this) {
            _listener = itemSelectListener;
            _tag = itemSelectTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag, viewPosition, selectedTexts, selectedTypes, userDatas,
                    innerViews, selectionHandler);
        }
        return retval;
    }

    /**
     * Called from onScrolled once the view can no longer scroll up.
     */
    public int dispatchScrollTop() {
        int retval = 0;
        OnScrollTopListener _listener;
        int _tag;
        synchronized (this) {
            _listener = scrollTopListener;
            _tag = scrollTopTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag);
        }
        return retval;
    }

    /**
     * Called from onScrolled once the view can no longer scroll down and can still scroll up.
     */
    public int dispatchScrollBottom() {
        int retval = 0;
        OnScrollBottomListener _listener;
        int _tag;
        synchronized (this) {
            _listener = scrollBottomListener;
            _tag = scrollBottomTag;
        }
        if (_listener != null) {
            retval = _listener.dispatch(this, _tag);
        }
        return retval;
    }

    /**
     * Does the same animator, layout and listener setup as the other constructor, without passing
     * a context, view or parameters to the base class.
     */
    public CheckableList() {
        itemAnimator.setAddDuration(0L);
        itemAnimator.setRemoveDuration(0L);
        itemAnimator.setMoveDuration(0L);
        itemAnimator.setChangeDuration(0L);

        layoutManager.setSpanCount(1);
        layoutManager.setAutoMeasureEnabled(true);
        ItemDecoration.setZOrder(itemDecoration, 1);

        setOnScrolledListener(new OnScrolledListener() {
            @Override
            public int dispatch(ClassListBase classListBase, int scrollState, int dx, int dy) {
                return CheckableList.this.onScrolled(classListBase, scrollState, dx, dy);
            }
        }, 0);
        setOnItemAttachedListener(new OnItemAttachedListener() {
            @Override
            public int dispatch(ClassListBase classListBase, int position, AndroidView itemView) {
                return CheckableList.this.onItemAttached(classListBase, position, itemView);
            }
        }, 0);
        itemDecoration.setOnDrawListener(new ItemDecoration.OnDrawListener() {
            @Override
            public int dispatch(
                    ItemDecoration _this, int tag, Canvas c, ClassListBase classListBase, RecyclerView.State state) {
                return CheckableList.this.drawDividers(_this, tag, c, classListBase, state);
            }
        }, 0);
    }

    /**
     * canScrollVertically(-1) false means the view is at the top. The top is tested first, so a
     * list too short to scroll either way reports only the top event. Always returns 0.
     */
    protected int onScrolled(ClassListBase classListBase, int scrollState, int dx, int dy) {
        if (!classListBase.GetView().canScrollVertically(-1))
            dispatchScrollTop();
        else if (!classListBase.GetView().canScrollVertically(1))
            dispatchScrollBottom();
        return 0;
    }

    /**
     * View holders are recycled, so every attached row has its colors re-applied and its check
     * state set again from selectedPositions.
     */
    protected int onItemAttached(ClassListBase classListBase, int position, AndroidView itemView) {
        ClassListItemViewHolder vh = (ClassListItemViewHolder) ViewHolders.getTag(getViewHolder(itemView));
        vh.checkState.setCheckedColor(state.checkedColor);
        vh.checkState.setUncheckedColor(state.uncheckedColor);
        int positionOfView = getPositionOf(itemView);
        if (state.selectedPositions.indexOf(Integer.valueOf(positionOfView)) != -1) {
            if (!vh.checkState.isChecked())
                vh.checkState.setChecked(true);
        } else {
            if (vh.checkState.isChecked())
                vh.checkState.setChecked(false);
        }
        return 0;
    }

    /**
     * Draws a bar below every visible child, as high as the child's bottom offset,
     * in the color returned by getIndicatorWidth() (transparent when not editable).
     */
    protected int drawDividers(ItemDecoration decor, int tag, Canvas c,
                               ClassListBase parent, RecyclerView.State state) {
        Paint dividerPaint = new Paint();
        PaintUtils.setAntiAlias(dividerPaint, true);
        ItemOffsetHelper helper = parent.getItemOffsetHelper();
        if (isEditable())
            PaintUtils.setColor(dividerPaint, getIndicatorWidth());
        else
            PaintUtils.setColor(dividerPaint, 0);
        AndroidView child;
        int left, bottomOffset, bottom;
        for (int i = 0; i < parent.GetViewGroup().getChildCount(); i++) {
            child = AndroidView.sSafeGetVolView(parent.GetViewGroup().getChildAt(i));
            left = helper.getLeftOffset(child);
            bottomOffset = helper.getBottomOffset(child);
            bottom = child.GetView().getBottom() + bottomOffset;
            c.drawRect(left, child.GetView().getBottom(), child.GetView().getRight(), bottom, dividerPaint);
        }
        return 1;
    }

    /**
     * Runs during setup: registers the scroll and attach handlers again, then installs the layout
     * manager, adapter and animator on the view.
     */
    @Override
    protected void onInitControl(
            Context context,
            Object controlParams) {
        setOnScrolledListener(new OnScrolledListener() {
            @Override
            public int dispatch(ClassListBase classListBase, int scrollState, int dx, int dy) {
                return CheckableList.this.onScrolled(classListBase, scrollState, dx, dy);
            }
        }, 0);
        setOnItemAttachedListener(new OnItemAttachedListener() {
            @Override
            public int dispatch(ClassListBase classListBase, int position, AndroidView itemView) {
                return CheckableList.this.onItemAttached(classListBase, position, itemView);
            }
        }, 0);

        setLayoutManager(layoutManager);
        setAdapter(adapter);
        setItemAnimator(itemAnimator);

        // The text view used to turn HTML into plain text in getItemText and getItemSubtitle.
        textRenderer = IconTextView.sNewInstance(GetView().getContext(), null);
        setItemViewCacheSize(-1);
        // Dividers are turned off and default cell sizes are set as 50 dp squares with widths
        // bounded from 30 to 60 dp, before the adapter is bound to the state that holds them.
        dividersEnabled = false;
        state.maxCellWidth = DimensionUtil.dpToPx(60.0);
        state.minCellWidth = DimensionUtil.dpToPx(30.0);
        state.cellHeight = DimensionUtil.dpToPx(50.0);
        state.cellWidth = DimensionUtil.dpToPx(50.0);
        adapter.bind(this, state);
    }

    public static boolean isLocalOrHttpUrl(String imageUrl) {
        if (        imageUrl.startsWith(String.valueOf(Environment.getExternalStorageDirectory()), 0)
                ||  imageUrl.startsWith(CacheDirs.getSdcardRoot(), 0)
                ||  imageUrl.startsWith(String.valueOf(
                    FilePaths.getParentPath(UiThreadHelper.getApplication().getFilesDir())), 0)
                ||  imageUrl.toUpperCase().startsWith("HTTP://", 0)
                ||  imageUrl.toUpperCase().startsWith("HTTPS://", 0))
            return true;
        return false;
    }

    /**
     * Receives the list, the registered tag, the row position, the new state, the selected count,
     * the sorted positions and the row's item.
     */
    public interface OnItemCheckedListener {
        public int dispatch(CheckableList parent, int tag,
                            int viewPosition, boolean checked, int selectedPositionsCount, int[] selectedArray,
                            ClassListItem userData);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off, and the tag is returned
     * to the listener on each dispatch.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener, int tag) {
        synchronized (this) {
            this.itemCheckedListener = listener;
            this.itemCheckedTag = tag;
        }
    }

    /**
     * Receives the clicked row's position and content together with its item, footer and inner
     * view.
     */
    public interface OnItemClickListener {
        public int dispatch(CheckableList parent, int tag,
                            int viewPosition, String innerContentType, String innerContent,
                            ClassListItem userData, ClassListFooter footerView,
                            LayoutWrapper innerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener, int tag) {
        synchronized (this) {
            this.itemClickListener = listener;
            this.itemClickTag = tag;
        }
    }

    /**
     * Receives the same row details as a click, without the footer.
     */
    public interface OnItemLongClickListener {
        public int dispatch(CheckableList parent, int tag,
                            int viewPosition, String innerContentType, String innerContent,
                            ClassListItem userData, LayoutWrapper innerView);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener, int tag) {
        synchronized (this) {
            this.itemLongClickListener = listener;
            this.itemLongClickTag = tag;
        }
    }

    /**
     * Receives the row details along with the swipe handler.
     */
    public interface OnItemSwipeListener {
        public int dispatch(CheckableList parent, int tag,
                            int viewPosition, String innerContentType, String innerContent,
                            ClassListItem userData, ContextHolder innerView,
                            LayoutWrapper swipeHandler);
    }

    /**
     * Listener and tag are stored together under the monitor, as in the other setters.
     */
    public void setOnItemSwipeListener(OnItemSwipeListener listener, int tag) {
        synchronized (this) {
            this.itemSwipeListener = listener;
            this.itemSwipeTag = tag;
        }
    }

    /**
     * Receives the moved row's details together with its footer and inner view.
     */
    public interface OnItemMoveListener {
        public int dispatch(CheckableList parent, int tag,
                            int viewPosition, String innerContentType, String innerContent,
                            ClassListItem userData, ClassListFooter footerView, LayoutWrapper innerView);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener, int tag) {
        synchronized (this) {
            this.itemMoveListener = listener;
            this.itemMoveTag = tag;
        }
    }

    /**
     * Receives the details of the expanded row.
     */
    public interface OnItemExpandListener {
        public int dispatch(CheckableList parent, int tag,
                            int viewPosition, String innerContentType, String innerContent,
                            ClassListItem userData, LayoutWrapper innerView);
    }

    public void setOnItemExpandListener(OnItemExpandListener listener, int tag) {
        synchronized (this) {
            this.itemExpandListener = listener;
            this.itemExpandTag = tag;
        }
    }

    /**
     * Receives the selected texts and types along with the selection handler.
     */
    public interface OnItemSelectListener {
        public int dispatch(CheckableList parent,
                            int tag,
                            int viewPosition, String selectedTexts, String selectedTypes,
                            ClassListItem userDatas, ContextHolder innerViews,
                            LayoutWrapper selectionHandler);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener, int tag) {
        synchronized (this) {
            this.itemSelectListener = listener;
            this.itemSelectTag = tag;
        }
    }

    /**
     * Receives only the list and the tag when the view reaches the top.
     */
    public interface OnScrollTopListener {
        public int dispatch(CheckableList listView,
                            int tag);
    }

    public void setOnScrollTopListener(OnScrollTopListener listener, int tag) {
        synchronized (this) {
            this.scrollTopListener = listener;
            this.scrollTopTag = tag;
        }
    }

    /**
     * Receives only the list and the tag when the view reaches the bottom.
     */
    public interface OnScrollBottomListener {
        public int dispatch(CheckableList listView,
                            int tag);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener, int tag) {
        synchronized (this) {
            this.scrollBottomListener = listener;
            this.scrollBottomTag = tag;
        }
    }
}

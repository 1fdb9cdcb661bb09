/*
 * Shows a list of rows beside an alphabet side bar, where each row has an icon, a title and a
 * letter header, and picking a letter scrolls to that group. Each constructor sets padding and
 * margin defaults and registers four handlers with the base SideIndexView: row binding, letter
 * change, click and long click. OnInitView creates itemList, configures the letter bar and list,
 * registers the same handlers again, and attaches the list. addItem wraps data in a ListItem
 * stored in the list's event router. buildItemView, the click handlers and the long-click handlers
 * all look items up by position in that same router. Clicks are then passed to the
 * OnItemClickListener or OnItemLongClickListener set by the caller.
 */
package app.indexlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.image2.GlideLoader;

import app.ui.controls.ContextHolder;
import app.ui.controls.DimensionUtil;
import app.ui.controls.Dimensions;
import app.ui.controls.IconTextView;
import app.ui.controls.LayoutWrapper;
import app.ui.controls.ListViewControl;
import app.ui.controls.RectUtils;
import app.sidebar.AlphabetSideBar;
import app.sidebar.SideBarConstants;
import app.sidebar.SideBarViews;
import app.sidebar.SideIndexView;

public class IndexedListView extends SideIndexView {

    public interface OnItemClickListener {
        int dispatch(IndexedListView view, int tag, int index, ListItem item);
    }

    public interface OnItemLongClickListener {
        int dispatch(IndexedListView view, int tag, int index, ListItem item);
    }

    /**
     * iconHeight, iconWidth and iconPadding start at 0 and are read only in buildItemView, where
     * each goes through DimensionUtil.getDrawable before reaching GlideLoader.
     */
    public int iconHeight;

    // 图标间距
    public Rect iconMargin = new Rect();
    public int iconPadding;
    /**
     * Set to 100 by 100 in OnInitView and applied as the icon holder size of every row built after
     * that.
     */
    public Dimensions iconSize = new Dimensions();
    public int iconWidth;
    public ListViewControl itemList;

    /**
     * Background color of each row's header strip, not of the item line below it.
     */
    public int itemBackground = -723724;
    /**
     * Title text size; the header letter uses subtitleSize instead.
     */
    public double textSize = 14.0;
    public int textColor = Color.BLACK;

    /**
     * Used as both the top and bottom padding of each item line, with -1 passed for left and
     * right.
     */
    public int rowMargin = 10;

    // 边界
    public Rect rowPadding = new Rect();
    /**
     * Passed as the last argument to both GlideLoader calls, for Drawable icons and for string
     * icons.
     */
    public boolean roundIcon = true;
    public double subtitleSize = 12.0;
    public int defaultTextColor = Color.BLACK;

    /**
     * Sets the same defaults and handlers as the three-argument constructor; OnInitView registers
     * the handlers again.
     */
    public IndexedListView() {
        this.setTextViewPos2(SideBarConstants.POS_CENTER);

        // rowPadding becomes left 10, top 10, right 15, bottom -1, and is handed field by field to
        // the header's setPadding.
        RectUtils.setLeft(rowPadding, 10);
        RectUtils.setTop(rowPadding, 10);
        RectUtils.setRight(rowPadding, 15);
        RectUtils.setBottom(rowPadding, -1);
        // iconMargin becomes left -1, top -1, right 20, bottom 10, and is passed whole to the icon
        // holder's setMargins.
        RectUtils.setLeft(iconMargin, -1);
        RectUtils.setTop(iconMargin, -1);
        RectUtils.setRight(iconMargin, 20);
        RectUtils.setBottom(iconMargin, 10);

        // All four handlers use tag 0: binding builds a row view, a letter change scrolls, the
        // primary handler forwards a click, and the secondary handler forwards a long click.
        setItemBindListener(new ItemBindListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller, SideBarViews index) {
                return IndexedListView.this.buildItemView(view, idx, caller, index);
            }
        }, 0);

        setItemChangeListener(new ItemChangeListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller, String title) {
                return IndexedListView.this.scrollToLetter(view, idx, caller, title);
            }
        }, 0);

        setPrimaryListener(new PrimaryListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller) {
                return IndexedListView.this.handleItemClick(view, idx, caller);
            }
        }, 0);

        setSecondaryListener(new SecondaryListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller) {
                return IndexedListView.this.handleItemLongClick(view, idx, caller);
            }
        }, 0);
    }

    /**
     * Same defaults and handlers as the no-argument constructor, but it first passes the context,
     * bar and initParam to the base class.
     */
    public IndexedListView(Context context, AlphabetSideBar bar, Object initParam) {
        super(context, bar, initParam);

        this.setTextViewPos2(SideBarConstants.POS_CENTER);

        RectUtils.setLeft(rowPadding, 10);
        RectUtils.setTop(rowPadding, 10);
        RectUtils.setRight(rowPadding, 15);
        RectUtils.setBottom(rowPadding, -1);
        RectUtils.setLeft(iconMargin, -1);
        RectUtils.setTop(iconMargin, -1);
        RectUtils.setRight(iconMargin, 20);
        RectUtils.setBottom(iconMargin, 10);

        setItemBindListener(new ItemBindListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller, SideBarViews index) {
                return IndexedListView.this.buildItemView(view, idx, caller, index);
            }
        }, 0);

        setItemChangeListener(new ItemChangeListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller, String title) {
                return IndexedListView.this.scrollToLetter(view, idx, caller, title);
            }
        }, 0);

        setPrimaryListener(new PrimaryListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller) {
                return IndexedListView.this.handleItemClick(view, idx, caller);
            }
        }, 0);

        setSecondaryListener(new SecondaryListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller) {
                return IndexedListView.this.handleItemLongClick(view, idx, caller);
            }
        }, 0);
    }

    /**
     * Delegates with a null initParam.
     */
    public IndexedListView(Context context, AlphabetSideBar bar) {
        this(context, bar, null);
    }

    /**
     * Each call creates a new AlphabetSideBar for the new control.
     */
    public static IndexedListView sNewInstance(Context context) {
        return sNewInstanceAndAttachView(context, new AlphabetSideBar(context), null);
    }

    public static IndexedListView sNewInstance(Context context, Object initParam) {
        return sNewInstanceAndAttachView(context, new AlphabetSideBar(context), initParam);
    }

    public static IndexedListView sNewInstanceAndAttachView(Context context, AlphabetSideBar bar) {
        return sNewInstanceAndAttachView(context, bar, null);
    }

    /**
     * itemList is only assigned in OnInitView; before that, getItemList returns null and
     * clearItems and addItem throw.
     */
    public static IndexedListView sNewInstanceAndAttachView(Context context, AlphabetSideBar bar, Object initParam) {
        // The constructor only sets defaults; onInitControlContent does the content setup, so
        // callers should use these factories rather than a bare constructor.
        IndexedListView control = new IndexedListView(context, bar, initParam);
        control.onInitControlContent(context, initParam);
        return control;
    }

    /**
     * Casts the base view; it succeeds for controls built by these factories and constructors,
     * because they always supply an AlphabetSideBar.
     */
    public AlphabetSideBar Getwm_zimuHSSideView() {
        return (AlphabetSideBar) this.GetView();
    }

    public ListViewControl getItemList() {
        return this.itemList;
    }

    // 初始化（Context，Object）
    @Override
    protected void OnInitView(Context context, Object initParam) {
        // super.OnInitView runs first, and GetView() is used right after it to get the context for
        // itemList.
        super.OnInitView(context, initParam);

        // 列表
        this.itemList = ListViewControl.sNewInstance(this.GetView().getContext(), null);

        // Twenty-seven comma-separated entries, A to Z followed by #.
        setTexts2("A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,#");
        setTextColor2(-16744256);
        setSelectedLetterSize(14.0);
        setTextSize2(8.0);
        setSelectTextColor2(Color.RED);
        setShowHint(true);
        setTipTextSize2(18);
        setTipTextColor2(Color.BLACK);
        // Fixed here, so a value assigned to iconSize before OnInitView runs is overwritten.
        this.iconSize.width = 100;
        this.iconSize.height = 100;
        // Zero-height dividers, so rows sit directly against each other.
        this.itemList.setDividerHeight(0);

        // Registered again after super.OnInitView, replacing any handlers set earlier, all with
        // tag 0.
        setItemBindListener(new ItemBindListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller, SideBarViews index) {
                return IndexedListView.this.buildItemView(view, idx, caller, index);
            }
        }, 0);

        setItemChangeListener(new ItemChangeListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller, String item) {
                return IndexedListView.this.scrollToLetter(view, idx, caller, item);
            }
        }, 0);

        setPrimaryListener(new PrimaryListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller) {
                return IndexedListView.this.handleItemClick(view, idx, caller);
            }
        }, 0);

        setSecondaryListener(new SecondaryListener() {
            @Override
            public int dispatch(SideIndexView view, int idx, int caller) {
                return IndexedListView.this.handleItemLongClick(view, idx, caller);
            }
        }, 0);

        // Added and bound only after the handlers are registered, so the list is never bound while
        // the old handlers are still in place.
        addView(this.itemList, null);
        bindListView(this.itemList);
    }

    /**
     * Re-sorts after clearing so the side index reflects the empty list.
     */
    public void clearItems() {
        this.itemList.getEventRouter().clear();
        sortItems();
    }

    // 添加项目（Drawable，String，Object，boolean）
    public void addItem(Drawable icon, String text, Object tag, boolean live) {
        ListItem listItem = new ListItem();
        listItem.icon = icon;
        listItem.title = text;
        listItem.tag = tag;

        // 以文字更新头文字
        listItem.setKey(text);

        // Runs sortItems only when live is true, so a batch can be added with false and sorted
        // once when the last item is added with true.
        this.itemList.getEventRouter().addItem(listItem, -1, live);
        if (live)
            sortItems();
    }

    // 添加项目（int，String，Object，boolean）
    public void addItemFromResource(int resId, String text, Object tag, boolean live) {
        // Converts the resource id through DimensionUtil.getDrawable and then behaves like
        // addItem.
        addItem(DimensionUtil.getDrawable(resId), text, tag, live);
    }

    // 构建项目视图
    protected int buildItemView(SideIndexView view, int eventId, int position, SideBarViews indexViews) {
        // Builds a new view tree on each call: a vertical row that holds a header strip containing
        // headerText, then a horizontal item line containing the icon holder and the title.
        LayoutWrapper row = LayoutWrapper.sNewInstance(GetView().getContext(), null);
        row.setOrientation(LinearLayout.VERTICAL);

        LayoutWrapper header = LayoutWrapper.sNewInstance(GetView().getContext(), null);
        IconTextView headerText = IconTextView.sNewInstance(GetView().getContext(), null);

        LayoutWrapper itemLine = LayoutWrapper.sNewInstance(GetView().getContext(), null);
        ContextHolder icon = ContextHolder.sNewInstance(GetView().getContext(), null);
        IconTextView title = IconTextView.sNewInstance(GetView().getContext(), null);

        title.setTextColor(textColor);

        title.setTextSize(textSize);
        title.setVerticalGravity(Gravity.CENTER_VERTICAL);
        title.setHorizontalGravity(Gravity.LEFT);
        itemLine.addView(icon, null);
        icon.setMargins(iconMargin);

        icon.setSize(iconSize.width, iconSize.height);
        itemLine.addView(title, null);
        
        header.addView(headerText, null);

        row.addView(header, null);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(itemBackground);
        header.setClickable(true);
        header.setFocusable(false);

        header.setPadding(rowPadding.left, rowPadding.top, rowPadding.right, rowPadding.bottom);

        row.addView(itemLine, null);

        itemLine.setOrientation(LinearLayout.HORIZONTAL);
        itemLine.setVerticalGravity(Gravity.CENTER_VERTICAL);
        itemLine.setHorizontalGravity(Gravity.LEFT);
        itemLine.setPadding(-1, rowMargin, -1, rowMargin);

        // position is an index into the same router that addItem fills.
        ListItem item = (ListItem) itemList.getEventRouter().getItem(position);
        title.setText(item.title);
        // icon may be a Drawable or a String; for any other value, null included, no image is
        // loaded and the holder stays empty.
        if (item.icon instanceof Drawable) {
            GlideLoader.loadCircleImage(icon, (Drawable) item.icon,
                    DimensionUtil.getDrawable(iconWidth),
                    DimensionUtil.getDrawable(iconHeight),
                    DimensionUtil.getDrawable(iconPadding), true, false, roundIcon);
        } else if (item.icon instanceof String) {
            // String icons go through the options variant of the loader with extra fixed
            // arguments; roundIcon is again passed last.
            GlideLoader.loadCircleImageWithOptions(icon, String.valueOf(item.icon),
                    DimensionUtil.getDrawable(iconWidth),
                    DimensionUtil.getDrawable(iconHeight),
                    DimensionUtil.getDrawable(iconPadding), true, false, 0, 1, 0.8, false, roundIcon);
        }

        headerText.setTextSize(subtitleSize);

        // Returns the row, its header and the header text to the base class through SideBarViews
        // instead of through the return value.
        indexViews.value = row;

        indexViews.viewGroup = header;

        indexViews.tipView = headerText;

        return 0;
    }

    // 字母改变，列表滚动到该分组
    protected int scrollToLetter(SideIndexView view, int eventId, int letterIndex, String title) {
        // findSectionPosition returns -1 when no item falls under the letter; for example,
        // choosing "Q" with no Q titles leaves the list where it is.
        int pos = view.findSectionPosition(title);
        // Scrolls so the section's first row is at the top, with an offset of 0.
        if (pos != -1)
            this.itemList.scrollToPosition(pos, 0);
        return 0;
    }

    // 处理项目点击
    protected int handleItemClick(SideIndexView view, int eventId, int position) {
        // position is used as the item index; eventId is not used.
        notifyItemClick(position, (ListItem) this.itemList.getEventRouter().getItem(position));
        // The listener's return value is dropped and 0 is always returned.
        return 0;
    }

    // 处理项目长按
    protected int handleItemLongClick(SideIndexView view, int eventId, int position) {
        // Returns 1 rather than the click handler's 0, whatever the listener returns.
        notifyItemLongClick(position, (ListItem) this.itemList.getEventRouter().getItem(position));
        return 1;
    }

    /**
     * Written and read together under the lock, the same way as the click pair below.
     */
    private OnItemLongClickListener longClickListener;
    private int longClickListenerTag;

    // 通知项目长按
    public int notifyItemLongClick(int position, ListItem listItem) {
        OnItemLongClickListener longClick;
        int longListenerTag;
        // Takes a snapshot under the lock and calls the listener outside it, so registration from
        // another thread is not blocked during dispatch.
        synchronized (this) {
            longClick = this.longClickListener;
            longListenerTag = this.longClickListenerTag;
        }
        if (longClick != null) {
            return longClick.dispatch(this, longListenerTag, position, listItem);
        }
        // Returns 0 when no long-click listener is set.
        return 0;
    }

    private OnItemClickListener clickListener;
    private int clickListenerTag;

    // 通知项目点击
    public int notifyItemClick(int position, ListItem listItem) {
        OnItemClickListener click;
        int clickTag;
        synchronized (this) {
            click = this.clickListener;
            clickTag = this.clickListenerTag;
        }
        // Passes the stored tag, the position and the item looked up at that position.
        if (click != null) {
            return click.dispatch(this, clickTag, position, listItem);
        }
        return 0;
    }

    // 项目长按注册
    public void setOnItemLongClickListener(OnItemLongClickListener listener, int tag) {
        // Replaces any earlier listener; null silences long clicks.
        synchronized (this) {
            this.longClickListener = listener;
            this.longClickListenerTag = tag;
        }
    }

    // 项目点击注册
    public void setOnItemClickListener(OnItemClickListener listener, int tag) {
        // Replaces any earlier listener; null silences clicks.
        synchronized (this) {
            this.clickListener = listener;
            this.clickListenerTag = tag;
        }
    }
}

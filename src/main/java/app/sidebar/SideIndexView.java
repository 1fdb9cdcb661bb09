/*
 * Wraps an AlphabetSideBar as a control and ties it to a ListViewControl whose items are
 * SideIndexItem objects. Taps on the bar reach the ItemChangeListener through fireItemChange.
 * After bindListView, list events are routed here: item binding shows a letter header on the first
 * row of each initial group, and scrolling moves the bar's selection to the initial of the first
 * visible row. The appearance setters act on the bar on the UI thread. Each listener and its tag
 * are stored under the object's lock and read back by the matching fire method.
 */
package app.sidebar;

import android.content.Context;
import android.view.View;

import hsh.Java.collect.StringUtils;
import app.ui.controls.AndroidViewGroup;
import app.ui.controls.BaseViewHolder;
import app.ui.controls.DimensionUtil;
import app.ui.controls.EventRouter;
import app.ui.controls.ListViewControl;
import app.ui.controls.ScrollControl;
import app.ui.controls.UiThreadHelper;
import app.ui.controls.ViewControlBase;

import java.util.Arrays;
import java.util.ListIterator;

/**
 * APP 控件：字母侧边栏，可与列表联动
 */
public class SideIndexView extends AndroidViewGroup
{
	/**
	 * Set by bindListView. findSectionPosition and sortItems dereference it, so bindListView must
	 * run before either of them.
	 */
	protected ListViewControl listView;

	public SideIndexView()
	{
	}

	public SideIndexView(Context context, AlphabetSideBar androidView)
	{
		this(context, androidView, null);
	}
	
	public SideIndexView(Context context, AlphabetSideBar androidView, Object tag)
	{
		super(context, androidView, tag);
	}

	public static SideIndexView sNewInstance(Context context)
	{
		return sNewInstanceAndAttachView(context, new AlphabetSideBar(context), null);
	}

	public static SideIndexView sNewInstance(Context context, Object tag)
	{
		return sNewInstanceAndAttachView(context, new AlphabetSideBar(context), tag);
	}

	public static SideIndexView sNewInstanceAndAttachView(Context context, AlphabetSideBar androidView)
	{
		return sNewInstanceAndAttachView(context, androidView, null);
	}
	
	/**
	 * All factory overloads end here. Those without a bar argument create a fresh AlphabetSideBar,
	 * and those without a tag pass null.
	 */
	public static SideIndexView sNewInstanceAndAttachView(Context context, AlphabetSideBar androidView, Object tag)
	{
		SideIndexView control = new SideIndexView(context, androidView, tag);
		control.onInitControlContent(context, tag);
		return control;
	}
	
	/**
	 * The cast holds for controls built through the constructors that take an AlphabetSideBar.
	 */
	public AlphabetSideBar GetHSSideView()
	{
		return (AlphabetSideBar)GetView();
	}
	
	@Override
	protected void OnInitView(Context context, Object tag)
	{
		super.OnInitView(context, tag);
		
		AlphabetSideBar sideBar = GetHSSideView();
		// Bar selections go out through fireItemChange, so the ItemChangeListener receives the
		// bar's position and key.
		sideBar.setOnItemChange(new AlphabetSideBar.OnItemChange()
		{
			@Override
			public void onItem(int pos, String key)
			{
				fireItemChange(pos, key);
			}
		});
	}

	/**
	 * Each listener is paired with an int tag that is handed back as the eventId argument on
	 * dispatch. The pair is written and read together under the object's lock.
	 */
	private PrimaryListener primaryListener;
	private int primaryTag;

	private SecondaryListener secondaryListener;
	private int secondaryTag;

	private ItemChangeListener itemChangeListener;
	private int itemChangeTag;

	private ItemBindListener itemBindListener;
	private int itemBindTag;

	/**
	 * Copies listener and tag under the lock, then calls the listener outside it, so the callback
	 * runs without holding the lock and always sees a matching pair. Returns the listener's
	 * result, or 0 when none is set.
	 */
	public int firePrimary(int value)
	{
		PrimaryListener listener = null;
		int tag = 0;
		synchronized (this)
		{
			listener = primaryListener;
			tag = primaryTag;
		}
		int retVal = 0;
		if (listener != null)
		{
			retVal = listener.dispatch(this, tag, value);
		}
		return retVal;
	}

	public int fireSecondary(int value)
	{
		SecondaryListener listener = null;
		int tag = 0;
		synchronized (this)
		{
			listener = secondaryListener;
			tag = secondaryTag;
		}
		int retVal = 0;
		if (listener != null)
		{
			retVal = listener.dispatch(this, tag, value);
		}
		return retVal;
	}

	public int fireItemChange(int pos, String key)
	{
		ItemChangeListener listener = null;
		int tag = 0;
		synchronized (this)
		{
			listener = itemChangeListener;
			tag = itemChangeTag;
		}
		int retVal = 0;
		if (listener != null)
		{
			retVal = listener.dispatch(this, tag, pos, key);
		}
		return retVal;
	}

	/**
	 * Same snapshot pattern as the other fire methods. vs is an out-parameter that the listener
	 * fills and handleItemBind then reads.
	 */
	public int fireItemBind(int value, SideBarViews vs)
	{
		ItemBindListener listener = null;
		int tag = 0;
		synchronized (this)
		{
			listener = itemBindListener;
			tag = itemBindTag;
		}
		int retVal = 0;
		if (listener != null)
		{
			retVal = listener.dispatch(this, tag, value, vs);
		}
		return retVal;
	}

	/**
	 * On the UI thread the bar is updated at once. From any other thread the update is posted, and
	 * the call returns before the bar changes. Exceptions on either path are swallowed, so callers
	 * get no signal of failure.
	 */
	public void setFollowList2(final boolean is)
	{
		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setFollowList(is);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setFollowList(is);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * Same UI-thread pattern. choose is an index into the bar's texts, which is how
	 * handleFollowSelect passes it.
	 */
	public void setChoose2(final int choose)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setChoose(choose);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setChoose(choose);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	public void setTexts2(final String texts)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setTexts(texts);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setTexts(texts);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * Padding is given in dp and converted to pixels before it reaches the bar.
	 */
	public void setPadding2(final double padding)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setPadding(DimensionUtil.dpToPx(padding));
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setPadding(DimensionUtil.dpToPx(padding));
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * Size is given in sp and converted to pixels.
	 */
	public void setTextSize2(final double textSize)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setTextSize(DimensionUtil.spToPx(textSize));
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setTextSize(DimensionUtil.spToPx(textSize));
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	public void setTextColor2(final int color)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setTextColor(color);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setTextColor(color);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	public void setSelectTextColor2(final int color)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setSelectTextColor(color);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setSelectTextColor(color);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * The sp-to-pixel result is cast to int, which drops any fraction; for example, 14.7 becomes
	 * 14.
	 */
	public void setTipTextSize2(final int textSize)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setTipTextSize((int) DimensionUtil.spToPx(textSize));
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setTipTextSize((int) DimensionUtil.spToPx(textSize));
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	public void setTipTextColor2(final int color)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setTipTextColor(color);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setTipTextColor(color);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * Uses sRunOnUi without a try block, so unlike the setters ending in 2, an exception from the
	 * bar is not caught here.
	 */
	public void setSelectedLetterSize(final double textSize)
	{
		sRunOnUi(new Runnable()
		{
			@Override
			public void run()
			{
				GetHSSideView().setSelectTextSize(DimensionUtil.spToPx(textSize));
			}
		});
	}

	public void setShowHint(final boolean show)
	{
		sRunOnUi(new Runnable()
		{
			@Override
			public void run()
			{
				GetHSSideView().setShowTip(show);
			}
		});
	}

	public void setTextViewPos2(final int pos)
	{

		if (UiThreadHelper.sIsUiThread())
		{
			try
			{
				GetHSSideView().setTextViewPos(pos);
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			UiThreadHelper.sRunOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						GetHSSideView().setTextViewPos(pos);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * Registers four callbacks on the list, each with tag 0. Primary and secondary events are
	 * re-fired to this control's own listeners, item binding goes to handleItemBind and scrolling
	 * goes to handleFollowSelect.
	 */
	public void bindListView(ListViewControl listView)
	{
		this.listView = listView;

		this.listView.setPrimaryEventListener(new ViewControlBase.PrimaryEventListener()
		{
			@Override
			public int dispatch(ViewControlBase control, int eventId, int value)
			{
				return dispatchPrimaryCallback((ListViewControl) control, eventId, value);
			}

		}, 0);

		this.listView.setSecondaryEventListener(new ViewControlBase.SecondaryEventListener()
		{
			@Override
			public int dispatch(ViewControlBase control, int eventId, int value)
			{
				return dispatchSecondaryCallback((ListViewControl) control, eventId, value);
			}

		}, 0);

		this.listView.setListener(new ListViewControl.ListEventListener()
		{
			@Override
			public int dispatch(ListViewControl control, int eventId, BaseViewHolder value)
			{
				return SideIndexView.this.handleItemBind(control, eventId, value);
			}
		}, 0);

		// The scroll callback's x, y and oldx arrive in handleFollowSelect as firstVisible,
		// visibleCount and itemCount.
		this.listView.setScrollListener(new ScrollControl.ScrollEventListener()
		{
			@Override
			public int dispatch(ScrollControl control, int eventId, int x, int y, int oldx)
			{
				return SideIndexView.this.handleFollowSelect((ListViewControl) control, eventId, x, y, oldx);
			}
		}, 0);
	}

	/**
	 * Scans linearly for the first item whose initial equals sectionName. With initials A, A, B it
	 * returns 2 for "B" and -1 for "C". Every item must be a SideIndexItem, or the cast throws.
	 */
	public int findSectionPosition(String sectionName)
	{
		int i = 0;
		while (i < listView.getEventRouter().size())
		{
			if (StringUtils.equalsString(sectionName, ((SideIndexItem) (listView.getEventRouter().getItem(i))).getInitial(), true))
				return i;
			i++;
		}
		return -1;
	}

	/**
	 * 对items排序。
	 */
	@SuppressWarnings("unchecked")
	public void sortItems()
	{
		EventRouter adapter = listView.getEventRouter();
		// Sorts a copy in natural order: a null comparator makes Arrays.sort use
		// SideIndexItem.compareTo. Object sorting in Arrays.sort is stable, so items with equal
		// keys keep their relative order.
		SideIndexItem[] items = new SideIndexItem[adapter.mItemDataList.size()];
		adapter.mItemDataList.toArray(items);
		Arrays.sort(items, null);
		// Writes the sorted items back element by element through a ListIterator, so the adapter
		// keeps the same list object.
		ListIterator it = adapter.mItemDataList.listIterator();
		for (int i = 0; i < items.length; i++)
		{
			it.next();
			it.set(items[i]);
		}
	}

	protected int dispatchPrimaryCallback(ListViewControl control, int eventId, int value)
	{
		return firePrimary(value);
	}

	protected int dispatchSecondaryCallback(ListViewControl control, int eventId, int value)
	{
		return fireSecondary(value);
	}

	protected int handleItemBind(ListViewControl control, int eventId, BaseViewHolder holder)
	{
		// The ItemBindListener fills this object with the row's header group, header text view and
		// value. If it leaves either view null, the row is left untouched.
		SideBarViews vs = new SideBarViews();
		fireItemBind(holder.position, vs);
		if (vs.viewGroup != null && vs.tipView != null)
		{
			holder.value = vs.value;
			// Example with initials A, A, B: row 0 shows header "A", row 1 hides its header and
			// row 2 shows "B".
			SideIndexItem sectionListItem = (SideIndexItem) (control.getEventRouter().getItem(holder.position));
			// 只在每个首字母分组的第一项显示分组标题
			if (holder.position == findSectionPosition(sectionListItem.getInitial()))
			{
				vs.viewGroup.setVisibility(View.VISIBLE);
				vs.tipView.setText(sectionListItem.getInitial());
			}
			else
			{
				vs.viewGroup.setVisibility(View.GONE);
			}
		}
		// Always returns 0, whatever the listener returned.
		return 0;
	}

	// 列表滚动时，让侧边栏选中当前首项的首字母
	protected int handleFollowSelect(ListViewControl control, int eventId, int firstVisible, int visibleCount, int itemCount)
	{
		// Nothing happens unless follow mode is on and itemCount is positive. An initial that is
		// not among the bar's texts leaves the choice unchanged.
		if (GetHSSideView().getFollowList() && itemCount > 0)
		{
			// firstVisible must be a valid index into the list's items. Its initial is matched
			// against each bar text in order, and the index of the first equal text becomes the
			// choice. If the texts were A to Z followed by "#", an initial "B" would select index
			// 1.
			SideIndexItem item = (SideIndexItem) (control.getEventRouter().getItem(firstVisible));
			for (int i = 0; i < GetHSSideView().getTexts().length; i++)
			{
				if (item.getInitial().equals(GetHSSideView().getTexts()[i]))
				{
					// setChoose2 posts the update to the UI thread when the scroll is reported
					// from another thread.
					setChoose2(i);
					return 0;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Each callback receives this control, the tag given at registration as eventId, and the event
	 * data. Its int result is what the matching fire method returns.
	 */
	public interface PrimaryListener
	{
		public int dispatch(SideIndexView control, int eventId, int value);
	}

	public interface SecondaryListener
	{
		public int dispatch(SideIndexView control, int eventId, int value);
	}

	public interface ItemChangeListener
	{
		public int dispatch(SideIndexView control, int eventId, int pos, String key);
	}

	public interface ItemBindListener
	{
		public int dispatch(SideIndexView control, int eventId, int value, SideBarViews vs);
	}

	/**
	 * Passing null clears the listener, and firePrimary then returns 0.
	 */
	public void setPrimaryListener(PrimaryListener listener, int tag)
	{
		synchronized (this)
		{
			primaryListener = listener;
			primaryTag = tag;
		}
	}

	public void setSecondaryListener(SecondaryListener listener, int tag)
	{
		synchronized (this)
		{
			secondaryListener = listener;
			secondaryTag = tag;
		}
	}

	public void setItemChangeListener(ItemChangeListener listener, int tag)
	{
		synchronized (this)
		{
			itemChangeListener = listener;
			itemChangeTag = tag;
		}
	}

	public void setItemBindListener(ItemBindListener listener, int tag)
	{
		synchronized (this)
		{
			itemBindListener = listener;
			itemBindTag = tag;
		}
	}
}

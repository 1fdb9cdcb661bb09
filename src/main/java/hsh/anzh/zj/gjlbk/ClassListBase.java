/*
 * Wraps a ClassListView, which is a RecyclerView, as a control. The constructor connects the
 * view's scroll and child-attach callbacks to dispatchScrolled and dispatchItemAttached. Each of
 * these reads its listener under the lock, calls it after the lock is released, and returns its
 * result or 0. The setters for layout manager, adapter, item animator, cache size and decorations
 * post their work through sRunOnUi. The query methods call the RecyclerView directly.
 */
package hsh.anzh.zj.gjlbk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.voldp.support.recyclerview.RecyclerAdapter;

import app.ui.controls.AndroidView;
import app.ui.controls.AndroidViewGroup;

/**
 * The wrapper of a RecyclerView list (ClassListView). Its scroll and row-attach events go to their
 * listeners; onInitControl runs from the wrapper's init (onInitControlContent).
 */
public class ClassListBase extends AndroidViewGroup {

	public interface OnScrolledListener {
		int dispatch(ClassListBase classListBase, int scrollState, int dx, int dy);
	}

	public interface OnItemAttachedListener {
		int dispatch(ClassListBase classListBase, int position, AndroidView itemView);
	}

	private OnScrolledListener scrolledListener;
	private OnItemAttachedListener itemAttachedListener;
	private ClassListAdapter adapter;

	public ClassListBase() {
	}

	public ClassListBase(Context context, ClassListView view, Object controlParams) {
		super(context, view, controlParams);
		// The callbacks are added once for each wrapper built with this constructor.
		view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The state passed on is the list's scroll state at each scroll step, read from
				// the RecyclerView. It is not a report that the state has changed.
				dispatchScrolled(recyclerView.getScrollState(), dx, dy);
			}
		});
		view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View child) {
				// The attached child is looked up as a wrapper, and its adapter position is taken
				// at attach time. That position may be -1 when the row has no adapter position.
				AndroidView itemView = AndroidView.sSafeGetVolView(child);
				dispatchItemAttached(getPositionOf(itemView), itemView);
			}

			@Override
			public void onChildViewDetachedFromWindow(View child) {
			}
		});
	}

	private RecyclerView list() {
		return (RecyclerView) GetView();
	}

	@Override
	protected void OnInitView(Context context, Object initParam) {
		super.OnInitView(context, initParam);
		// Runs the subclass hook after the base OnInitView, with the same parameter.
		onInitControl(context, initParam);
	}

	/**
	 * Overridden by lists to set their layout manager, adapter and defaults.
	 */
	protected void onInitControl(Context context, Object controlParams) {
	}

	public int dispatchScrolled(int scrollState, int dx, int dy) {
		OnScrolledListener l;
		synchronized (this) {
			l = scrolledListener;
		}
		return l != null ? l.dispatch(this, scrollState, dx, dy) : 0;
	}

	public int dispatchItemAttached(int position, AndroidView itemView) {
		OnItemAttachedListener l;
		synchronized (this) {
			l = itemAttachedListener;
		}
		return l != null ? l.dispatch(this, position, itemView) : 0;
	}

	public void setOnScrolledListener(OnScrolledListener listener, int tag) {
		synchronized (this) {
			scrolledListener = listener;
		}
	}

	public void setOnItemAttachedListener(OnItemAttachedListener listener, int tag) {
		synchronized (this) {
			itemAttachedListener = listener;
		}
	}

	public void setLayoutManager(final LayoutManager layoutManager) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				list().setLayoutManager(layoutManager);
			}
		});
	}

	public void setAdapter(final ClassListAdapter adapter) {
		// The field and the adapter's link back to this list are set at once on the calling
		// thread. getRecycler and ClassListAdapter.add can therefore use them before the posted
		// setAdapter has run.
		this.adapter = adapter;
		adapter.listView = this;
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				list().setAdapter(adapter);
			}
		});
	}

	public void setItemAnimator(final ItemAnimator itemAnimator) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				list().setItemAnimator(itemAnimator);
			}
		});
	}

	public void setItemViewCacheSize(final int size) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				list().setItemViewCacheSize(size);
			}
		});
	}

	public void addItemDecoration(final ItemDecoration decoration) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				list().addItemDecoration(decoration);
			}
		});
	}

	/**
	 * The adapter set on the list, which holds its items.
	 */
	public ClassListAdapter getRecycler() {
		return adapter;
	}

	public ItemOffsetHelper getItemOffsetHelper() {
		// Builds a new helper over the current RecyclerView on each call. Its offsets are read
		// through the layout manager, so one must have been set.
		return new ItemOffsetHelper(list());
	}

	/**
	 * The holder of the row at the adapter position, or null when the row has no view now.
	 */
	public RecyclerAdapter.RecyclerViewViewHolder findViewHolder(int position) {
		return (RecyclerAdapter.RecyclerViewViewHolder) list().findViewHolderForAdapterPosition(position);
	}

	public RecyclerAdapter.RecyclerViewViewHolder getViewHolder(AndroidView itemView) {
		return (RecyclerAdapter.RecyclerViewViewHolder) list().getChildViewHolder(itemView.GetView());
	}

	/**
	 * The adapter position of a row, or -1 (RecyclerView.NO_POSITION).
	 */
	public int getPositionOf(AndroidView itemView) {
		return list().getChildAdapterPosition(itemView.GetView());
	}

	/**
	 * The row that holds the view (a row gives itself), or null.
	 */
	public AndroidView findContainingItemView(AndroidView view) {
		return AndroidView.sSafeGetVolView(list().findContainingItemView(view.GetView()));
	}
}

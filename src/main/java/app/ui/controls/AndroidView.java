package app.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.attendance.R;

/**
 * The base of every control: a wrapper that holds one Android view (GetView). The view keeps a
 * reference back to its wrapper, so sSafeGetVolView finds the wrapper of a view. Factories build
 * the wrapper first and then call onInitControlContent, which runs the overridable OnInitView.
 * Setters work from any thread: on the UI thread they apply at once, otherwise they are posted.
 */
public class AndroidView {
	private View m_view;

	public AndroidView() {
	}

	public AndroidView(Context context, View view, Object initParam) {
		m_view = view;
		if (view != null)
			view.setTag(R.id.view_control, this);
	}

	/**
	 * The wrapper a view was attached to, or null for null or a view that has none.
	 */
	public static AndroidView sSafeGetVolView(View view) {
		if (view == null)
			return null;
		Object o = view.getTag(R.id.view_control);
		return o instanceof AndroidView ? (AndroidView) o : null;
	}

	public View GetView() {
		return m_view;
	}

	public Context getContext() {
		return m_view.getContext();
	}

	public void onInitControlContent(Context context, Object initParam) {
		OnInitView(context, initParam);
	}

	/**
	 * Overridden by controls to set up their view; overrides call super first.
	 */
	protected void OnInitView(Context context, Object initParam) {
	}

	/**
	 * Runs the task at once on the UI thread, else posts it there. Exceptions are dropped.
	 */
	protected static void sRunOnUi(final Runnable task) {
		if (UiThreadHelper.sIsUiThread()) {
			try { task.run(); } catch (Exception e) {}
		} else {
			UiThreadHelper.sRunOnUiThread(new Runnable() {
				public void run() {
					try { task.run(); } catch (Exception e) {}
				}
			});
		}
	}

	private ViewGroup.LayoutParams layoutParams() {
		ViewGroup.LayoutParams lp = GetView().getLayoutParams();
		return lp != null ? lp : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Width and height in pixels, or -1 (match parent) / -2 (wrap content).
	 */
	public void setSize(final int width, final int height) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams lp = layoutParams();
				lp.width = width;
				lp.height = height;
				GetView().setLayoutParams(lp);
			}
		});
	}

	public void setWidth(final int width) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams lp = layoutParams();
				lp.width = width;
				GetView().setLayoutParams(lp);
			}
		});
	}

	public void setHeight(final int height) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams lp = layoutParams();
				lp.height = height;
				GetView().setLayoutParams(lp);
			}
		});
	}

	/**
	 * A side given as -1 keeps its current padding.
	 */
	public void setPadding(final int left, final int top, final int right, final int bottom) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				View v = GetView();
				v.setPadding(left == -1 ? v.getPaddingLeft() : left, top == -1 ? v.getPaddingTop() : top,
						right == -1 ? v.getPaddingRight() : right, bottom == -1 ? v.getPaddingBottom() : bottom);
			}
		});
	}

	/**
	 * A side given as -1 keeps its current margin. Applies to a view inside a layout that has
	 * margins.
	 */
	public void setMargins(final Rect margins) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams lp = layoutParams();
				if (lp instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
					m.setMargins(margins.left == -1 ? m.leftMargin : margins.left, margins.top == -1 ? m.topMargin : margins.top,
							margins.right == -1 ? m.rightMargin : margins.right, margins.bottom == -1 ? m.bottomMargin : margins.bottom);
					GetView().setLayoutParams(m);
				}
			}
		});
	}

	public void setMargin(int margin) {
		setMargins(new Rect(margin, margin, margin, margin));
	}

	/**
	 * Text size in sp, for views that show text.
	 */
	public void setTextSize(final double size) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				if (GetView() instanceof TextView)
					((TextView) GetView()).setTextSize((float) size);
			}
		});
	}

	public void setBackgroundColor(final int color) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setBackgroundColor(color);
			}
		});
	}

	public void setVisibility(final int visibility) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setVisibility(visibility);
			}
		});
	}

	public void setClickable(final boolean clickable) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setClickable(clickable);
			}
		});
	}

	public void setFocusable(final boolean focusable) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setFocusable(focusable);
			}
		});
	}

	/**
	 * The view's own tag, which View.getTag returns.
	 */
	public void setTag(final Object tag) {
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setTag(tag);
			}
		});
	}

	public interface OnClickListener {
		int dispatch(AndroidView view, int tag);
	}

	public interface OnLongClickListener {
		int dispatch(AndroidView view, int tag);
	}

	private OnClickListener clickListener;
	private int clickTag;
	private OnLongClickListener longClickListener;
	private int longClickTag;

	public int dispatchClick() {
		OnClickListener l;
		int t;
		synchronized (this) {
			l = clickListener;
			t = clickTag;
		}
		return l != null ? l.dispatch(this, t) : 0;
	}

	public int dispatchLongClick() {
		OnLongClickListener l;
		int t;
		synchronized (this) {
			l = longClickListener;
			t = longClickTag;
		}
		return l != null ? l.dispatch(this, t) : 0;
	}

	/**
	 * Clicks on the view reach the listener with the tag. Null removes it.
	 */
	public void setOnClickListener(OnClickListener listener, int tag) {
		synchronized (this) {
			clickListener = listener;
			clickTag = tag;
		}
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setOnClickListener(listener == null ? null : new View.OnClickListener() {
					public void onClick(View v) {
						dispatchClick();
					}
				});
			}
		});
	}

	/**
	 * A nonzero result from the listener consumes the long click.
	 */
	public void setOnLongClickListener(OnLongClickListener listener, int tag) {
		synchronized (this) {
			longClickListener = listener;
			longClickTag = tag;
		}
		sRunOnUi(new Runnable() {
			@Override
			public void run() {
				GetView().setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						return dispatchLongClick() != 0;
					}
				});
			}
		});
	}
}

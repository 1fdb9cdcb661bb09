/*
 * Static helpers that each apply one PopupWindow operation, running it at once on the UI thread or
 * posting it there from any other thread. Every exception from the popup or the view wrapper is
 * caught and dropped, so a failed call simply has no effect. A posted call returns before the
 * change is made, so callers cannot rely on the change being visible when the method returns.
 */
package app.ui.controls;

import android.widget.PopupWindow;

public class PopupWindowUtil {

	public static void setFocusable(final PopupWindow popup, final boolean  focusable) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.setFocusable(focusable);	} catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.setFocusable(focusable); } catch (Exception e) {}
				}
			});
		}		
	}

	/**
	 * The AndroidView's underlying view is fetched when the operation runs. For a posted call,
	 * that is after this method has returned.
	 */
	public static void setContentView(final PopupWindow popup, final AndroidView view) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.setContentView(view.GetView());	} catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.setContentView(view.GetView()); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setHeight(final PopupWindow popup, final int height) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.setHeight(height); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.setHeight(height); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setWidth(final PopupWindow popup, final int width) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.setWidth(width); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.setWidth(width); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setOutsideTouchable(final PopupWindow popup, final boolean touchable) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.setOutsideTouchable(touchable); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.setOutsideTouchable(touchable); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void dismiss(final PopupWindow popup) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.dismiss(); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.dismiss(); } catch (Exception e) {}
				}
			});
		}		
	}
	/**
	 * gravity is taken third here but passed last, matching the argument order of
	 * PopupWindow.showAsDropDown(View, int, int, int).
	 */
	public static void showAsDropDown(
		final PopupWindow popup, 
		final AndroidView anchor, 
		final int gravity,
		final int xoff, 
		final int yoff) 
	{
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.showAsDropDown(anchor.GetView(), xoff, yoff, gravity); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.showAsDropDown(anchor.GetView(), xoff, yoff, gravity); } catch (Exception e) {}
				}
			});
		}		
	}

	/**
	 * 更新PopupWindow的状态和大小。
	 */
	public static void update(PopupWindow popup) {
		if (UiThreadHelper.sIsUiThread()) {
			try { popup.update(); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { popup.update(); } catch (Exception e) {}
				}
			});
		}		
	}
}

package app.ui.controls;

import android.widget.PopupWindow;

/**
 * Static PopupWindow setters callable from any thread. On the UI thread they apply at once;
 * otherwise they are posted and take effect later. Exceptions are ignored.
 */
public class PopupWindowUtil {

	public static void setFocusable(final PopupWindow _this, final boolean  focusable) {
		if (UiThreadHelper.sIsUiThread()) {
			try { _this.setFocusable(focusable);	} catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.setFocusable(focusable); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setContentView(final PopupWindow _this, final AndroidView view) {
		if (UiThreadHelper.sIsUiThread()) {
			// view.GetView() is evaluated when the call actually runs, not when it is requested.
			try { _this.setContentView(view.GetView());	} catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.setContentView(view.GetView()); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setHeight(final PopupWindow _this, final int height) {
		if (UiThreadHelper.sIsUiThread()) {
			try { _this.setHeight(height); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.setHeight(height); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setWidth(final PopupWindow _this, final int width) {
		if (UiThreadHelper.sIsUiThread()) {
			try { _this.setWidth(width); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.setWidth(width); } catch (Exception e) {}
				}
			});
		}		
	}

	public static void setOutsideTouchable(final PopupWindow _this, final boolean touchable) {
		if (UiThreadHelper.sIsUiThread()) {
			try { _this.setOutsideTouchable(touchable); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.setOutsideTouchable(touchable); } catch (Exception e) {}
				}
			});
		}		
	}

	/**
	 * Off the UI thread the popup can still be visible when this returns.
	 */
	public static void dismiss(final PopupWindow _this) {
		if (UiThreadHelper.sIsUiThread()) {
			try { _this.dismiss(); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.dismiss(); } catch (Exception e) {}
				}
			});
		}		
	}
	public static void showAsDropDown(
		final PopupWindow _this, 
		final AndroidView _anchor, 
		final int gravity,
		final int xoff, 
		final int yoff) 
	{
		if (UiThreadHelper.sIsUiThread()) {
			// Gravity goes last in this showAsDropDown overload, which needs API level 19.
			try { _this.showAsDropDown(_anchor.GetView(), xoff, yoff, gravity); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.showAsDropDown(_anchor.GetView(), xoff, yoff, gravity); } catch (Exception e) {}
				}
			});
		}		
	}

	/**
	 * 更新PopupWindow的状态和大小。
	 */
	public static void update(PopupWindow _this) {
		if (UiThreadHelper.sIsUiThread()) {
			try { _this.update(); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { _this.update(); } catch (Exception e) {}
				}
			});
		}		
	}
}

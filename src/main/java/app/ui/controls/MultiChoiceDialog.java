/*
 * Shows a titled multi-choice list with two buttons and reports the final checked states through a
 * confirm callback. setup copies the caller's initial states into a private array sized to the
 * item list. It gives that array to ChoiceDialog for display and keeps it updated as rows are
 * toggled. When the positive button is pressed, the array is passed to the confirm callback with
 * its tag; the negative button triggers no callback.
 */
package app.ui.controls;

import android.app.Activity;
import android.content.DialogInterface;

public class MultiChoiceDialog {
	public interface ConfirmCallback {
		public int dispatch(
			MultiChoiceDialog sender, 
			int           tag,
			boolean[]     values);
	}
	
    private ConfirmCallback confirmCallback;
    private int           confirmCallbackTag;
    protected boolean[]   checkedItems;
    protected ChoiceDialog dialog;
    
	public MultiChoiceDialog() {
	}

	public static MultiChoiceDialog create(
		final Activity activity,
		final String[] items,
		final boolean[] checkedItems,
		final String title,
		final boolean cancelable,
		final boolean canceledOnTouchOutside)
	{
		MultiChoiceDialog multiChoiceDialog = new MultiChoiceDialog();
		multiChoiceDialog.setup(activity, items, checkedItems, title, cancelable, canceledOnTouchOutside);
		return multiChoiceDialog;
	}
	
	protected void setup(
			final Activity activity,
			final String[] items,
			final boolean[] checkedItems,
			final String title,
			final boolean cancelable,
			final boolean canceledOnTouchOutside)
		{
			// items must not be null. The private array always has one entry per item: a shorter
			// input leaves the rest false, a longer one is truncated, and null gives all false.
			// For example, three items with {true} yield {true, false, false}.
			final int len = items.length;
			this.checkedItems = new boolean[len];
			if (checkedItems != null) {
				System.arraycopy(checkedItems, 0, this.checkedItems, 0, Math.min(len, checkedItems.length));
			}
			
			ChoiceDialog dlg  = ChoiceDialog.createMultiChoice(activity, items, this.checkedItems);
			dialog = dlg;
			
			dlg.setTitle2(title);
			dlg.setCancelable2(cancelable);
			dlg.setCanceledOnTouchOutside2(canceledOnTouchOutside);
			dlg.setButton2("确认", DialogInterface.BUTTON_POSITIVE);
			dlg.setButton2("取消", DialogInterface.BUTTON_NEGATIVE);
			dlg.setChoiceCallback(
				new ChoiceDialog.ChoiceCallback() {
					public int dispatch(
							ChoiceDialog  sender,
							int           tag,
							int           which,
							boolean       checked) 
					{
						return updateChecked(sender, tag, which, checked);
					}
				}, 
				0
			);
			dlg.setButtonCallback(
				new ChoiceDialog.ButtonCallback() {
					public int dispatch(
							ChoiceDialog  sender,
							int           tag,
							int           which) 
					{
						return onButtonClick(sender, tag, which);
					}
				}, 
				0
			);
			dlg.show2();
		}
	
	public int onConfirm(boolean[] values) {
		ConfirmCallback    lCallback;
	    int        		   lCallbackTag;
	    
	    int lResult = 0;
		synchronized(this) { lCallback = confirmCallback; lCallbackTag = confirmCallbackTag; }
		if (lCallback != null) {
			lResult = lCallback.dispatch(this, lCallbackTag, values);
		}
		return lResult;
	}
	
	protected int updateChecked(
		ChoiceDialog sender, 
		int           tag,
		int           which,
		boolean       checked) 
	{
		// Indices outside the array are ignored, so an unexpected row index cannot throw.
		if (which >= 0 && which < checkedItems.length) {
			checkedItems[which] = checked;
		}
		return 0;
	}
	
	protected int onButtonClick(
		ChoiceDialog sender, 
		int          tag,
		int          which) 
	{
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The internal array itself is passed, not a copy, so a receiver that keeps it sees
			// any later toggles.
			onConfirm(checkedItems);
		}
		return 0;
	}
	
	public void setConfirmCallback(ConfirmCallback confirmCallback, int tag) { 
		synchronized(this) { 
			this.confirmCallback    = confirmCallback; 
			this.confirmCallbackTag = tag; 
		} 
	}
}

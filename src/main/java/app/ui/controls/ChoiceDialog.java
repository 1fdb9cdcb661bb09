/*
 * Wraps an Android AlertDialog so callers on any thread can set it up, and turns its button,
 * list-item and multi-choice clicks into callbacks that carry a caller-chosen integer tag. Each
 * setter makes its change directly on the UI thread or posts it there, and ignores any exception.
 * Android's listeners call onClick or the button listener. These go through a dispatch method that
 * reads the current callback and tag under the object lock, then invokes the callback outside the
 * lock. Callbacks and tags can be replaced at any time from any thread.
 */
package app.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class ChoiceDialog extends DialogBase
	implements 
		DialogInterface.OnClickListener, 
		DialogInterface.OnMultiChoiceClickListener
{
	public interface ButtonCallback {
		public int dispatch(
			ChoiceDialog  sender, 
			int           tag,
			int           button);
	}
	
	public interface ChoiceCallback {
		public int dispatch(
			ChoiceDialog  sender, 
			int           tag,
			int           which,
			boolean       checked);
	}
	
	public interface ClickCallback {
		public int dispatch(
			ChoiceDialog  sender, 
			int           tag,
			int           which);
	}

    /**
     * Each callback is paired with the tag passed back to it. Both are written and read together
     * under the lock, so a dispatch never mixes a new callback with an old tag.
     */
    private ButtonCallback buttonCallback;
    private int            buttonCallbackTag;
    private ChoiceCallback choiceCallback;
    private int            choiceCallbackTag;
    private ClickCallback  clickCallback;
    private int            clickCallbackTag;

    ChoiceDialog(Dialog dlg) {
    	super(dlg);
	}
    
    public ChoiceDialog() {

	}
    
	public static ChoiceDialog create2(final Activity activity) {
		Dialog dlg = new AlertDialog.Builder(activity).create();
		return new ChoiceDialog(dlg);		
	}

	/**
	 * The wrapper is built before the AlertDialog because the builder needs it as the multi-choice
	 * listener; init then attaches the finished dialog. The checkedItems array is handed to the
	 * builder as given.
	 */
	public static ChoiceDialog createMultiChoice(final Activity activity,final String[] items,final boolean[] checkedItems) {
     	ChoiceDialog dlg = new ChoiceDialog();
      	AlertDialog.Builder builder = new AlertDialog.Builder(activity)
         	.setMultiChoiceItems(items, checkedItems, dlg);
      dlg.init(builder.create());
   		return dlg;
	}
	
    @Override
    public void onClick(DialogInterface dlg, int which) {
    	dispatchClick(which);
    }

    @Override
    public void onClick(DialogInterface dlg, int which, boolean isChecked) {
    	dispatchChoice(which, isChecked);
    }
	
	/**
	 * When called off the UI thread, the change is posted and this method returns before it is
	 * applied. A failed cast or any other exception leaves the dialog unchanged.
	 */
	public void setIcon2(final int iconId) {
		if (UiThreadHelper.sIsUiThread()) {
			try { ((AlertDialog)m_dlg).setIcon(iconId); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { ((AlertDialog)m_dlg).setIcon(iconId); } catch (Exception e) {}
				}
			});
		}		
	}
	
	public void setMessage2(final String message) {
		if (UiThreadHelper.sIsUiThread()) {
			try { ((AlertDialog)m_dlg).setMessage(message); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { ((AlertDialog)m_dlg).setMessage(message); } catch (Exception e) {}
				}
			});
		}		
	}
	
	/**
	 * which is an Android button constant such as DialogInterface.BUTTON_POSITIVE. The listener
	 * forwards the pressed button's constant, so dispatchButton sees the same value the caller
	 * registered.
	 */
	public void setButton2(final String text,final int which) {
		if (UiThreadHelper.sIsUiThread()) {
			try { 
				((AlertDialog)m_dlg).setButton(which, text, // buttons
		         	new DialogInterface.OnClickListener() {
	        			public void onClick(DialogInterface dialog, int button) {
	            			dispatchButton(button);
	        			}
				});
			} catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { 
						((AlertDialog)m_dlg).setButton(which, text, // buttons
				         	new DialogInterface.OnClickListener() {
			        			public void onClick(DialogInterface dialog, int button) {
			            			dispatchButton(button);
			        			}
						});
					} catch (Exception e) {}
				}
			});
		}		
	}

	public void setView2(
			final AndroidView view,
			final int left,
			final int top,
			final int right,
			final int bottom)
	{
		if (UiThreadHelper.sIsUiThread()) {
			try { 
				((AlertDialog)m_dlg).setView(view.GetView(), left, top, right, bottom);
			} catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { 
						((AlertDialog)m_dlg).setView(view.GetView(), left, top, right, bottom);
					} catch (Exception e) {}
				}
			});
		}		
	}
	
	/**
	 * Returns the callback's result, or 0 when no callback is set. The lock is released before the
	 * call, so a callback may replace itself without blocking.
	 */
	public int dispatchButton(int button) {
		ButtonCallback    lCallback;
	    int        		  lCallbackTag;
	    
	    int lResult = 0;
		synchronized(this) { lCallback = buttonCallback; lCallbackTag = buttonCallbackTag; }
		if (lCallback != null) {
			lResult = lCallback.dispatch(this, lCallbackTag, button);
		}
		return lResult;
	}
	
	public int dispatchChoice(int which, boolean isChecked) {
		ChoiceCallback    lCallback;
	    int        		  lCallbackTag;
	    
	    int lResult = 0;
		synchronized(this) { lCallback = choiceCallback; lCallbackTag = choiceCallbackTag; }
		if (lCallback != null) {
			lResult = lCallback.dispatch(this, lCallbackTag, which, isChecked);
		}
		return lResult;
	}
	
	public int dispatchClick(int which) {
		ClickCallback     lCallback;
	    int        		  lCallbackTag;
	    
	    int lResult = 0;
		synchronized(this) { lCallback = clickCallback; lCallbackTag = clickCallbackTag; }
		if (lCallback != null) {
			lResult = lCallback.dispatch(this, lCallbackTag, which);
		}
		return lResult;
	}
	
	public void setButtonCallback(ButtonCallback buttonCallback, int tag) { 
		synchronized(this) { 
			this.buttonCallback    = buttonCallback; 
			this.buttonCallbackTag = tag; 
		} 
	}
	
	public void setChoiceCallback(ChoiceCallback choiceCallback, int tag) { 
		synchronized(this) { 
			this.choiceCallback    = choiceCallback; 
			this.choiceCallbackTag = tag; 
		} 
	}

	public void setClickCallback(ClickCallback clickCallback, int tag) { 
		synchronized(this) { 
			this.clickCallback    = clickCallback; 
			this.clickCallbackTag = tag; 
		} 
	}
}

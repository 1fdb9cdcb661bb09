/*
 * Builds a text-entry dialog on top of ChoiceDialog: an EditTextView inside an AlertDialog with
 * positive and negative buttons. Pressing positive reads the entered text and hands it to the
 * submit callback, and pressing negative calls the cancel callback, each with its own tag. When
 * requested, a DelayedTask is started at creation; when it fires, it asks the input method service
 * to show the soft keyboard for the text view. The public constructor only prepares that task,
 * while create fills inputView and dialog, which the button and keyboard handlers read.
 */
package app.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import hsh.Java.collect.StringUtils;

public class InputDialog {
	public interface CancelCallback {
		public int dispatch(
			InputDialog  sender, 
			int          tag);
	}
	
	public interface SubmitCallback {
		public int dispatch(
			InputDialog  sender, 
			int          tag,
			String       textEntered);
	}
	
    private CancelCallback cancelCallback;
    private int            cancelCallbackTag;
    private SubmitCallback submitCallback;
    private int            submitCallbackTag;
    
    protected EditTextView inputView;
    protected ChoiceDialog dialog;

	protected DelayedTask delayedTask = new DelayedTask();
	
	/**
	 * The task's delay is set to 280 and its callback routes to showKeyboard. Only create starts
	 * the task, and only when its showKeyboard argument is true.
	 */
	public InputDialog() {  	  	
		delayedTask.delay = 280;
  		delayedTask.setCallback(
				new DelayedTask.DelayedCallback() {
					public int dispatch(DelayedTask sender, int tag)
					{
						return showKeyboard(sender, tag);
					}
				}, 
				0
		);
	}
	
	public static InputDialog create(
		final Activity activity,
		final int      inputType, 
		final String   title,
		final boolean  canceledOnTouchOutside,
		final boolean  cancelable,
		final boolean  showKeyboard,
		final String positiveName,
		final String negativeName,
		final String message)
	{
		InputDialog inputDialog = new InputDialog();
		final EditTextView editTextView = EditTextView.sNewInstance(activity,null);
		// Text length is capped at 1000 characters. The view is placed below with spacing 20, 50,
		// 20, 20 for left, top, right and bottom.
		editTextView.setMaxLength(1000);
		editTextView.setInputType(inputType);

		ChoiceDialog dlg = ChoiceDialog.create2(activity);
		dlg.setTitle2(title);
		dlg.setView2(editTextView, 20, 50, 20, 20);
		dlg.setButton2(positiveName, DialogInterface.BUTTON_POSITIVE);
		dlg.setButton2(negativeName, DialogInterface.BUTTON_NEGATIVE);
		
		// A null or empty message is skipped, leaving the dialog without a message line.
		if (!StringUtils.isEmptyString(message)) {
			dlg.setMessage2(message);
		}
		inputDialog.inputView = editTextView;
		inputDialog.dialog    = dlg;
		// setupDialog registers the button callback and shows the dialog, so both fields must be
		// assigned first. The cancel settings are applied after the dialog is shown.
		inputDialog.setupDialog();
		dlg.setCanceledOnTouchOutside2(canceledOnTouchOutside);
		dlg.setCancelable2(cancelable);
		
		if (showKeyboard) {
			inputDialog.delayedTask.start();
		}
		return inputDialog;
	}
	
	protected void setupDialog() {
		dialog.setButtonCallback(
				new ChoiceDialog.ButtonCallback() {
					public int dispatch(
							ChoiceDialog  dialog,
							int           tag,
							int           button) 
					{
						return onDialogButton(dialog, tag, button);
					}
				}, 
				0
			);
			dialog.show2();
	}
	
	public int onCancel() {
		CancelCallback    lCallback;
	    int        		  lCallbackTag;
	    
	    int lResult = 0;
		synchronized(this) { lCallback = cancelCallback; lCallbackTag = cancelCallbackTag; }
		if (lCallback != null) {
			lResult = lCallback.dispatch(this, lCallbackTag);
		}
		return lResult;
	}
	
	public int onSubmit(String textEntered) {
		SubmitCallback    lCallback;
	    int        		  lCallbackTag;
	    
	    int lResult = 0;
		synchronized(this) { lCallback = submitCallback; lCallbackTag = submitCallbackTag; }
		if (lCallback != null) {
			lResult = lCallback.dispatch(this, lCallbackTag, textEntered);
		}
		return lResult;
	}
	
	/**
	 * Any other button value is ignored. The method always returns 0 and discards the callbacks'
	 * results.
	 */
	protected int onDialogButton(
		ChoiceDialog sender, 
		int          tag,
		int          which) 
	{
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (inputView != null) {
				onSubmit(String.valueOf(inputView.GetTextView().getText()));
			}
		}
		else if (which == DialogInterface.BUTTON_NEGATIVE) {
			onCancel();
		}
		return 0;
	}

	protected int showKeyboard(DelayedTask sender, int tag) {
		delayedTask.cancel();
		if (inputView != null) {
			// The keyboard request uses the application context's input method service. It is
			// skipped when there is no text view or no service.
			InputMethodManager  mgr = (InputMethodManager)UiThreadHelper.sGetApp().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (mgr != null) {
				mgr.showSoftInput(inputView.GetView(), 0);
			}
	    }
	    return 0;
	}
	
	public void setCancelCallback(CancelCallback cancelCallback, int tag) { 
		synchronized(this) { 
			this.cancelCallback    = cancelCallback; 
			this.cancelCallbackTag = tag; 
		} 
	}
	
	public void setSubmitCallback(SubmitCallback submitCallback, int tag) { 
		synchronized(this) { 
			this.submitCallback    = submitCallback; 
			this.submitCallbackTag = tag; 
		} 
	}
}

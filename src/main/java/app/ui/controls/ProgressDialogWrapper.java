/*
 * Reuses ChoiceDialog's thread handling for an Android ProgressDialog, adding setters for its
 * maximum, current progress and style. Each setter casts the held dialog to ProgressDialog and
 * applies the value on the UI thread. It posts the change when called from another thread and
 * drops any exception.
 */
package app.ui.controls;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class ProgressDialogWrapper extends ChoiceDialog {

	ProgressDialogWrapper(Dialog dialog) {
		super(dialog);
	}
	public ProgressDialogWrapper() {

	}
	
	public static ProgressDialogWrapper create3(final Activity activity) {
		// The dialog is made non-cancellable, both by outside touch and by other cancel actions
		// such as the back key, before it is wrapped.
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return new ProgressDialogWrapper(dialog);
	}	
	
	public void setMax2(final int max) {
		if (UiThreadHelper.sIsUiThread()) {
			try { ((ProgressDialog)m_dlg).setMax(max); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { ((ProgressDialog)m_dlg).setMax(max); } catch (Exception e) {}
				}
			});
		}		
	}

	public void setProgress2(final int progress) {
		if (UiThreadHelper.sIsUiThread()) {
			try { ((ProgressDialog)m_dlg).setProgress(progress); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { ((ProgressDialog)m_dlg).setProgress(progress); } catch (Exception e) {}
				}
			});
		}		
	}

	public void setProgressStyle2(final int style) {
		if (UiThreadHelper.sIsUiThread()) {
			try { ((ProgressDialog)m_dlg).setProgressStyle(style); } catch (Exception e) {}
		}
		else {
			UiThreadHelper.sRunOnUiThread( new Runnable() {
				public void run() {
					try { ((ProgressDialog)m_dlg).setProgressStyle(style); } catch (Exception e) {}
				}
			});
		}		
	}
}

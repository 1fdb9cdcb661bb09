/*
 * Wraps an Android ProgressBar. setMaximum and setProgressValue apply their change directly on the
 * UI thread or post it there from other threads, swallowing any exception. The factory methods
 * construct the control and then run onInitControlContent with the same init parameter.
 */
package app.ui.controls;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarControl extends AndroidView {

	public ProgressBarControl() {
	}

	public ProgressBarControl(Context context, ProgressBar progressBar) {
		this(context, progressBar, null);
	}

	public ProgressBarControl(Context context, ProgressBar progressBar, Object initParam) {
		super(context, progressBar, initParam);
	}

	public static ProgressBarControl sNewInstance(Context context) {
		// Creates a default ProgressBar from the context, with no style argument.
		return sNewInstanceAndAttachView(context, new ProgressBar(context), null);
	}

	public static ProgressBarControl sNewInstance(Context context, Object initParam) {
		return sNewInstanceAndAttachView(context, new ProgressBar(context), initParam);
	}

	public static ProgressBarControl sNewInstanceAndAttachView(Context context, ProgressBar progressBar) {
		return sNewInstanceAndAttachView(context, progressBar, null);
	}

	public static ProgressBarControl sNewInstanceAndAttachView(Context context, ProgressBar progressBar, Object initParam) {
		// onInitControlContent runs only on this factory path.
		ProgressBarControl progressBarControl = new ProgressBarControl(context, progressBar, initParam);
		progressBarControl.onInitControlContent(context, initParam);
		return progressBarControl;
	}

	public ProgressBar GetProgressBar() {
		return (ProgressBar) GetView();
	}

	public void setMaximum(final int max) {
		
		// From a background thread the new maximum is posted, so it is not yet in effect when this
		// returns.
		if (UiThreadHelper.sIsUiThread()) {
			try {
				GetProgressBar().setMax(max);
			} catch (Exception ex) {}
		} else {
			UiThreadHelper.sRunOnUiThread(new Runnable() {
				public void run() {
					try {
						GetProgressBar().setMax(max);
					} catch (Exception ex) {
					}
				}
			});
		}
		
	}

	// Ignored while the progress bar is indeterminate.
	public void setProgressValue(final int value) {
		// isIndeterminate is read on the calling thread before posting, so a mode change between
		// this check and the posted setProgress goes unseen.
		if (!GetProgressBar().isIndeterminate()) {
			if (UiThreadHelper.sIsUiThread()) {
				try {
					// ProgressBar clamps the value to its range. For example, with max 100,
					// setProgressValue(150) shows 100.
					GetProgressBar().setProgress(value);
				} catch (Exception ex) {}
			} else {
				UiThreadHelper.sRunOnUiThread(new Runnable() {
					public void run() {
						try {
							GetProgressBar().setProgress(value);
						} catch (Exception ex) {
						}
					}
				});
			}
		}
		
	}
}

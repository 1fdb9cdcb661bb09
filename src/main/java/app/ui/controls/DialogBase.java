package app.ui.controls;

import android.app.Dialog;

/**
 * The base of the dialog wrappers: holds one Dialog (m_dlg), given to the constructor or later to
 * init. Like the view wrappers' setters, these work from any thread: on the UI thread they apply
 * at once, otherwise they are posted; failures are ignored.
 */
public class DialogBase {
	protected Dialog m_dlg;

	public DialogBase() {
	}

	public DialogBase(Dialog dlg) {
		init(dlg);
	}

	public void init(Dialog dlg) {
		m_dlg = dlg;
	}

	public void setTitle2(final String title) {
		AndroidView.sRunOnUi(new Runnable() {
			@Override
			public void run() {
				m_dlg.setTitle(title);
			}
		});
	}

	public void setCancelable2(final boolean cancelable) {
		AndroidView.sRunOnUi(new Runnable() {
			@Override
			public void run() {
				m_dlg.setCancelable(cancelable);
			}
		});
	}

	public void setCanceledOnTouchOutside2(final boolean cancel) {
		AndroidView.sRunOnUi(new Runnable() {
			@Override
			public void run() {
				m_dlg.setCanceledOnTouchOutside(cancel);
			}
		});
	}

	public void show2() {
		AndroidView.sRunOnUi(new Runnable() {
			@Override
			public void run() {
				m_dlg.show();
			}
		});
	}

	public void dismiss() {
		AndroidView.sRunOnUi(new Runnable() {
			@Override
			public void run() {
				m_dlg.dismiss();
			}
		});
	}
}

/*
 * Wraps an Android Space view, which takes up layout room and draws nothing, and adds only
 * construction helpers and a typed getter. Factory methods create or accept a Space, build the
 * control, and run onInitControlContent with the init parameter. The class is final and adds no
 * listeners, setters or event handling of its own.
 */
package app.ui.controls;

import android.content.Context;
import android.widget.Space;

public final class SpaceControl extends AndroidView {
	public SpaceControl() {
	}

	public SpaceControl(Context context, Space space) {
		this(context, space, null);
	}

	public SpaceControl(Context context, Space space, Object initParam) {
		super(context, space, initParam);
	}

	public static SpaceControl sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new Space(context), null);
	}

	public static SpaceControl sNewInstance(Context context, Object initParam) {
		return sNewInstanceAndAttachView(context, new Space(context), initParam);
	}

	public static SpaceControl sNewInstanceAndAttachView(Context context, Space space) {
		return sNewInstanceAndAttachView(context, space, null);
	}

	public static SpaceControl sNewInstanceAndAttachView(Context context, Space space, Object initParam) {
		// onInitControlContent runs only on this factory path.
		SpaceControl spaceControl = new SpaceControl(context, space, initParam);
		spaceControl.onInitControlContent(context, initParam);
		return spaceControl;
	}

	/**
	 * Casts GetView() and throws ClassCastException if the stored view is not a Space.
	 */
	public Space GetSpace() {
		return (Space) GetView();
	}
}

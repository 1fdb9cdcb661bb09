package app.ui.controls;

/**
 * One row of a list: its position and the wrapper of its view.
 */
public class BaseViewHolder {
	public int position;
	public AndroidView value;
}

/*
 * Builds CheckableList rows from ClassListItem data and turns row clicks, long clicks and check
 * box clicks into the list's events. onCreateItemView lays out a row's views once and keeps them
 * in the ItemHolder's tag. onBindItemView takes them back and refills every part for the row's
 * current position, because rows are reused.
 */
package app.indexlist;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.voldp.support.recyclerview.RecyclerAdapter;
import android.widget.LinearLayout;

import app.image2.GlideLoader;
import app.ui.controls.AndroidView;
import app.ui.controls.AndroidViewGroup;
import app.ui.controls.CheckBoxView;
import app.ui.controls.ContextHolder;
import app.ui.controls.IconTextView;
import app.ui.controls.LayoutWrapper;
import hsh.anzh.zj.gjlbk.ClassListAdapter;
import hsh.anzh.zj.gjlbk.ItemHolder;
import hsh.anzh.zj.gjlbk.ViewHolders;

/**
 * The adapter of a CheckableList: each ClassListItem row shows its icon, title, subtitle, label
 * and, while selection is enabled, a check box. A row's click, long click and check go to the
 * list's item click, long click and checked events.
 */
public class ListItemAdapter extends ClassListAdapter {
	protected CheckableList list;
	protected CheckableState state;

	/**
	 * Must be called before any row is created or bound, since the listeners and onBindItemView
	 * read both fields.
	 */
	public void bind(CheckableList list, CheckableState state) {
		this.list = list;
		this.state = state;
	}

	@Override
	public AndroidView onCreateItemView(AndroidViewGroup parent, int viewType, ItemHolder holder) {
		Context context = parent.getContext();
		final ClassListItemViewHolder vh = new ClassListItemViewHolder();
		vh.root = LayoutWrapper.sNewInstance(context);
		vh.icon = ContextHolder.sNewInstance(context, null);
		vh.title = IconTextView.sNewInstance(context);
		vh.subtitle = IconTextView.sNewInstance(context);
		vh.label = IconTextView.sNewInstance(context);
		vh.checkState = CheckBoxView.sNewInstance(context, null);
		LayoutWrapper texts = LayoutWrapper.sNewInstance(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.addView(vh.title, null);
		texts.addView(vh.subtitle, null);
		vh.root.setOrientation(LinearLayout.HORIZONTAL);
		vh.root.setVerticalGravity(Gravity.CENTER_VERTICAL);
		vh.root.addView(vh.icon, null);
		vh.root.addView(texts, null);
		vh.root.addView(vh.label, null);
		vh.root.addView(vh.checkState, null);
		// Weight 1 lets the text column take the row's spare width, so the label and check box sit
		// at the right end.
		vh.root.setWeight(texts, 1);
		vh.root.setOnClickListener(new AndroidView.OnClickListener() {
			@Override
			public int dispatch(AndroidView v, int tag) {
				// The position is looked up at click time rather than captured here, because the
				// same view is rebound to other positions.
				int position = list.getPositionOf(v);
				ClassListItem item = list.getItem(position);
				return list.dispatchItemClick(position, item.tag, item.title, item, null, vh.root);
			}
		}, 0);
		vh.root.setOnLongClickListener(new AndroidView.OnLongClickListener() {
			@Override
			public int dispatch(AndroidView v, int tag) {
				int position = list.getPositionOf(vh.root);
				ClassListItem item = list.getItem(position);
				list.dispatchItemLongClick(position, item.tag, item.title, item, vh.root);
				// Returning 1 makes AndroidView's long click listener report the long click as
				// consumed.
				return 1;
			}
		}, 0);
		vh.checkState.setOnClickListener(new AndroidView.OnClickListener() {
			@Override
			public int dispatch(AndroidView v, int tag) {
				// Here v is the check box, so the row's root is what locates the position;
				// isChecked already holds the state after the click.
				int position = list.getPositionOf(vh.root);
				boolean checked = vh.checkState.isChecked();
				// The change is recorded in the list before the checked event is dispatched; that
				// event then gets the selected count and state.selectedArray.
				list.setItemChecked(position, checked);
				return list.dispatchItemChecked(position, checked, list.getSelectedCount(), state.selectedArray,
						list.getItem(position));
			}
		}, 0);
		holder.tag = vh;
		return vh.root;
	}

	@Override
	public void onBindItemView(RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
		ClassListItemViewHolder vh = (ClassListItemViewHolder) ViewHolders.getTag(holder);
		ClassListItem item = (ClassListItem) getItem(position);
		// An item drawable wins; otherwise a local or http URL in text is loaded; otherwise the
		// icon is cleared so a reused row drops its old image.
		if (item.icon != null)
			vh.icon.setIcon(item.icon);
		else if (item.text != null && CheckableList.isLocalOrHttpUrl(item.text))
			GlideLoader.loadCircleImageWithOptions(vh.icon, item.text, null, null, null, false, false, 0, 1, 0, false, false);
		else
			vh.icon.setIcon(null);
		// Clamps cellWidth into [minCellWidth, maxCellWidth]: with bounds 24 and 48, a width of 60
		// gives 48 and 10 gives 24; if min exceeds max, min wins.
		double width = Math.max(state.minCellWidth, Math.min(state.maxCellWidth, state.cellWidth));
		vh.icon.setSize((int) width, (int) state.cellHeight);
		showText(vh.title, item.title, item.titleColor, list.titleSize);
		showText(vh.subtitle, item.subtitle, item.subtitleColor, list.subtitleSize);
		showText(vh.label, item.label, item.labelColor, list.textSize);
		vh.checkState.setVisibility(state.selectionEnabled ? View.VISIBLE : View.GONE);
		vh.checkState.setChecked(item.checked);
		super.onBindItemView(holder, position);
	}

	private void showText(IconTextView view, String text, int color, double size) {
		// Null text shows as empty; with useHtmlText the string is rendered as HTML markup.
		view.setText(text == null ? "" : list.useHtmlText ? Html.fromHtml(text) : text);
		view.setTextColor(color);
		view.setTextSize(size);
	}
}

package ui.expandable;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.Java.collect.StringUtils;
import app.ui.controls.AndroidViewGroup;
import app.ui.controls.ViewList;
import app.ui.controls.DimensionUtil;
import app.ui.controls.ContextHolder;
import app.ui.controls.LayoutWrapper;
import app.ui.controls.SpaceControl;
import app.ui.controls.IconTextView;
import app.ui.controls.ToggleBaseView;
import app.ui.controls.CheckBoxView;

import java.util.ArrayList;

/**
 * Expandable list adapter whose groups show an icon and a label and whose
 * children show an icon, a label, a detail label and an optional check box.
 */
public class ExpandableGroupAdapter2 extends ExpandableGroupAdapter {
	protected boolean showCheckBox;
	protected int indentWidth;

	/** Sizes for the child icon */
	public int childWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int childHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int childTextSize = 6;
	public int childPaddingLeft = 0;
	public int childPaddingRight = 10;
	public int childPaddingTop = 0;
	public int childPaddingBottom = 0;

	/** Space between the child labels */
	public int innerGap = 0;

	/** Spacing applied to the child row */
	public int itemSpacing = 16;

	/** Sizes for the group icon */
	public int groupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int groupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int groupTextSize = 6;
	public int groupPaddingLeft = 0;
	public int groupPaddingRight = 10;
	public int groupPaddingTop = 0;
	public int groupPaddingBottom = 0;

	protected ViewList groupLabels = new ViewList();
	protected ViewList childLabels = new ViewList();
	protected ViewList childDetailLabels = new ViewList();

	/** Interface used for callbacks */
	public interface OnChildClickListener {
		int dispatch(ExpandableGroupAdapter2 sender, int tag, int pos, int childPos, boolean bConfirmed);
	}

	public interface OnDataChangedListener {
		int dispatch(ExpandableGroupAdapter2 sender, int tag);
	}

	private OnChildClickListener childListener;
	private int childListenerTag;
	private OnDataChangedListener dataListener;
	private int dataListenerTag;

	/** Creates the view of a group */
	@Override
	protected AndroidViewGroup newGroupView(int pos, boolean bExpanded, AndroidViewGroup outView, ViewGroup parent) {
		MenuItemData group = getGroup2(pos);

		LayoutWrapper panel = LayoutWrapper.sNewInstance(parent.getContext(), null);
		ContextHolder imgPanel = null;
		IconTextView label = null;
		if (group.icon != null) {
			imgPanel = ContextHolder.sNewInstance(parent.getContext(), null);
			imgPanel.setIcon(group.icon);
			panel.addView(imgPanel, null);
			imgPanel.setPadding(this.groupPaddingLeft, this.groupPaddingTop, this.groupPaddingRight, this.groupPaddingBottom);

			imgPanel.setSize(this.groupWidth, this.groupHeight);
			imgPanel.setTextSize(this.groupTextSize);
		}
		if (!StringUtils.isEmptyString(group.label)) {
			label = IconTextView.sNewInstance(parent.getContext(), null);
			this.groupLabels.add(label);
			// sortOrder is used as the resource id of the label's icon; 0 means no icon.
			if (group.sortOrder != 0)
				label.setIconResource(group.sortOrder);
			if (group.checked)
				label.setTextStyle(Typeface.BOLD);
			label.setText(group.label);
		}

		if (label != null) {
			panel.addView(label, null);
			panel.setWeight(label, 1.0);

			// With both an icon and a label, both fill the row height and the label text size is
			// fixed at 16, so groupTextSize only applies to the icon panel.
			if (imgPanel != null) {
				imgPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

				label.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				label.setTextSize(16);
			}
		} else if (imgPanel != null) {
			// No label is defined, let the icon fill the width
			panel.setWeight(imgPanel, 1.0);

			// Overrides groupTextSize: an icon-only group always uses 6.
			imgPanel.setTextSize(6);
		}
		return panel;
	}
	/** Creates the view of a child */
	@Override
	protected AndroidViewGroup newChildView(int pos, int childPos, boolean bLastChild, AndroidViewGroup outView, ViewGroup parent) {
		CardItemData child = getChild2(pos, childPos);

		LayoutWrapper panel = LayoutWrapper.sNewInstance(parent.getContext(), null);
		if (this.indentWidth > 0) {
			SpaceControl space = SpaceControl.sNewInstance(parent.getContext(), null);
			panel.addView(space, null);
			// indentWidth is in dp and converted here; 0 or less adds no space at all.
			space.setWidth((int)DimensionUtil.dpToPx(this.indentWidth));
		}
		ContextHolder imgPanel = null;
		IconTextView label = null;
		if (child.background != null) {
			imgPanel = ContextHolder.sNewInstance(parent.getContext(), null);
			imgPanel.setIcon(child.background);
			panel.addView(imgPanel, null);
			imgPanel.setPadding(this.childPaddingLeft, this.childPaddingTop, this.childPaddingRight, this.childPaddingBottom);

			imgPanel.setSize(this.childWidth, this.childHeight);
			imgPanel.setTextSize(this.childTextSize);
		}
		if (!StringUtils.isEmptyString(child.title)) {
			label = IconTextView.sNewInstance(parent.getContext(), null);
			this.childLabels.add(label);
			// priority is the resource id of the label's icon and rowSpan that of the detail
			// label; 0 means no icon.
			if (child.priority != 0)
				label.setIconResource(child.priority);
			if (child.selected)
				label.setTextStyle(Typeface.BOLD);
			label.setText(child.title);
		}
		IconTextView detailLabel = null;
		if (!StringUtils.isEmptyString(child.subtitle)) {
			detailLabel = IconTextView.sNewInstance(parent.getContext(), null);
			this.childDetailLabels.add(detailLabel);
			if (child.rowSpan != 0)
				detailLabel.setIconResource(child.rowSpan);
			detailLabel.setText(child.subtitle);

			// With both labels, they are stacked in an inner vertical panel that takes the
			// remaining width. With only one, that label takes it directly.
			if (label != null) {
				// Stack the label and the detail label vertically
				LayoutWrapper panelInner = LayoutWrapper.sNewInstance(parent.getContext(), null);
				panelInner.setOrientation(LinearLayout.VERTICAL);

				panelInner.addView(label, null);
				panelInner.addView(detailLabel, null);
				label.setMargin(this.innerGap);
				panelInner.setWeight(label, 1.0);

				panel.addView(panelInner, null);
				panel.setWeight(panelInner, 1.0);
			} else {
				panel.addView(detailLabel, null);
				panel.setWeight(detailLabel, 1.0);
			}
		} else if (label != null) {
			panel.addView(label, null);
			panel.setWeight(label, 1.0);
		} else if (imgPanel != null) {
			// No label is defined, let the icon fill the width
			panel.setWeight(imgPanel, 1.0);

			imgPanel.setTextSize(6);
		}
		if (this.showCheckBox) {
			CheckBoxView checkBox = CheckBoxView.sNewInstance(parent.getContext(), null);
			// Not clickable or focusable, so the list row keeps focus and row clicks. State
			// changes still reach onChildCheckChanged through the toggle listener.
			checkBox.setClickable(false);
			checkBox.setFocusable(false);
			checkBox.setPadding(10, -1, -1, -1);

			checkBox.setChecked(child.visible);
			// The tag links the box to its child data, and the group position travels as the
			// listener tag. The child position is stored as text and parsed back in
			// onChildCheckChanged.
			checkBox.setTag(child);
			checkBox.setOnToggleChangeListener(new ToggleBaseView.OnToggleChangeListener() {
				@Override
				public int dispatch(ToggleBaseView sender, int pos, boolean bChecked) {
					return ExpandableGroupAdapter2.this.onChildCheckChanged((CheckBoxView)sender, pos, bChecked);
				}
			}, pos);
			checkBox.childPosition = String.valueOf(childPos);

			panel.addView(checkBox, null);
			panel.setAlign(checkBox, Gravity.CENTER_VERTICAL);
		}

		panel.setItemSpacing(itemSpacing);
		return panel;
	}

	/** Fires the check changed event */
	public int dispatchChildClick(int pos, int childPos, boolean bConfirmed) {
		OnChildClickListener listener;
		int tag;
		// Listener and tag are read together under the lock so they always match. The call runs
		// outside the lock, so a listener may re-register without blocking. Returns 0 when no
		// listener is set.
		synchronized (this) {
			listener = this.childListener;
			tag = this.childListenerTag;
		}
		if (listener == null)
			return 0;
		return listener.dispatch(this, tag, pos, childPos, bConfirmed);
	}

	/** Fires the data changed event */
	public int dispatchDataChanged2() {
		OnDataChangedListener listener;
		int tag;
		synchronized (this) {
			listener = this.dataListener;
			tag = this.dataListenerTag;
		}
		if (listener == null)
			return 0;
		return listener.dispatch(this, tag);
	}

	/** Specifies the indent width */
	public void setIndentWidth(int indentWidth) {
		// Unchanged values return early so no data changed event fires.
		if (this.indentWidth == indentWidth)
			return;

		this.indentWidth = indentWidth;

		dispatchDataChanged2();
	}

	/** Specifies whether to show the CheckBox */
	public void setShowCheckBox(boolean showCheckBox) {
		if (this.showCheckBox == showCheckBox)
			return;
		this.showCheckBox = showCheckBox;

		dispatchDataChanged2();
	}

	/** Sets a child icon */
	public void setChildIcon(int pos, int childPos, int resid, boolean bNotify) {
		// Out-of-range positions are ignored silently. The new id is the one newChildView shows
		// next to the label.
		if ((pos > -1) && (pos < countGroups())) {
			if ((childPos > -1) && (childPos < getChildSize(pos))) {
				CardItemData child = getChild2(pos, childPos);
				child.priority = resid;
				if (bNotify)
					this.notifyChanged();
			}
		}
	}
	/** Returns the child label text, not the subtitle, at the specified index */
	public String getChildText(int pos, int childPos) {
		// Returns "" for positions out of range, never null for them.
		if ((pos > -1) && (pos < countGroups())) {
			if ((childPos > -1) && (childPos < getChildSize(pos))) {
				CardItemData child = getChild2(pos, childPos);
				return child.title;
			}
		}
		return "";
	}
	/** Sets the group sort order icon */
	public void setGroupIcon(int pos, int resid, boolean bNotify) {
		if ((pos > -1) && (pos < countGroups())) {
			MenuItemData group = getGroup2(pos);
			group.sortOrder = resid;
			if (bNotify)
				this.notifyChanged();
		}
	}
	/** Returns the group data */
	public Object getGroupData(int pos) {
		// Returns null for a group position out of range.
		if ((pos > -1) && (pos < countGroups())) {
			MenuItemData group = getGroup2(pos);
			return group.tag;
		}
		return null;
	}
	/** Returns the group label text */
	public String getGroupText(int pos) {
		if ((pos > -1) && (pos < countGroups())) {
			MenuItemData group = getGroup2(pos);
			return group.label;
		}
		return "";
	}

	/** Adds a group, in the form of the menu item to the table */
	public int addGroup(String label, int resid, int sortOrder, boolean bChecked,
			int pos, Object tag, boolean bNotify) {
		MenuItemData group = new MenuItemData();
		group.label = label;
		group.sortOrder = sortOrder;
		group.checked = bChecked;
		group.icon = DimensionUtil.getDrawable(resid);
		group.tag = tag;
		return this.insertGroup(group, pos, bNotify);
	}
	/** Adds a child, in the form of the card item to the table */
	public int addChild(String label, int background, int priority, boolean bSelected,
			String subtitle, int drawable, boolean bVisible,
			int pos, int childPos, Object payload, boolean bNotify) {
		CardItemData child = new CardItemData();
		child.title = label;
		child.priority = priority;
		child.selected = bSelected;
		child.background = DimensionUtil.getDrawable(background);
		child.subtitle = subtitle;
		child.rowSpan = drawable;
		child.visible = bVisible;
		child.payload = payload;
		return this.insertChild(child, pos, childPos, bNotify);
	}

	/** Handles a check change of a child and fires the check changed event */
	protected int onChildCheckChanged(CheckBoxView checkBox, int pos, boolean bChecked) {
		// Relies on the tag set in newChildView; the child data is updated before listeners are
		// told.
		CardItemData child = (CardItemData)checkBox.GetView().getTag();
		child.visible = bChecked;
		dispatchChildClick(pos, StringUtils.parseInt(checkBox.childPosition), bChecked);
		return 0;
	}

	/**
	 * No range check: an invalid position throws.
	 */
	public MenuItemData getGroup2(int pos) {
		return (MenuItemData)this.m_aryGroups.get(pos).m_objGroupData;
	}
	/** Inserts a new group to the table */
	public int insertGroup(MenuItemData group, int pos, boolean bNotify) {
		// Each group gets a fresh id from nextId.
		GroupItemData groupItem = new GroupItemData();
		groupItem.m_idGroup = this.nextId();
		groupItem.m_objGroupData = group;

		// A negative pos appends. Otherwise the group is inserted and later groups shift; a pos
		// past the end throws. Returns the index actually used.
		if (pos < 0) {
			// Add to the end of the array
			pos = this.m_aryGroups.size();
			this.m_aryGroups.add(groupItem);
		} else {
			this.m_aryGroups.add(pos, groupItem);
		}
		if (bNotify)
			this.notifyChanged();
		return pos;
	}

	public CardItemData getChild2(int pos, int childPos) {
		return (CardItemData)this.m_aryGroups.get(pos).m_aryChilds.get(childPos).m_objChildData;
	}
	/** Inserts a new child to the specified group */
	public int insertChild(CardItemData child, int pos, int childPos, boolean bNotify) {
		// Unlike the setters, pos is not range checked and an invalid group throws.
		GroupItemData group = this.m_aryGroups.get(pos);
		ArrayList<ChildItemData> children = group.m_aryChilds;
		ChildItemData childItem = new ChildItemData();
		childItem.m_idChild = this.nextId();
		childItem.m_objChildData = child;

		// A negative childPos appends; e.g. with 3 children it becomes 3. Returns the index
		// actually used.
		if (childPos < 0) {
			// Add to the end of the array
			childPos = children.size();
			children.add(childItem);
		} else {
			children.add(childPos, childItem);
		}
		if (bNotify)
			this.notifyChanged();
		return childPos;
	}

	/** Sets the child listener. We use the synchronized mode here */
	public void setOnChildClickListener(OnChildClickListener listener, int tag) {
		synchronized (this) {
			this.childListener = listener;
			this.childListenerTag = tag;
		}
	}
	/** Sets the data changed listener. We use the synchronized mode here */
	public void setOnDataChangedListener(OnDataChangedListener listener, int tag) {
		synchronized (this) {
			this.dataListener = listener;
			this.dataListenerTag = tag;
		}
	}
}

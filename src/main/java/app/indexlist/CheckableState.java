package app.indexlist;

import java.util.ArrayList;

/**
 * The state a CheckableList shares with its adapter: modes, colors, cell sizes in pixels and the
 * selected positions (selectedArray is their sorted copy).
 */
public class CheckableState {
	public boolean editable, selectionEnabled;
	public int indicatorWidth, checkedColor = 0xFF3F51B5, uncheckedColor = 0xFF888888;
	public double cellWidth, cellHeight, maxCellWidth, minCellWidth;
	public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	public int[] selectedArray = new int[0];
}

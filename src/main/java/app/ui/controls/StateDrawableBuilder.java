/*
 * Builds a StateListDrawable from drawable resource IDs, one per view state, resolving each
 * through DimensionUtil.getDrawable and skipping any ID of 0. The list uses the first entry whose
 * states match, so the order of addState calls sets priority: disabled comes first and the normal
 * drawable comes last as the catch-all.
 */
package app.ui.controls;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public class StateDrawableBuilder {
    public int pressedResId;
    public int focusedResId;
    public int disabledResId;
    public int normalResId;
    public int activatedResId;
    public int dragCanAcceptResId;
    public int selectedResId;
    public int hoveredResId;
    public int windowFocusedResId;
    public int dragHoveredResId;

    public StateListDrawable toStateListDrawable() {
        Drawable normalDrawable = DimensionUtil.getDrawable(normalResId);
        // No normal drawable means no list at all, whatever other IDs are set.
        if (normalDrawable == null)
            return null;

        StateListDrawable stateDrawable = new StateListDrawable();
        // A negated attribute matches when the state is absent, so any disabled view takes this
        // entry before the pressed or focused entries.
        if (disabledResId != 0)
            stateDrawable.addState(new int[] { -android.R.attr.state_enabled }, DimensionUtil.getDrawable(disabledResId));
        // Pressed, drag and hover entries also need window focus; without it, matching falls
        // through to later entries.
        if (pressedResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused }, DimensionUtil.getDrawable(pressedResId));
        if (dragCanAcceptResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_drag_can_accept, android.R.attr.state_window_focused }, DimensionUtil.getDrawable(dragCanAcceptResId));
        if (dragHoveredResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_drag_hovered, android.R.attr.state_window_focused }, DimensionUtil.getDrawable(dragHoveredResId));
        if (hoveredResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_hovered, android.R.attr.state_window_focused }, DimensionUtil.getDrawable(hoveredResId));
        if (selectedResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_selected }, DimensionUtil.getDrawable(selectedResId));
        if (focusedResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_focused }, DimensionUtil.getDrawable(focusedResId));
        if (activatedResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_activated }, DimensionUtil.getDrawable(activatedResId));
        if (windowFocusedResId != 0)
            stateDrawable.addState(new int[] { android.R.attr.state_window_focused }, DimensionUtil.getDrawable(windowFocusedResId));
        // WILD_CARD matches every state, so anything added after it would never be chosen.
        stateDrawable.addState(StateSet.WILD_CARD, normalDrawable);

        return stateDrawable;
    }
}

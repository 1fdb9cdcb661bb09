/*
 * Holds a group index and a child index, with negative values meaning absent.
 */
package ui.expandable;

public class PackedPosition {


    /**
     * The Java default is 0, so a new instance reads as group 0 until reset is called.
     */
    public /*@GroupIndex*/ int groupIndex;

    public /*@ChildIndex or -1 if group*/ int childIndex;


    public boolean hasGroup () {
        return groupIndex >= 0;
    }


    public boolean isGroupOnly () {
        // False after reset, because a group is required.
        return groupIndex >= 0 && childIndex < 0;
    }


    public void reset () {
        groupIndex = -1;
        childIndex = -1;
    }


}

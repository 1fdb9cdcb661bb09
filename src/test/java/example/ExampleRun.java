/*
 * Runs NamesActivity under Robolectric on a tall screen so that all eight rows are laid out. It
 * then reads each visible row's index letter and title, prints them, clicks row 4 and prints the
 * toast that the click raised. In each row, child 0 is the letter header and child 1 holds the
 * title as its second child. A header counts only when visible, so only the first row of a letter
 * group shows its letter.
 */
package example;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the example under Robolectric and prints what its screen shows and what a click reported:
 * mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExampleRun {
	@Test
	public void showNamesAndClickOne() {
		NamesActivity activity = Robolectric.buildActivity(NamesActivity.class).setup().get();
		// Idling lets the list build its rows before they are read.
		ShadowLooper.idleMainLooper();
		ListView list = activity.names.getItemList().GetListView();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			ViewGroup header = (ViewGroup) row.getChildAt(0);
			String title = ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getText().toString();
			String letter = header.getVisibility() == View.VISIBLE ? ((TextView) header.getChildAt(0)).getText().toString() : "";
			shown.add(String.format("%-2s %s", letter, title));
		}
		System.out.println("Screen:\n  " + String.join("\n  ", shown));
		list.performItemClick(list.getChildAt(4), 4, 4);
		String reported = ShadowToast.getTextOfLatestToast();
		System.out.println("Click on row 4 reported: " + reported);

		// Rows are expected grouped by index letter with "#" last, and 阿明 joins the A group
		// without its own header.
		assertEquals(Arrays.asList("A  Alice", "   阿明", "B  bob", "C  Carol", "L  李四", "W  王五", "Z  张三", "#  8号"), shown);
		assertEquals("clicked row 4: 李四", reported);
	}
}

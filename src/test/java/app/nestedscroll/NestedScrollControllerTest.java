/*
 * Robolectric test for NestedScrollController and its NestedScrollContainer, a 100 by 500 view
 * over 2000-pixel content so there is room to scroll. It checks that the nested-scroll flag set
 * from another thread only applies once the main looper runs, that scroll changes reach the
 * dispatcher with tag, new y and old y only while the listener is enabled, and that a smooth
 * scroll ends at its target.
 */
package app.nestedscroll;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollControllerTest {

	@Test
	public void nestedFlagScrollEventsAndSmoothScroll() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		final NestedScrollController c = NestedScrollController.sNewInstance(ctx);
		NestedScrollContainer v = c.GetNestedScrollView();
		View content = new View(ctx);
		content.setMinimumHeight(2000);
		v.addView(content);
		v.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 100, 500);

		// Called off the main thread, the change is posted: the flag stays true until the main
		// looper idles.
		Thread t = new Thread(() -> c.setNestedScrollEnabled(false));
		t.start();
		t.join();
		assertTrue(v.isNestedScrollingEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(v.isNestedScrollingEnabled());

		List<String> events = new ArrayList<>();
		c.setDispatcher((caller, tag, x, y, oldX, oldY) -> { events.add(tag + ":" + y + "<" + oldY); return 0; }, 5);
		c.setScrollChangeListenerEnabled(true);
		v.scrollTo(0, 100);
		assertEquals(List.of("5:100<0"), events);

		// Idling one second lets the smooth scroll run; computeScroll then applies the scroller's
		// final position of 300.
		c.smoothScrollPosition(0, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v.computeScroll();
		assertEquals(300, v.getScrollY());
		assertEquals("5:300<100", events.get(events.size() - 1));

		c.setScrollChangeListenerEnabled(false);
		int n = events.size();
		v.scrollTo(0, 50);
		assertEquals(n, events.size());
	}
}

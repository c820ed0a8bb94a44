/*
 * Builds a PullToRefreshListView inside a bare Robolectric activity and counts onPullUpToRefresh
 * calls in pulls. It moves the list with setSelection and idles the main looper after every step,
 * so the queued layout and scroll callbacks run before each assertion.
 */
package com.torvodor.yoop.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Paging in PlugGridListView rests on this: scrolling to the last row asks once for the next page
 * (onPullUpToRefresh), never again while that page loads, and a list that fits the screen asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PullToRefreshListViewTest {
	/**
	 * Incremented only by the listener. JUnit makes a new test instance for each test, so every
	 * test starts at 0.
	 */
	private int pulls;

	private PullToRefreshListView show(int rows) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView plv = new PullToRefreshListView(activity, null);
		activity.setContentView(plv);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		for (int i = 0; i < rows; i++) {
			adapter.add("row " + i);
		}
		plv.setAdapter(adapter);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
				pulls++;
			}
		});
		// Runs the pending first layout, so any request caused by the initial position is counted
		// before the test looks at pulls.
		idle();
		return plv;
	}

	private void scrollTo(ListView lv, int position) {
		lv.setSelection(position);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void asksOncePerArrivalAtTheEnd() {
		PullToRefreshListView plv = show(10);
		ListView lv = plv.getRefreshableView();
		assertEquals(0, pulls);
		scrollTo(lv, 9);
		assertEquals(1, pulls);
		// Leaving the end and coming back before onRefreshComplete must not start a second
		// request.
		scrollTo(lv, 0);
		scrollTo(lv, 9);
		assertEquals("no second request while the page loads", 1, pulls);

		ArrayAdapter<String> adapter = (ArrayAdapter<String>) lv.getAdapter();
		for (int i = 10; i < 20; i++) {
			adapter.add("row " + i);
		}
		// Ending the load does not ask for a page by itself, because after ten more rows the
		// selection at row 9 is no longer at the end.
		plv.onRefreshComplete();
		idle();
		assertEquals(1, pulls);
		scrollTo(lv, 19);
		assertEquals(2, pulls);
		plv.onRefreshComplete(); // an empty page: the list stays at its end
		// Forces a layout pass while the list is still at its last row; that must not count as a
		// new arrival.
		lv.requestLayout();
		idle();
		assertEquals(2, pulls);
	}

	@Test
	public void shortListAsksNothing() {
		// Three rows fit on the screen, so the last row is visible from the start, yet no page is
		// requested.
		show(3);
		assertEquals(0, pulls);
	}
}

/*
 * Robolectric tests of the catalog screen. Each test points the data SDK at a server (the shipped
 * bank, or a closed port), starts MainActivity and waits until the grid has rows or a toast shows.
 * rows and names rebuild the grid's rows through its adapter, and StartApp reuses them to print
 * the catalogs. The tests cover the column limit, a failed request, an unusable body, a tap that
 * opens a catalog, and the back-twice exit hint.
 */
package exam.ad360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView grid = activity.findViewById(R.id.listView);
        // A toast also ends the wait, so the failure test returns as soon as its error toast shows
        // instead of waiting out the five seconds.
        ExamApi.waitFor(() -> grid.getAdapter().getCount() > 0
                || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** The grid's rows, each as the views of its items. */
    static List<ViewGroup> rows(MainActivity activity) {
        ListView grid = activity.findViewById(R.id.listView);
        ListAdapter adapter = grid.getAdapter();
        List<ViewGroup> rows = new ArrayList<ViewGroup>();
        for (int row = 0; row < adapter.getCount(); row++) {
            // Rows come straight from getView with no recycled view, so they are new views and not
            // the ones the ListView has on screen.
            rows.add((ViewGroup) adapter.getView(row, null, grid));
        }
        return rows;
    }

    static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<String>();
        for (ViewGroup row : rows(activity)) {
            for (int i = 0; i < row.getChildCount(); i++) {
                names.add(((TextView) row.getChildAt(i)).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void gridShowsChineseCatalogsInRowsOfThreeColumns() throws Exception {
        ExamApi.serve(ExamApi.BANK);
        MainActivity activity = start();
        assertEquals(Arrays.asList("字音字形", "古诗文默写", "病句辨析"), names(activity));
        for (ViewGroup row : rows(activity)) {
            // An item's weight is its column span, so a row's weights add up to the columns it
            // takes, and that sum must stay within the three-column grid.
            float columns = 0;
            for (int i = 0; i < row.getChildCount(); i++) {
                columns += ((LinearLayout.LayoutParams) row.getChildAt(i).getLayoutParams()).weight;
            }
            assertTrue(columns <= 3);
        }
    }

    @Test
    public void unreachableApiShowsReasonAndLeavesGridEmpty() throws Exception {
        // Port 0 binds a free port, and the socket closes when the block ends, so nothing listens
        // there and the request fails with a connection error.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("juhe.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        MainActivity activity = start();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void bodyThatDoesNotParseLeavesGridAsItIs() throws Exception {
        ExamApi.serve(ExamApi.BANK);
        MainActivity activity = start();
        List<String> shown = names(activity);
        // The callback is called by hand with err 0 and a body unlike the catalog reply; the
        // grid's names must stay as they were.
        new CatalogCallback(activity).resultLoaded(0, "success", "{\"result\":{\"数学\":[]}}");
        assertEquals(shown, names(activity));
    }

    @Test
    public void tapOpensQuestionInfoWithCatalogId() throws Exception {
        ExamApi.serve(ExamApi.BANK);
        MainActivity activity = start();
        rows(activity).get(0).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionInfo.class.getName(), next.getComponent().getClassName());
        // The extra named by the string resource id carries the tapped catalog's id.
        assertEquals("1", next.getStringExtra(activity.getString(R.string.id)));
    }

    @Test
    public void firstBackShowsHintUntilFlagResets() throws Exception {
        ExamApi.serve(ExamApi.BANK);
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用程序!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.exitPending);

        // Moving the main looper on by 2.5 seconds runs the delayed reset of exitPending, so the
        // hint window is shorter than that.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(activity.exitPending);
    }

}

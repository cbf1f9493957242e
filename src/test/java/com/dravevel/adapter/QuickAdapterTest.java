/*
 * Tests SearchMonitorHistoryAdapter without a screen. The adapter is built over a list, refreshed
 * with replaceAll, asked for row views and given a click listener. The checks show that replaceAll
 * accepts the very list it already holds, and that getView reuses a row passed back to it and
 * rebinds the name. They also show that taps on a row and on its delete icon report that row's
 * position.
 */
package com.dravevel.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravevel.entity.SearchHistoryStr;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

    static SearchHistoryStr term(int id, String name) {
        SearchHistoryStr s = new SearchHistoryStr();
        s.setId(id);
        s.setName(name);
        return s;
    }

    /** The monitor search history: refreshed with the list it already holds, rows bound and reused, taps reported by row. */
    @Test
    public void replaceAllWithOwnListKeepsRowsAndRowsBindAndReport() {
        List<SearchHistoryStr> history = new ArrayList<>(Arrays.asList(term(1, "东门"), term(2, "停车场")));
        SearchMonitorHistoryAdapter adapter = new SearchMonitorHistoryAdapter(RuntimeEnvironment.getApplication(), R.layout.search_history_item, history);
        // The backing list is changed before replaceAll receives that same list object. A count of
        // 1 shows the contents survive when source and target are one list.
        history.remove(0);
        adapter.replaceAll(history);
        assertEquals(1, adapter.getCount());
        assertEquals("停车场", adapter.getItem(0).getName());

        adapter.replaceAll(Arrays.asList(term(3, "北门"), term(4, "索道")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        assertEquals("北门", ((TextView) row.findViewById(R.id.nameTV)).getText().toString());
        // Passing the row built for position 0 back in for position 1 returns the same view, now
        // showing 索道. Its listeners then report position 1.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("索道", ((TextView) row.findViewById(R.id.nameTV)).getText().toString());

        int[] tapped = {-1, -1};
        adapter.setOnItemClickListener(new SearchMonitorHistoryAdapter.OnItemClickListener() {
            public void onDeleteIVClicked(int position) { tapped[0] = position; }
            public void onItemClicked(int position) { tapped[1] = position; }
        });
        row.findViewById(R.id.deleteIV).performClick();
        row.performClick();
        // Both the delete icon and the row body report the position the row was last bound to, not
        // the position it was first built for.
        assertEquals(1, tapped[0]);
        assertEquals(1, tapped[1]);
    }
}

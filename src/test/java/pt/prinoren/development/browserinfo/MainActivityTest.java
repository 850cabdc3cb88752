/*
 * Robolectric tests for the app's launcher screen, its scan of https handlers and its list
 * adapter. The first test drives everything through the StartApp helpers, while the other two call
 * MainActivity and BrowserAdapter directly.
 */
package pt.prinoren.development.browserinfo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenShowsEachHttpsHandlerColouredByState() throws Exception {
        // The label is a SpannedString, so a label that is not a String must still show as plain
        // text.
        StartApp.install("com.example.on", new SpannedString("On"), "1.0", true);
        StartApp.install("com.example.off", "Off", "2.0", false);
        // Disabled handlers are expected in #EF9A9A and enabled ones in #A5D6A7, with the Off row
        // listed before the On row.
        assertEquals(Arrays.asList("Off  com.example.off  2.0  #EF9A9A", "On  com.example.on  1.0  #A5D6A7"),
                StartApp.rows(StartApp.launch()));
    }

    @Test
    public void scanStopsAtAHandlerWhosePackageIsMissing() {
        StartApp.install("a.first", "First", "1", true);
        StartApp.install("c.last", "Last", "3", true);
        // b.missing resolves as a handler but is never installed, so looking up its package fails.
        for (String packageName : Arrays.asList("a.first", "b.missing", "c.last")) {
            ResolveInfo handler = new ResolveInfo();
            handler.activityInfo = new ActivityInfo();
            handler.activityInfo.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), handler);
        }
        List<BrowserInfo> found = MainActivity.getListOfBrowser(RuntimeEnvironment.getApplication());
        // The failing entry is kept with its package name but null name and version, and c.last
        // after it is never reached.
        assertEquals(2, found.size());
        assertEquals("First", found.get(0).applicationName);
        assertEquals("b.missing", found.get(1).packageName);
        assertNull(found.get(1).applicationName);
        assertNull(found.get(1).version);
    }

    @Test
    public void adapterKeepsItsOwnCopyAndClearsOnEmptyList() {
        BrowserAdapter adapter = new BrowserAdapter(RuntimeEnvironment.getApplication());
        List<BrowserInfo> items = new ArrayList<>(Collections.singletonList(new BrowserInfo("a")));
        adapter.setItems(items);
        // Changing the caller's list after setItems must leave the count at 1, so the adapter has
        // to hold its own copy.
        items.add(new BrowserInfo("b"));
        assertEquals(1, adapter.getItemCount());
        adapter.setItems(Collections.<BrowserInfo>emptyList());
        assertEquals(0, adapter.getItemCount());
    }
}

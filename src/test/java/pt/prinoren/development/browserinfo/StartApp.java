/*
 * Helpers that register fake https handlers on Robolectric's package manager, start the app's
 * launcher activity and render its rows as text, plus a runnable entry that feeds them from a
 * file. Call install before launch so the handlers exist when the screen is built.
 */
package pt.prinoren.development.browserinfo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric, the phone here: installs the apps listed in the file named by
 * -Dphone (default stubs/phone.txt) as handlers of https:// links, opens the app's launcher
 * activity and prints each row of its screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Adds one package whose single activity, packageName + ".Browser", answers https VIEW
     * intents; enabled sets that activity's flag, not the application's.
     */
    static void install(String packageName, CharSequence label, String version, boolean enabled) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Browser");
        pm.addActivityIfNotPresent(component).enabled = enabled;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Finds the app's own launcher activity, loads that class by name and runs it through setup,
     * so its views are created, resumed and visible.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    static List<String> rows(Activity activity) {
        RecyclerView listView = activity.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        // Only child views the RecyclerView has attached are read, so rows laid out off screen are
        // not listed.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            // Masking with 0xFFFFFF drops the alpha, so 0xFFA5D6A7 prints as #A5D6A7, and %06X
            // keeps leading zeros.
            int color = ((ColorDrawable) row.findViewById(R.id.container).getBackground()).getColor();
            rows.add(String.format("%s  %s  %s  #%06X", text(row, R.id.appName), text(row, R.id.packageName),
                    text(row, R.id.version), color & 0xFFFFFF));
        }
        return rows;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void start() throws Exception {
        List<String> apps = Files.readAllLines(Paths.get(System.getProperty("phone", "stubs/phone.txt")));
        // The first line is skipped as a header, and each later line reads
        // package;label;version;enabled.
        for (String app : apps.subList(1, apps.size())) {
            String[] fields = app.split(";");
            // A fourth field other than true, in any case, installs a disabled handler.
            install(fields[0], fields[1], fields[2], Boolean.parseBoolean(fields[3]));
        }
        for (String row : rows(launch())) {
            System.out.println(row);
        }
    }
}

/*
 * Lists installed activities that can open an https link and shows them. onCreate wires a vertical
 * RecyclerView to a BrowserAdapter, then the result of getListOfBrowser goes straight to setItems.
 * The package-manager query runs once, synchronously, during onCreate.
 */
package pt.prinoren.development.browserinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private BrowserAdapter mAdapter;
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BrowserAdapter(getApplicationContext());
        listView.setAdapter(mAdapter);

        mAdapter.setItems(getListOfBrowser(getApplicationContext()));
    }

    public static List<BrowserInfo> getListOfBrowser(Context context) {
        ArrayList<BrowserInfo> result = new ArrayList<>();
        try {
            // A VIEW intent on a bare https URI makes the package manager return activities that
            // declare they can handle https links.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            List<ResolveInfo> list;
            PackageManager pm = context.getPackageManager();
            // On API 23+ MATCH_ALL also returns handlers that are not the default one
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                list = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_ALL);
            } else {
                list = pm.queryIntentActivities(browserIntent, 0);
            }

            for (ResolveInfo info : list) {
                // There is one entry per resolved activity, so a package with several matching
                // activities appears several times. The entry is added before its fields are
                // filled, so a failed lookup below leaves it in the result with a null name and
                // version.
                BrowserInfo browserInfo = new BrowserInfo(info.activityInfo.packageName);
                result.add(browserInfo);

                ApplicationInfo app = pm.getApplicationInfo(info.activityInfo.packageName, 0);
                browserInfo.version = pm.getPackageInfo(info.activityInfo.packageName, 0).versionName;
                String appName = "(unknown)";
                if (app != null) {
                    appName = pm.getApplicationLabel(app).toString();
                }
                browserInfo.applicationName = appName;
                // This is the resolved activity's enabled flag, not the application's.
                browserInfo.enabled = info.activityInfo.enabled;
            }
        } catch (Exception e) {
            // Any exception stops the scan, and the entries gathered so far, possibly none, are
            // still returned.
            e.printStackTrace();
            Log.e("BrowserList", e.getMessage());
        }
        return result;
    }
}

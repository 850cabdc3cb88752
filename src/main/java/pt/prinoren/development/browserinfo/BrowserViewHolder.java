/*
 * Looks up the row's text and container views once, at construction. On each bind it fills them
 * from a BrowserInfo and tints the container by its enabled flag.
 */
package pt.prinoren.development.browserinfo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class BrowserViewHolder extends RecyclerView.ViewHolder {

    private TextView appName;
    private TextView packageName;
    private TextView version;
    private final View baseView;
    private final Context context;
    private final View container;

    public BrowserViewHolder(Context applicationContext, View view) {
        super(view);
        context = applicationContext;
        baseView = view;
        appName = view.findViewById(R.id.appName);
        packageName = view.findViewById(R.id.packageName);
        version = view.findViewById(R.id.version);
        container = view.findViewById(R.id.container);
    }

    public void bind(BrowserInfo data) {
        // Enabled entries get colorEnable as the container background and disabled ones get
        // colorDisable, resolved through the context the adapter passes in.
        final int enableColor = data.enabled ? ContextCompat.getColor(context, R.color.colorEnable) : ContextCompat.getColor(context, R.color.colorDisable);
        container.setBackgroundColor(enableColor);
        appName.setText(data.applicationName);
        packageName.setText(data.packageName);
        version.setText(data.version);
    }
}

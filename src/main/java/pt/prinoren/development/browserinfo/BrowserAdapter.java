/*
 * Feeds a RecyclerView one row per BrowserInfo. setItems replaces the backing list and triggers a
 * full rebind. onCreateViewHolder inflates browser_row into a BrowserViewHolder, and
 * onBindViewHolder hands that holder the entry at its position.
 */
package pt.prinoren.development.browserinfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BrowserAdapter extends RecyclerView.Adapter {

    private final ArrayList<BrowserInfo> data = new ArrayList<>();
    private final Context context;

    public BrowserAdapter(Context applicationContext) {
        this.context = applicationContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_row, parent, false);
        return new BrowserViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BrowserViewHolder) holder).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * affect the rows until setItems is called again.
     */
    public void setItems(List<BrowserInfo> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }
}

package com.belrovio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, one layout per item; subclasses fill each item in convert.
 * The list handed to the constructor is the one the adapter shows and changes.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected int layoutId;
    protected List<T> list;

    public RecyclerViewBaseAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public abstract void convert(ViewHolder holder, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds while createHolder returns this package's ViewHolder; an override must
        // keep that.
        convert((ViewHolder) holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A list left out of a server reply comes as null: nothing to show.
        return list == null ? 0 : list.size();
    }

    public List<T> getDataList() {
        return list;
    }

    /**
     * Shows these items instead of the current ones.
     */
    public void setDataList(List<T> dataList) {
        // When handed its own list, clearing would empty the new data too, so the list is only
        // refreshed.
        if (dataList != list) {
            if (list == null) {
                list = new ArrayList<>();
            }
            // The items are copied into the held list, so that object stays the one the adapter
            // shows.
            list.clear();
            if (dataList != null) {
                list.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            // Nothing to add, so nothing is notified.
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        int start = list.size();
        list.addAll(dataList);
        // The new items sit at the old end, e.g. 20 items plus 10 are positions 20 to 29.
        notifyItemRangeInserted(start, dataList.size());
    }
}

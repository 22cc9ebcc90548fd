/*
 * Binds feedback thread items to rows showing title, content, time and an unread badge, and
 * reports a tapped row's item to the listener given at construction. setItems replaces the list
 * and addItems extends it for paging.
 */
package com.renvevan.nsfeedback.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevan.nsfeedback.R;
import com.renvevan.nsfeedback.data.model.ListError;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's feedback threads; a tap opens the thread's conversation.
 */
public class ListNotificationErrorAdapter extends RecyclerView.Adapter<ListNotificationErrorAdapter.ViewHolder> {
    private final Context context;
    private final ICallListErrorListioner listener;
    private final List<ListError.Item> items = new ArrayList<>();

    /**
     * Implemented by the screen that holds the list; it receives the item of the tapped row.
     */
    public interface ICallListErrorListioner {
        void callListNotifocationErrorDialog(ListError.Item item);
    }

    public ListNotificationErrorAdapter(Context context, ICallListErrorListioner listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ListError.Item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a page and notifies only the new range: with 20 rows and 10 added, positions 20 to
     * 29 are inserted. An empty page notifies a range of zero.
     */
    public void addItems(List<ListError.Item> items) {
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_error, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListError.Item item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getTime());
        holder.tvUnread.setText(String.valueOf(item.getUnread()));
        // The count badge shows only when unread is above zero.
        holder.tvUnread.setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures this row's item, so a recycled view
        // reports the item now bound to it.
        holder.itemView.setOnClickListener(view -> listener.callListNotifocationErrorDialog(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvUnread;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            tvTime = view.findViewById(R.id.tvTime);
            tvUnread = view.findViewById(R.id.tvUnread);
        }
    }
}

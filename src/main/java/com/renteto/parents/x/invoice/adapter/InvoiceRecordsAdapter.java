/*
 * Holds its own copy of the invoice rows. A tap on a row sends that record and its current
 * position to the listener.
 */
package com.renteto.parents.x.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.InvoiceRecordsResponse.Result.InvoiceRecord;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Past invoices; setData replaces the rows and appendData adds a further page.
 */
public class InvoiceRecordsAdapter extends RecyclerView.Adapter<InvoiceRecordViewHolder> {
    private final List<InvoiceRecord> records = new ArrayList<>();
    private ListAdapterBase.ItemClickListener<InvoiceRecord> listener;

    public InvoiceRecordsAdapter(List<InvoiceRecord> data) {
        // The list given is copied; null gives no rows.
        if (data != null) records.addAll(data);
    }

    public void setItemClickListener(ListAdapterBase.ItemClickListener<InvoiceRecord> listener) {
        this.listener = listener;
    }

    public void setData(List<InvoiceRecord> data) {
        records.clear();
        // A null list clears every row.
        if (data != null) records.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<InvoiceRecord> data) {
        if (data == null) return;
        // New rows start at the old size. With 20 rows and a page of 10, rows 20 to 29 are
        // reported as inserted.
        int start = records.size();
        records.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public InvoiceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceRecordViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_record_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final InvoiceRecordViewHolder holder, int position) {
        final InvoiceRecord record = records.get(position);
        holder.bind(record, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it is current even after pages have been
                // appended.
                if (listener != null) listener.onItemClick(record, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}

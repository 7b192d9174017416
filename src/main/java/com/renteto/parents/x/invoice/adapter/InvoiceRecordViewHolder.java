/*
 * Renders one invoice record as a row showing its formatted amount, issue date, invoice type and a
 * status stamp. bind derives the row's look from two string codes on the record, type and status,
 * through small predicate helpers. typeText maps the type to a label, and setViewsEnabled switches
 * the enabled state of the amount and type text. Each branch of bind sets both the enabled state
 * and the stamp visibility, so a recycled row carries nothing over from its previous record.
 */
package com.renteto.parents.x.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceRecordsResponse.Result.InvoiceRecord;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;

public class InvoiceRecordViewHolder extends BaseViewHolder<InvoiceRecord> {
    TextView coinsView;
    TextView typeNameView;
    TextView dateView;
    ImageView statusView;

    public InvoiceRecordViewHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        coinsView = (TextView) findView(R.id.recordCoins);
        typeNameView = (TextView) findView(R.id.invoiceTypeName);
        dateView = (TextView) findView(R.id.invoiceDate);
        statusView = (ImageView) findView(R.id.invoiceStatusStamp);
    }

    public void bind(InvoiceRecord invoiceRecord, int position) {
        coinsView.setText(PriceFormatter.format(itemView.getContext(), R.string.text_invoice_record_coins, invoiceRecord.amount));
        dateView.setText("开票时间：" + invoiceRecord.invoice_date);
        typeNameView.setText(typeText(invoiceRecord));

        // Order matters: issued is tested first, then cancelled by type, then processing, then
        // failed. For example, type "2" with status "2" fails the paper check and matches the
        // electronic one, which disables the text and shows the waste stamp. Type "3" with status
        // "2" matches no branch and falls to the final else, which leaves the row enabled with no
        // stamp.
        if (isIssuedInvoice(invoiceRecord)) {
            setViewsEnabled(true);
            // INVISIBLE rather than GONE keeps the stamp's space in the layout, so rows without a
            // stamp line up with rows that have one.
            statusView.setVisibility(View.INVISIBLE);
        } else if (isRecycledPaper(invoiceRecord)) {
            setViewsEnabled(false);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.ic_invoice_record_status_recycled);
        } else if (isWastedElectronic(invoiceRecord)) {
            setViewsEnabled(false);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.ic_invoice_record_status_waste);
        } else if (isMakingInvoice(invoiceRecord)) {
            setViewsEnabled(true);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.ic_invoice_record_status_making);
        } else if (isFailedInvoice(invoiceRecord)) {
            setViewsEnabled(true);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.ic_invoice_record_status_failed);
        } else {
            setViewsEnabled(true);
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type "1" gives the paper label and "2" the electronic label, each read through
     * PriceFormatter with only a string resource. Any other type, including null, gives an empty
     * string.
     */
    private String typeText(InvoiceRecord invoiceRecord) {
        return isPaperType(invoiceRecord) ? PriceFormatter.format(itemView.getContext(), R.string.text_invoice_type_pager)
                : isElectronicType(invoiceRecord) ? PriceFormatter.format(itemView.getContext(), R.string.text_invoice_type_electronic)
                : "";
    }

    /**
     * Only the amount and type views change; the date text and the stamp keep whatever state bind
     * gave them.
     */
    private void setViewsEnabled(boolean isEnabled) {
        coinsView.setEnabled(isEnabled);
        typeNameView.setEnabled(isEnabled);
    }

    /**
     * TextUtils.isEmpty is true for null as well as an empty string, so a missing code yields
     * false instead of throwing. Matching is exact, so "01" or " 1" would not count as "1"; the
     * same holds for every predicate below.
     */
    private boolean isPaperType(InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.type) && (invoiceRecord.type.equals("1"));
    }

    private boolean isElectronicType(InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.type) && (invoiceRecord.type.equals("2"));
    }

    private boolean isStatusIssued(InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && (invoiceRecord.status.equals("1"));
    }

    private boolean isStatusCancelled(InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && (invoiceRecord.status.equals("2"));
    }

    private boolean isStatusProcessing(InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && (invoiceRecord.status.equals("3"));
    }

    private boolean isStatusFailed(InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && (invoiceRecord.status.equals("4"));
    }


    private boolean isRecycledPaper(InvoiceRecord invoiceRecord) {
        return isPaperType(invoiceRecord) && isStatusCancelled(invoiceRecord);
    }

    private boolean isWastedElectronic(InvoiceRecord invoiceRecord) {
        return isElectronicType(invoiceRecord) && isStatusCancelled(invoiceRecord);
    }

    private boolean isMakingInvoice(InvoiceRecord invoiceRecord) {
        return isStatusProcessing(invoiceRecord);
    }

    private boolean isFailedInvoice(InvoiceRecord invoiceRecord) {
        return isStatusFailed(invoiceRecord);
    }

    private boolean isIssuedInvoice(InvoiceRecord invoiceRecord) {
        return isStatusIssued(invoiceRecord);
    }
}

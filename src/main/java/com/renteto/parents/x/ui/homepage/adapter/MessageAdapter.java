/*
 * Binds a parent's pushed messages to info-row cells in a RecyclerView: student photo, title,
 * content, time and a delete button. replaceMessages and appendMessages share a single notify
 * path, and refreshData and addData are aliases for them. A delete tap sends the message id and
 * its current adapter position to MessagePresenter.deleteMessage2. The row leaves the list only
 * when removeMessage or removeItem is called with that position.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.MessagePresenter;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed messages of the parent: title (bold while unread), content and time. "删除" asks the
 * presenter to delete the message; the view then removes the row.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private final Context context;
    private final MessagePresenter presenter;
    /**
     * The adapter owns this list; callers change it only through the methods below.
     */
    private final List<GetMessageListResponse.Result.PushCourse> messages = new ArrayList<>();

    public MessageAdapter(Context context, MessagePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Clearing before appending means a null argument empties the list.
     */
    public void replaceMessages(List<GetMessageListResponse.Result.PushCourse> messages) {
        this.messages.clear();
        appendMessages(messages);
    }

    public void appendMessages(List<GetMessageListResponse.Result.PushCourse> messages) {
        if (messages != null) {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public void refreshData(List<GetMessageListResponse.Result.PushCourse> messages) {
        replaceMessages(messages);
    }

    public void addData(List<GetMessageListResponse.Result.PushCourse> messages) {
        appendMessages(messages);
    }

    /**
     * Positions outside the list are ignored, so a stale or repeated removal cannot throw.
     */
    public void removeMessage(int position) {
        if (position >= 0 && position < messages.size()) {
            messages.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Alias of removeMessage.
     */
    public void removeItem(int position) {
        removeMessage(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        final GetMessageListResponse.Result.PushCourse message = messages.get(position);
        ImageLoader.load(context, message.studnet_photo, holder.photo);
        holder.title.setText(message.push_title);
        // is_read of "0" makes the title bold; any other value, including null, is normal weight.
        holder.title.setTypeface(null, "0".equals(message.is_read) ? Typeface.BOLD : Typeface.NORMAL);
        holder.content.setText(message.push_content);
        holder.created.setText(message.created);
        // The label is set on every bind so recycled rows always show it.
        holder.delete.setText("删除");
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so rows shifted by
                // earlier removals still report their current index; NO_POSITION, for a row being
                // removed, is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (presenter != null && adapterPosition != RecyclerView.NO_POSITION) {
                    presenter.deleteMessage2(message.id, adapterPosition);
                }
            }
        });
    }

    /**
     * Reuses the info-row ids: the photo goes to rowImage, the title to rowTitle, the content to
     * rowSubtitle, the time to rowDetail and delete to rowAction1.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView title;
        final TextView content;
        final TextView created;
        final TextView delete;

        MessageViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.rowImage);
            title = (TextView) itemView.findViewById(R.id.rowTitle);
            content = (TextView) itemView.findViewById(R.id.rowSubtitle);
            created = (TextView) itemView.findViewById(R.id.rowDetail);
            delete = (TextView) itemView.findViewById(R.id.rowAction1);
        }
    }
}

/*
 * Lists message beans kept by reference and reports each row tap by position to a listener set by
 * the host. The unread dot follows the bean's status on every bind, and the adapter never edits
 * status. The host must therefore update the bean and refresh the row before the dot clears.
 */
package com.dorrivik.jz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;

import java.util.List;

/**
 * Rows of R.layout.item_adp_message: title, content, date and a red dot while unread
 * (status "0" unread, "1" read).
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public MessageListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_message, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.createDate);
        // Only an exact "0" shows the dot; "1", null or any other value hides it, and GONE lets
        // the space collapse.
        holder.tvDot.setVisibility("0".equals(bean.status) ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position bound to this holder; the listener must be set before the
                // first tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    private MessageListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MessageListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implementers must supply both methods, but only the first is called from this adapter.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        // No delete control: MessageListFra leaves it empty.
        void OnDelateClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvDot;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDot = itemView.findViewById(R.id.tvDot);
        }
    }
}

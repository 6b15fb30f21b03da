/*
 * Lists DataListBean entries in a RecyclerView, each row showing a status label, the content text
 * and the creation date. A status of "0" picks one label and any other value picks the other. Row
 * taps report the bind-time position to the listener set with setOnItemClickListener, which has to
 * be set before taps arrive because the handler calls it unchecked.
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

public class YijianAdapter extends RecyclerView.Adapter<YijianAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public YijianAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yijian, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The comparison needs the exact string "0"; values such as "00" or an empty string fall
        // to the else branch.
        if (list.get(position).status.equals("0")){
            // Both branches set the text, so a recycled holder always replaces the label of the
            // row it showed before.
            holder.tvState.setText("待处理");
        }else {
            holder.tvState.setText("已处理");
        }

        holder.tvContent.setText(list.get(position).content);

        holder.tvTime.setText(list.get(position).createDate);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time and stays fixed here until the row
                // is rebound.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    private YijianAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(YijianAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }

    /**
     * Each view is looked up once when the item is inflated, and every later bind of this holder
     * reuses the references.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvState;
        TextView tvContent;
        TextView tvTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvState = itemView.findViewById(R.id.tvState);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}

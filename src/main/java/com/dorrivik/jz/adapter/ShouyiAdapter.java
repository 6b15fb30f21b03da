/*
 * Lists DataListBean records in a RecyclerView as rows of title, time, an amount with a leading
 * plus sign and a two-state status label coloured by state. Rows are read from the list passed to
 * the constructor, held by reference. A tap on a row reports its bind-time position to the
 * listener set through setOnItemClickListener, which must be set before rows can be tapped, as the
 * handler calls it without a check.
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

public class ShouyiAdapter extends RecyclerView.Adapter<ShouyiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public ShouyiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouyi, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.tvOrderNo.setText(list.get(position).title);
        holder.tvTime.setText(list.get(position).createDate);
        // The plus sign is joined to money as text, so money 12.5 shows as +12.5 and a value that
        // already has a sign shows both.
        holder.tvShouyi.setText("+"+list.get(position).money);

        // Only the exact string "0" selects the first label in txt_33; every other status, an
        // empty one included, selects the second label in txt_14B495.
        if (list.get(position).status.equals("0")){
            holder.tvState.setText("待到账");
            // Both branches set colour as well as text, so a recycled holder drops the colour left
            // by the row it showed before.
            holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_33));
        }else {
            holder.tvState.setText("已到账");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_14B495));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and stays fixed in this listener until the row
                // is rebound.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound against it.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    private ShouyiAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShouyiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvOrderNo;
        TextView tvShouyi;
        TextView tvTime;
        TextView tvState;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
            tvShouyi = itemView.findViewById(R.id.tvShouyi);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}

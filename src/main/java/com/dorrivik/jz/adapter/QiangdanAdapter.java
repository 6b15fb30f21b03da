/*
 * Shows DataListBean entries as order rows in a RecyclerView, each with a Glide-loaded icon,
 * several text fields and a separate button. The list is kept by reference as passed in, so
 * changes to it reach the screen only once the caller notifies the adapter. Both row taps and
 * button taps go to the one listener set through setOnItemClickListener, which has to be in place
 * before the user can tap, since both handlers call it without a check.
 */
package com.dorrivik.jz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class QiangdanAdapter extends RecyclerView.Adapter<QiangdanAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public QiangdanAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item its layout params from
        // the RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_qiangdan, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Text views are filled from the bean fields as written here, whatever their ids suggest:
        // tvOrderNo shows hopeTime, tvState addressName and tvRemark categoryName.
        holder.tvOrderNo.setText(list.get(position).hopeTime);
        // The same default image serves as placeholder while loading and as fallback when
        // categoryIcon fails, so a recycled row does not keep showing the previous row's icon
        // while its own loads.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image))
                .load(list.get(position).categoryIcon)
                .into(holder.riIcon);
        holder.tvState.setText(list.get(position).addressName);
        holder.tvRemark.setText(list.get(position).categoryName);
        // distance is appended as is after a fixed label, so any unit has to be part of the value
        // itself.
        holder.tvDisitance.setText("距离" + list.get(position).distance);
        holder.tvTime.setText("订单时间：" + list.get(position).createDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index given at bind time and stays fixed in this listener until
                // the row is bound again.
                onItemClickListener.OnItemClickListener(position);
            }
        });

        holder.tvQiangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button has its own click listener, so a tap on it reports
                // OnJiedanClickListener and not the row click.
                onItemClickListener.OnJiedanClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind a row against it.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    private QiangdanAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(QiangdanAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClickListener(int position);
        void OnJiedanClickListener(int position);
    }

    /**
     * Each view is looked up once per inflated item, and binding reuses these references for every
     * row the holder later shows.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvOrderNo;
        TextView tvState;
        RoundedImageView riIcon;
        TextView tvDisitance;
        TextView tvRemark;
        TextView tvTime;
        TextView tvQiangdan;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
            tvState = itemView.findViewById(R.id.tvState);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvDisitance = itemView.findViewById(R.id.tvDisitance);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvQiangdan = itemView.findViewById(R.id.tvQiangdan);
        }
    }
}

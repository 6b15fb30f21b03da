/*
 * Shows one order per row from a list of beans kept by reference, and reports row taps by position
 * to a single listener set by the host. Binding only reads bean fields and fills fallbacks for a
 * missing place and price. The adapter keeps no selection or other state of its own.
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
 * Rows of R.layout.item_adp_daipingjia: an order awaiting the customer's evaluation.
 */
public class DaipingjiaAdapter extends RecyclerView.Adapter<DaipingjiaAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public DaipingjiaAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_daipingjia, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.categoryName);
        // addressName first, the region when it is empty.
        holder.tvSite.setText(bean.addressName == null || bean.addressName.isEmpty() ? bean.provinceCityDistrict : bean.addressName);
        holder.tvTime.setText(bean.createDate);
        // A null payMoney shows as "¥0"; any other value is shown as given, without rounding, so
        // "35.5" becomes "¥35.5".
        holder.tvPrice.setText("¥" + (bean.payMoney == null ? "0" : bean.payMoney));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; a listener must be set before any row
                // is tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    private DaipingjiaAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(DaipingjiaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSite;
        TextView tvTime;
        TextView tvPrice;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}

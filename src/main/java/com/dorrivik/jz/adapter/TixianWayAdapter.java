/*
 * Lists withdrawal options as bank beans kept by reference, with one tap listener for all rows.
 * The tick follows each bean's check flag at bind time, and the adapter never changes check. The
 * host must set the chosen bean, clear the others if only one should be ticked, and then refresh.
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
 * Withdrawal ways in R.layout.item_adp_tixian_way: "bankName(cardNumber)", a tick when check.
 */
public class TixianWayAdapter extends RecyclerView.Adapter<TixianWayAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public TixianWayAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_tixian_way, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DataListBean bean = list.get(position);
        // Same text as TiXianFra puts in tvWeixin.
        holder.tvName.setText(bean.bankName + "(" + bean.cardNumber + ")");
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or not
        // a row is checked.
        holder.tvCheck.setVisibility(bean.check ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bound position; the listener must be set before any row is tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    private TixianWayAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TixianWayAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvCheck;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvCheck = itemView.findViewById(R.id.tvCheck);
        }
    }
}

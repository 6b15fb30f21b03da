/*
 * Lists withdrawal record beans kept by reference and reports row taps by position to one
 * listener. Each bind sets the state text and its colour together from checkStatus in every
 * branch. As a result, a recycled row never keeps the previous record's label or colour.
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
 * Withdrawal records in R.layout.item_adp_tixianjilu: bank, "+money", date and the check state as
 * TixianJiluDetailFra names it.
 */
public class TixianjiluAdapter extends RecyclerView.Adapter<TixianjiluAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public TixianjiluAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_tixianjilu, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvBank.setText(bean.bankName);
        // The amount is shown as given with a plus sign in front, so money "100.00" shows as
        // "+100.00".
        holder.tvMoney.setText("+" + bean.money);
        holder.tvTime.setText(bean.createDate);
        // Only "0" and "1" have their own text; any other value, including null or an unknown
        // code, falls to the last branch and shows the failure text in red.
        if ("0".equals(bean.checkStatus)) {
            holder.tvState.setText("审核中");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_33));
        } else if ("1".equals(bean.checkStatus)) {
            holder.tvState.setText("申请成功");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_14B495));
        } else {
            holder.tvState.setText("审核失败");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; a listener must be set first.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    private TixianjiluAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TixianjiluAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvBank;
        TextView tvMoney;
        TextView tvTime;
        TextView tvState;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvBank = itemView.findViewById(R.id.tvBank);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}

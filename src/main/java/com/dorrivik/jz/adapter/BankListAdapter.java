/*
 * Binds a list of card beans to rows and forwards every tap to one listener set by the hosting
 * screen. The adapter only reads each bean's check flag to show or hide the edit area and never
 * changes it itself, so a long press takes effect only after the listener updates the beans and
 * refreshes the list. Each callback receives the position captured when the row was bound.
 */
package com.dorrivik.jz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;

import java.util.List;

/**
 * Rows of R.layout.item_adp_bank: bank, masked card number, holder; edit/delete only on the
 * checked (long-pressed) card.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the owner makes to this list appear after a notify
     * call; a null list counts as no rows.
     */
    private List<DataListBean> list;

    public BankListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_bank, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvBankName.setText(bean.bankName);
        // A null number becomes empty and anything over four characters is masked: for example,
        // "6222000011112222" shows as "**** **** **** 2222", while "123" or "" is shown unchanged.
        String card = bean.cardNumber == null ? "" : bean.cardNumber;
        // Only the last four digits are shown.
        holder.tvCardNumber.setText(card.length() > 4 ? "**** **** **** " + card.substring(card.length() - 4) : card);
        holder.tvName.setText(bean.name);
        // GONE rather than INVISIBLE, so unchecked rows take no space for the edit area.
        holder.llEdit.setVisibility(bean.check ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap, since every handler here calls it
                // directly.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.OnLongClickListener(position);
                // Returning true consumes the long press, so the plain click does not also fire.
                return true;
            }
        });
        holder.tvBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnBianjiClickListener(position);
            }
        });
        holder.tvShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnShanchuClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private BankListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BankListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One callback per control: row tap, tvBianji, tvShanchu and long press, each given the bound
     * position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void OnBianjiClickListener(int position);
        void OnShanchuClickListener(int position);
        void OnLongClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvBankName;
        TextView tvCardNumber;
        TextView tvName;
        LinearLayout llEdit;
        TextView tvBianji;
        TextView tvShanchu;

        /**
         * Looks up each view once per inflated row, so every later bind reuses the references.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
            tvName = itemView.findViewById(R.id.tvName);
            llEdit = itemView.findViewById(R.id.llEdit);
            tvBianji = itemView.findViewById(R.id.tvBianji);
            tvShanchu = itemView.findViewById(R.id.tvShanchu);
        }
    }
}

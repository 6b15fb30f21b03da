/*
 * Renders order beans from a list kept by reference and sends two kinds of taps to one listener:
 * the row and its single action button. Each bind turns the bean's status into a label and decides
 * the button's text and visibility. That same text is later handed back, so the listener can tell
 * which action was pressed. The adapter never changes the beans itself.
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

/**
 * Rows of R.layout.item_adp_order. The row button reads "接单" for status "1", "删除" for "4"/"5"
 * and is hidden otherwise; its text is handed to OnJiedanClickListener.
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.MyHolder> {

    /**
     * Indexed by a one-digit status, "0" to STATES[0] through "5" to STATES[5], so the order of
     * entries matters.
     */
    private static final String[] STATES = {"待付款", "待接单", "待上门", "服务中", "已完成", "已取消"};

    private Context context;
    private List<DataListBean> list;

    public OrderItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_order, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.categoryName);
        // Loads categoryIcon into the rounded image, showing the default drawable while it loads
        // and if loading fails.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image))
                .load(bean.categoryIcon)
                .into(holder.riIcon);
        holder.tvSite.setText(bean.addressName);
        // A null hopeTime leaves only the prefix, and a null payMoney on the next line shows as
        // "¥0".
        holder.tvTime.setText("预约时间：" + (bean.hopeTime == null ? "" : bean.hopeTime));
        holder.tvPrice.setText("¥" + (bean.payMoney == null ? "0" : bean.payMoney));
        String status = bean.status == null ? "" : bean.status;
        // indexOf finds the status inside "012345", and the length check rejects other matches.
        // "2" gives 2 and shows STATES[2]; "23" also gives 2 but has length 2, so the raw "23" is
        // shown; "" gives 0 but is shown as empty.
        int i = "012345".indexOf(status);
        holder.tvState.setText(status.length() == 1 && i >= 0 ? STATES[i] : status);
        // Null means no action for this status; the button is then GONE, and its null text leaves
        // it empty.
        String button = status.equals("1") ? "接单" : status.equals("4") || status.equals("5") ? "删除" : null;
        holder.tvJiedan.setVisibility(button == null ? View.GONE : View.VISIBLE);
        holder.tvJiedan.setText(button);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.tvJiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured button text is passed as type, so the listener chooses the action
                // from that text rather than from status.
                onItemClickListener.OnJiedanClickListener(position, button);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return list == null ? 0 : list.size();
    }

    private OrderItemAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OrderItemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void OnJiedanClickListener(int position, String type);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView riIcon;
        TextView tvTitle;
        TextView tvState;
        TextView tvSite;
        TextView tvTime;
        TextView tvPrice;
        TextView tvJiedan;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            riIcon = itemView.findViewById(R.id.riIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvState = itemView.findViewById(R.id.tvState);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvJiedan = itemView.findViewById(R.id.tvJiedan);
        }
    }
}

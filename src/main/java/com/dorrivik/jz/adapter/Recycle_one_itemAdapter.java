/*
 * Shows image strings kept by reference as thumbnails and reports each tap by position to one
 * listener set by the host. Each string goes to Glide unchanged, so it must already be loadable as
 * it is, such as a full URL or a file path. No base address is added here.
 */
package com.dorrivik.jz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;

import java.util.List;

/**
 * Image thumbnails of R.layout.item_adp_one_img, each loaded from its string as given.
 */
public class Recycle_one_itemAdapter extends RecyclerView.Adapter<Recycle_one_itemAdapter.MyHolder> {

    private Context context;
    private List<String> list;

    public Recycle_one_itemAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_one_img, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The placeholder shows while loading, and the same default drawable replaces any image
        // that fails to load.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image))
                .load(list.get(position))
                .into(holder.imImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; a listener must be set before the first
                // tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    private Recycle_one_itemAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(Recycle_one_itemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imImage;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            imImage = itemView.findViewById(R.id.imImage);
        }
    }
}

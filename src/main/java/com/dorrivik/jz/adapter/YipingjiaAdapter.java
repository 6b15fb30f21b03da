/*
 * Shows DataListBean reviews in a RecyclerView, each row with an avatar, name, place, content, a
 * count and a score, plus a nested RecyclerView of that row's images. On every bind a new
 * three-column staggered layout manager and a new Recycle_one_itemAdapter are built for the row's
 * images, replacing whatever the recycled holder held. Taps on the row and on any of its images go
 * to the one listener set through setOnItemClickListener, and both report the outer row position
 * captured at bind time, so that listener must be set before the user can tap.
 */
package com.dorrivik.jz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class YipingjiaAdapter extends RecyclerView.Adapter<YipingjiaAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public YipingjiaAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yipingjia, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // The default avatar is used as both placeholder and error image, so a recycled row does
        // not keep showing the previous reviewer's avatar while the new one loads or after it
        // fails.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.morentouxiang)
                        .placeholder(R.mipmap.morentouxiang))
                .load(list.get(position).icon)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickName);
        holder.tvSite.setText(list.get(position).provinceCityDistrict);
        holder.tvCotent.setText(list.get(position).content);
        holder.tvXihuan.setText(list.get(position).greatCount);
        // The score sits between a fixed prefix and suffix as plain text; a score of 4 gives 评分4分.
        holder.tvPingfen.setText("评分" + list.get(position).score + "分");

        // Three vertical spans place the images in three columns and add rows downward; with
        // images of equal height, five images fill a row of three and a row of two.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        holder.ryImage.setLayoutManager(staggeredGridLayoutManager);
        // The nested adapter gets this row's images list and is rebuilt on each bind, so no image
        // list from an earlier row stays attached to a recycled holder.
        Recycle_one_itemAdapter recycle_one_itemAdapter = new Recycle_one_itemAdapter(context,
                list.get(position).images);
        holder.ryImage.setAdapter(recycle_one_itemAdapter);

        // A tap on any image counts as a tap on the whole review item
        recycle_one_itemAdapter.setOnItemClickListener(new Recycle_one_itemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int imagePosition) {
                // imagePosition, the index of the tapped image, is dropped and the outer row position
                // is reported.
                onItemClickListener.OnItemClickListener(position);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed in this listener until the row is bound again.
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

    private YipingjiaAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(YipingjiaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    /**
     * Each view is looked up once when the item is inflated; ryImage then receives a fresh layout
     * manager and adapter on every bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RecyclerView ryImage;
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvSite;
        TextView tvPingfen;
        TextView tvCotent;
        TextView tvTime;
        TextView tvXihuan;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            ryImage = itemView.findViewById(R.id.ryImage);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvPingfen = itemView.findViewById(R.id.tvPingfen);
            tvCotent = itemView.findViewById(R.id.tvCotent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvXihuan = itemView.findViewById(R.id.tvXihuan);
        }
    }
}

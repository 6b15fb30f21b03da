/*
 * Shows image strings kept by reference. Any entry containing the plus-icon resource string is the
 * add tile; every other entry is a server-relative path. For each entry a bind chooses whether to
 * load the string directly or prefixed with Url.ImageIP, whether the remove control appears and
 * whether the image can be tapped. Both taps go to one listener by position, and the adapter
 * itself never edits the list.
 */
package com.dorrivik.jz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jz.R;
import com.dorrivik.jz.http.Url;

import java.util.List;

/**
 * Grid of R.layout.item_adp_post_img. The "+" tile (a glide_plus_icon_string resource URI) opens
 * the picker through Onbig; uploaded paths show under Url.ImageIP with a remove control.
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyHolder> {

    private Context context;
    private List<String> list;

    public PostArticleImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adp_post_img, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String path = list.get(position);
        // Matching is by substring, so the tile is recognised wherever the resource text appears
        // within the entry, such as inside a full resource URI.
        boolean plus = path.contains(context.getString(R.string.glide_plus_icon_string));
        // A path like "upload/a.jpg" loads as Url.ImageIP + "upload/a.jpg", while the add tile
        // loads its own string unchanged; failures fall back to the default drawable.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image))
                .load(plus ? path : Url.ImageIP + path)
                .into(holder.imImage);
        holder.tvDelete.setVisibility(plus ? View.GONE : View.VISIBLE);

        // Set to null on photo tiles because holders are recycled; otherwise a photo reusing the
        // add tile's holder would still open the picker.
        holder.imImage.setOnClickListener(plus ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.Onbig(position);
            }
        } : null);
        // Always attached, but the control is GONE on the add tile, so it cannot be tapped there.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    private PostArticleImgAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PostArticleImgAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        // Remove the image at position.
        void OnItemClickListener(int position);
        // Tap on the "+" tile.
        void Onbig(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imImage;
        TextView tvDelete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            imImage = itemView.findViewById(R.id.imImage);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}

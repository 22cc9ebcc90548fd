/*
 * Shows image files, given by path, as fixed-size square thumbnails cropped to fill; setArrImg
 * replaces the whole set.
 */
package com.renvevan.nsfeedback.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the picked images.
 */
public class GirdImageAdapter extends RecyclerView.Adapter<GirdImageAdapter.ViewHolder> {
    private final Context context;
    private final List<String> arrImg = new ArrayList<>();

    public GirdImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given paths, so later changes to the caller's list do not reach the adapter until
     * it is called again.
     */
    public void setArrImg(List<String> arrImg) {
        this.arrImg.clear();
        this.arrImg.addAll(arrImg);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 96 dp in pixels: at density 2.0 that is 192 px per side.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000 by 3000 photo
        // becomes 1000 by 750. A path that cannot be decoded yields null, which leaves the view
        // empty.
        options.inSampleSize = 4;
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(arrImg.get(position), options));
    }

    @Override
    public int getItemCount() {
        return arrImg.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}

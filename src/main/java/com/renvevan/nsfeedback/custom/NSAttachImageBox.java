package com.renvevan.nsfeedback.custom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of images attached to a message: a thumbnail for each added file, and their paths.
 */
public class NSAttachImageBox extends LinearLayout {
    private final ArrayList<String> listFilePath = new ArrayList<>();

    public NSAttachImageBox(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NSAttachImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addImage(String path) {
        listFilePath.add(path);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginEnd(size / 8);
        addView(imageView, params);
    }

    /** The attached paths; the list itself, so clearing it clears the attachments. */
    public List<String> getListFilePath() {
        return listFilePath;
    }
}

/*
 * Shows a circular picture with an edit control that hands image selection to a caller-supplied
 * Callback. The caller passes the chosen bitmap back through setImageBitmap, which stores it for
 * getImageBitmap and displays it cropped to a circle. Until then a centred default camera icon is
 * shown.
 */
package com.ralsato.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralsato.R;

public class ImageChooser extends RelativeLayout {

    public interface Callback {
        void choose();
    }

    private ImageView mImageView;
    private View mEditButton;
    private Bitmap mBitmap;
    /**
     * May be null, in which case taps on the edit control do nothing.
     */
    private Callback mCallback;

    public ImageChooser(Context context) {
        super(context);
        initialize();
    }

    public ImageChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public void invalidate() {

    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // The drawable is built from the stored bitmap and made circular, so the displayed image
        // is clipped to a circle.
        RoundedBitmapDrawable dr =
                RoundedBitmapDrawableFactory.create(getResources(), mBitmap);
        dr.setCircular(true);

        // Switches from the CENTER scale used for the placeholder icon, so the chosen picture is
        // scaled to fit the view.
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setImageDrawable(dr);
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater nothing is added, and the image and edit fields stay null.
        if (inflater != null) {
            // Inflated with no parent and then added as the single child of this layout.
            View v = inflater.inflate(R.layout.view_image_chooser, null);
            addView(v);

            mImageView = v.findViewById(R.id.profile_image);
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setImageResource(R.drawable.ic_photo_camera_default);

            mEditButton = v.findViewById(R.id.action_edit);
            mEditButton.setOnClickListener(v1 -> {
                if (mCallback != null)
                    mCallback.choose();
            });
        }
    }
}

/*
 * Builds a map pin bitmap for a device. The pin drawable is decoded and recolored to a single pin
 * color while keeping its shape. When an avatar bitmap is given, the avatar is drawn as a circle
 * inside the top square of the pin. The bitmap is built once in the constructor, and getBitmap
 * returns that same result.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralsato.R;

/**
 * Utility class for generating device pin markers with device avatar.
 * If avatar is null, a tinted pin without device avatar will be created.
 */
public class DeviceMarker {

    private final static String TAG = DeviceMarker.class.getSimpleName();

    private Context context;
    private Bitmap deviceMarker;

    public Bitmap getBitmap() {
        return deviceMarker;
    }


    /**
     * context is assigned before generateMarker runs because decoding the pin and creating the
     * rounded avatar both read its resources.
     */
    public DeviceMarker(Context context, Bitmap bitmap, @ColorInt int pinColor) {
        this.context = context;
        this.deviceMarker = generateMarker(bitmap, pinColor);
    }


    private Bitmap generateMarker(Bitmap bitmap, @ColorInt int pinColor) {
        Bitmap pin = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_pin)
                .copy(Bitmap.Config.ARGB_8888, true);

        pin = tintBitmap(pin, pinColor);

        generateBitmap(pin, bitmap);

        return pin;
    }


    private void generateBitmap(Bitmap pin, Bitmap avatar) {
        Canvas canvas = new Canvas(pin);
        // The inset is 7% of the pin width, truncated. For a 100 px wide pin it is 7, giving
        // avatar bounds 7..93 on both axes, a square measured from the top-left corner.
        int padding = (int) (pin.getWidth() * 0.07);

        int minCoordinate = padding;
        int maxCoordinate = pin.getWidth() - padding;

        if (avatar != null) {
            RoundedBitmapDrawable avatarDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), avatar);
            avatarDrawable.setCircular(true);
            avatarDrawable.setBounds(minCoordinate, minCoordinate,
                    maxCoordinate, maxCoordinate);
            avatarDrawable.draw(canvas);
        }
    }


    private static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        // SRC_IN keeps only the alpha of the source pixels and fills them with color, so the pin
        // outline stays and every visible pixel becomes the pin color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        Bitmap blackedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blackedBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return blackedBitmap;
    }

}

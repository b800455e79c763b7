package com.ralsato.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.makeramen.RoundedImageView;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import timber.log.Timber;

public class ImagePicker extends RelativeLayout {

    /**
     * Request code that handleResult matches against to tell a chooser result from a crop result.
     */
    public static final int SELECT_PHOTO = 9162;

    public interface Callbacks {
        void chooseImage();
    }

    private RoundedImageView imageView;
    private View editButton;
    private Callbacks callbacks;
    private Bitmap theImage;

    public ImagePicker(Context context) {
        super(context);
        initialize();
    }

    public ImagePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImagePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Null restores the camera placeholder. A non-null bitmap is stored as given, but a mutable
     * ARGB_8888 copy is shown, so getBitmap() returns the caller's original.
     */
    public void setImageBitmap(Bitmap bmp) {
        theImage = bmp;
        if (theImage == null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_photo_camera_default);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(theImage.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    public Bitmap getBitmap() {
        return theImage;
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View v = inflater.inflate(R.layout.view_image_picker, null);
            addView(v);

            imageView = v.findViewById(R.id.profile_image);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_photo_camera_default);

            editButton = v.findViewById(R.id.action_edit);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callbacks != null)
                        callbacks.chooseImage();
                }
            });
        }
    }

    /**
     * Only marks the border red; nothing in this class resets it.
     */
    public void setInvalidState() {
        imageView.setBorderColor(getResources().getColor(R.color.red, null));
    }

    public abstract static class ChooserCallbacks implements Callbacks {
        /**
         * The URI to store the camera's full size picture.
         */
        protected Uri outputFileUri;

        /**
         * Trigger a chooser to choose an image, either from the camera or the users gallery.
         * A dialog will display with options.
         */
        @Override
        public void chooseImage() {
            // Determine Uri of camera image to save.
            outputFileUri = ImageUploaderUtil.getOutputUri(getContext());

            // The output URI is kept in a field so handleResult can find a camera capture, which
            // may come back with no data. If no URI can be made, the error is only logged and no
            // chooser is shown.
            if (outputFileUri != null) {
                Intent chooserIntent = ImageUploaderUtil.getChooserIntents(getContext(), outputFileUri, getContext().getPackageManager());
                startChooserActivity(chooserIntent, ImagePicker.SELECT_PHOTO);
            } else {
                Timber.e("Error when getting output uri from getOutputUri()");
            }
        }

        public abstract Context getContext();

        public abstract ImagePicker getImagePicker();

        public abstract void startChooserActivity(Intent chooserIntent, int requestCode);

        /**
         * Called by the activity when an image has been chosen.
         *
         * @param requestCode The original request code.
         * @param resultCode The resulting operation code.
         * @param data The resulting data.
         */
        public void handleResult(int requestCode, int resultCode, Intent data) {

            // Get the returned image from camera or chooser.
            Uri selectedImage = ImageUploaderUtil.getImageUri(outputFileUri, data);
            Bitmap bitmap = ImageUploaderUtil.getBitMap(selectedImage, getContext());
            getImagePicker().setImageBitmap(bitmap);
        }
    }

    /**
     * ChooserCallbacks implementation for a fragment.
     */
    public static class FragmentChooserCallbacks extends ChooserCallbacks {

        private Fragment fragment;
        private Context context;
        private ImagePicker imagePicker;

        public FragmentChooserCallbacks(Context context, Fragment fragment, ImagePicker imagePicker) {
            this.context = context;
            this.fragment = fragment;
            this.imagePicker = imagePicker;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public ImagePicker getImagePicker() {
            return imagePicker;
        }

        @Override
        public void startChooserActivity(Intent chooserIntent, int requestCode) {
            // Starting from the fragment sends the result to the fragment's onActivityResult
            // rather than the activity's.
            fragment.startActivityForResult(chooserIntent, requestCode);
        }

        /**
         * Called by the activity when the image is ready for cropping.
         *
         * @param requestCode The original request code.
         * @param resultCode The resulting operation code.
         * @param data The resulting data.
         */
        @Override
        public void handleResult(int requestCode, int resultCode, Intent data) {

            // Get the returned image from camera or chooser.
            Uri selectedImage = ImageUploaderUtil.getImageUri(outputFileUri, data);

            // A chooser result starts cropping only on RESULT_OK; a cancelled pick leaves the
            // current image unchanged.
            if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {

                // User has chosen an image to crop.
                beginCrop(selectedImage);
            } else if (requestCode == Crop.REQUEST_CROP) {

                // Handle result immediately if already cropped.
                handleCrop(resultCode, data);
            }
        }

        private void beginCrop(Uri source) {
            // Every crop writes to the same "cropped" file in the cache dir, overwriting the
            // previous one.
            Uri destination = Uri.fromFile(new File(getContext().getCacheDir(), "cropped"));
            Crop.of(source, destination).asSquare().start(context, fragment);
        }

        /**
         * Called when an Activity result is returned when cropping an image.
         *
         * @param resultCode the activity result code.
         * @param data the data sent back with the activity result.
         */
        private void handleCrop(int resultCode, Intent data) {
            // Any other code, such as a cancelled crop, leaves the shown image unchanged.
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = ImageUploaderUtil.getBitMap(Crop.getOutput(data), getContext());
                getImagePicker().setImageBitmap(bitmap);
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(getContext(), Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Takes a fragment through picking an image, fixing its rotation and cropping it square, then
 * returns the result as a Bitmap. select stores an output Uri and starts a chooser. The fragment
 * must forward onActivityResult to handleActivityResult, which handles two results. For a pick it
 * reads the EXIF orientation, rotates 90 or 180 degree images and starts Crop; for the crop result
 * it decodes the bitmap and calls Callbacks. mImageUri is shared between select and the pick
 * result, so one instance must handle both.
 */
package com.ralsato.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.ralsato.ImagePathUtil;
import com.ralsato.ImageUploaderUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import timber.log.Timber;

public class ImageSelector {

  /**
   * Request code for the chooser; crop results arrive with Crop.REQUEST_CROP instead.
   */
  private static int REQUEST_PICK = 9162;
  private Fragment mFragment;
  private Uri mImageUri;
  private Callbacks mCallbacks;

  public static ImageSelector create(Fragment fragment, Callbacks callbacks) {
    return new ImageSelector(fragment, callbacks);
  }

  public ImageSelector(Fragment fragment, Callbacks callbacks) {
    mFragment = fragment;
    mCallbacks = callbacks;
  }

  public void select() {
    // Kept in a field because handleActivityResult passes it, with the returned intent, to
    // getImageUri.
    mImageUri = ImageUploaderUtil.getOutputUri(mFragment.getActivity());
    if (mImageUri != null) {
      Intent intent = ImageUploaderUtil.getChooserIntents(mFragment.getActivity(), mImageUri, mFragment.getActivity().getPackageManager());
      mFragment.startActivityForResult(intent, REQUEST_PICK);

    } else {
      Timber.e("Error when getting output uri from getOutputUri()");
    }
  }

  public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Cancelled picks get no callback; an error while handling a pick calls onError.
    if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
      Uri selectedImageUri = ImageUploaderUtil.getImageUri(mImageUri, data);
      try {
        String filePath = ImagePathUtil.getPath(mFragment.getActivity(), selectedImageUri);
        int orientation = ImageUploaderUtil.resolveBitmapOrientation(filePath);
        // Only these two orientations are rotated: ORIENTATION_ROTATE_180 gives 180f and
        // ORIENTATION_ROTATE_90 gives 90f; any other value goes to cropping unchanged.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_180) {
          float angle = (orientation == ExifInterface.ORIENTATION_ROTATE_180) ? 180f : 90f;

          Bitmap bitmap = ImageUploaderUtil.BitmapFromUri(mFragment.getActivity(), selectedImageUri);
          bitmap = ImageUploaderUtil.RotateBitmap(bitmap, angle);
          // The rotated bitmap is turned back into a Uri because Crop takes Uris.
          Uri rotatedPhotoUri = ImageUploaderUtil.getImageUri(mFragment.getActivity(), bitmap);
          startCrop(rotatedPhotoUri);
        } else {
          startCrop(selectedImageUri);
        }
      } catch (Exception e) {
        // Any failure in path lookup, decoding or rotation reaches onError with the exception
        // message, which may be null.
        Timber.e("Error when handling image: " + e.getMessage());
        mCallbacks.onError(e.getMessage());
      }
    } else if (requestCode == Crop.REQUEST_CROP) {
      handleCropResult(resultCode, data);
    }

  }

  private void startCrop(Uri selectedImageUri) {
    Context context = mFragment.getActivity();
    // Output always goes to the same cache file, so each crop replaces the last one.
    Crop.of(selectedImageUri, Uri.fromFile(new File(context.getCacheDir(), "cropped"))).asSquare().start(context, mFragment);
  }

  private void handleCropResult(int resultCode, Intent result) {
    Activity context = mFragment.getActivity();
    if (resultCode == Activity.RESULT_OK) {
      Uri selectedImage = Crop.getOutput(result);

      Bitmap bitmap = ImageUploaderUtil.getBitMap(selectedImage, context);

      mCallbacks.onSelected(bitmap);

    } else if (resultCode == Crop.RESULT_ERROR) {
      // A crop result that is neither OK nor an error matches no branch and produces no callback.
      mCallbacks.onError(Crop.getError(result).getMessage());
    }
  }

  public enum Source {GALLERY, CAMERA}

  public interface Callbacks {
    void onSelected(Bitmap bitmap);

    void onCancelled();

    void onError(String message);
  }
}

/*
 * Helpers for choosing, loading and encoding photos. They build a chooser offering gallery pick
 * plus each installed camera app, and create a file URI for the camera to write to. They then
 * decode the chosen image at reduced size and rotate it upright from its EXIF data. Bitmaps can
 * also be converted to and from Base64 strings and inserted into the media store.
 */
package com.ralsato;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImageUploaderUtil {
	
	private static final String TAG = ImageUploaderUtil.class.getName();

	/**
	 * 
	 * @param context context
	 * @param outputFileUri uri of file
	 * @param packageManager pm 
	 * @return Intent for image chooser
	 */
	public static Intent getChooserIntents(Context context, Uri outputFileUri, PackageManager packageManager){
		// Camera apps that save to the given uri.
		List<Intent> cameraIntents = new ArrayList<Intent>();
		// Each camera activity gets its own explicit intent carrying EXTRA_OUTPUT, so whichever
		// one the user picks saves the photo to outputFileUri.
		Intent captureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
		List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
		for (ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			final Intent intent = new Intent(captureIntent);
			intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			intent.setPackage(packageName);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
			cameraIntents.add(intent);
		}       
		// Filesystem.
		final Intent galleryIntent = new Intent();
		galleryIntent.setType("image/*");
		galleryIntent.setAction(Intent.ACTION_PICK);

		// Chooser of filesystem options.
		final Intent chooserIntent = Intent.createChooser(galleryIntent, context.getString(R.string.select_source));
		// Add the camera options.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

		return chooserIntent;
	}
	
	public static Uri getOutputUri(Context context) {
		// Files go into a fixed folder on external storage; a name built from the current time in
		// milliseconds keeps successive captures from overwriting each other.
		final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "MyDir" + File.separator);
		boolean isDirectoryCreated = true;
		if (!root.exists()) {
			 isDirectoryCreated = root.mkdirs();
		}
		if (isDirectoryCreated) {
			final String fname = "img_"+ System.currentTimeMillis() + ".jpg";
			final File sdImageMainDirectory = new File(root, fname);
			return Uri.fromFile(sdImageMainDirectory);
		} else {
			Toast.makeText(context, String.format(context.getString(R.string.creation_directory_error),root.getPath()), Toast.LENGTH_LONG).show();
		}
		// Reached only when the folder could not be created, after a toast naming its path;
		// callers must handle a null URI.
		return null;
	}
	
	/**
	 * 
	 * @param outputFileUri Default uri
	 * @param intent data from intent
	 * @return selectedImageUri
	 */
	public static Uri getImageUri(Uri outputFileUri, Intent intent){
		// A gallery pick returns its URI as intent data; a camera that wrote to EXTRA_OUTPUT may
		// return no data, so the prepared output URI is the fallback.
		Uri selectedImageUri = outputFileUri;
		// use the uri returned in the intent, if any
		if (intent != null && intent.getData() != null) {
			selectedImageUri = intent.getData();
		}

		return selectedImageUri;
	}
	
	public static Bitmap getBitMap(Uri uri, Context context) {
		Bitmap bitmap = null;// here it decode the URI 
		try {
			bitmap = decodeUri(uri, context);
		} catch (FileNotFoundException e) {
			// Only a missing file is caught, and null is returned in that case.
			Timber.e(e.getMessage());
		}
		return bitmap;
	}
	
	public static Bitmap decodeUri(Uri selectedImage, Context _context) throws FileNotFoundException {

        
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // scale can be chosen before the real decode.
        o.inJustDecodeBounds = true;
        InputStream inputStream = _context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(inputStream , null, o);
        if (inputStream != null)
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        // The new size we want to scale to
        final int REQUIRED_SIZE = 140;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Halves while both sides would stay at least 140. Example: 1000x800 becomes 500x400
        // (scale 2), then 250x200 (scale 4); the next halving gives 125, below 140, so the image
        // is decoded at a quarter size.
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;

        // A second stream is opened because the bounds pass already read and closed the first one.
        inputStream = _context.getContentResolver().openInputStream(selectedImage);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
        if (inputStream != null)
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        // Reading EXIF needs a file path; any failure while resolving it or rotating returns the
        // unrotated bitmap.
        try {
            int orientation = resolveBitmapOrientation(ImagePathUtil.getPath(_context, selectedImage));
            return applyOrientation(bitmap, orientation);
        } catch (Exception e) {
            Timber.e("Could not rotate image "+e.getMessage());
            return  bitmap;
        }

    }


	public static String toBase64(Bitmap bitmap) {

		String result = null;
		if (bitmap != null) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; NO_WRAP keeps the Base64 text on
		// a single line.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArrayImage = byteArrayOutputStream.toByteArray();

		result = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
		}
		return result;
	}
	
	public static Bitmap toBitmap(String student1) {
		// Base64.decode throws on malformed text, and the method returns null when the decoded
		// bytes are not an image.
		byte[] encodeByte=Base64.decode(student1.getBytes(), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	}


    public static int resolveBitmapOrientation(String filepath) throws IOException {
        ExifInterface exif = new ExifInterface(filepath);
        // An image with no orientation tag counts as ORIENTATION_NORMAL and is not rotated.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

    }

    public static Bitmap applyOrientation(Bitmap bitmap, int orientation) {

        int rotate = 0;
        // Only the three plain rotations are handled; mirrored and other orientation values return
        // the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            default:
                return bitmap;
        }
        return RotateBitmap(bitmap, rotate);
    }

    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The true flag filters pixels while rotating; at 90 and 270 degrees the result's width
        // and height are swapped.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }


	public static Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// Saves the bitmap into the shared media store under the title Title and returns the URI
		// parsed from the string the store reports.
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}
	
	public static Bitmap BitmapFromUri(Context context, Uri uri){
		Bitmap bitmap = null;
		try {
			// Any exception yields null; otherwise the image loads at full size, with no
			// downscaling or orientation fix.
			bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),uri);
		} catch (Exception e) {
		}
		return bitmap;
	}
}

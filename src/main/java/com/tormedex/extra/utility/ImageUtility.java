/*
 * Loads a photo file as a bitmap that is small enough for a preview and turned upright by its EXIF
 * orientation. It is reached through one lazily created shared instance.
 */
package com.tormedex.extra.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ImageUtility {

    private static ImageUtility imageUtility = null;

    private ImageUtility() {
    }

    public static ImageUtility getInstance() {
        if (imageUtility == null)
            imageUtility = new ImageUtility();
        return imageUtility;
    }

    /**
     * Decodes the file scaled down by a power of two while both sides stay at least width x
     * height, then turns it upright by its EXIF orientation. Returns null when the path is null, names
     * no file, or the file cannot be decoded.
     */
    public Bitmap checkExifAndManageRotation(String path, int width, int height) {
        if (path == null || !new File(path).isFile())
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still leaves both sides at least the
        // requested size. For example, 2000x1600 with 500x500 stops at 2 and gives 1000x800,
        // because 4 would leave 400 in height.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return null;

        int degrees;
        try {
            // Any orientation other than the three rotations, including flips and a missing tag,
            // returns the decoded bitmap unchanged.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            // An unreadable EXIF block keeps the unrotated bitmap instead of failing the whole
            // load.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps the sides, so a 40x20 file comes back 20x40.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

/*
 * Runs checkExifAndManageRotation on generated JPEGs in the cache folder with a 500x500 request. A
 * rotated file comes back with its sides swapped and a large one is halved once, while a missing
 * file or null path gives null.
 */
package com.tormedex.extra.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.tormedex.extra.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilityTest {
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();
    private final ImageUtility imageUtility = ImageUtility.getInstance();

    private void assertPreviewSize(int width, int height, String path) {
        Bitmap bitmap = imageUtility.checkExifAndManageRotation(path, 500, 500);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void aRotatedPhotoComesBackUpright() throws Exception {
        assertPreviewSize(20, 40, TestSupport.jpeg(new File(dir, "rotated.jpg"), 40, 20, ExifInterface.ORIENTATION_ROTATE_90));
    }

    @Test
    public void aLargePhotoIsScaledDownByPowersOfTwo() throws Exception {
        // At sample size 4 the 1600 side would be 400, under 500, so halving stops at 2.
        assertPreviewSize(1000, 800, TestSupport.jpeg(new File(dir, "large.jpg"), 2000, 1600, ExifInterface.ORIENTATION_NORMAL));
    }

    @Test
    public void aMissingFileGivesNull() {
        assertNull(imageUtility.checkExifAndManageRotation(new File(dir, "none.jpg").getPath(), 500, 500));
        // A null path is rejected before any file lookup, the same as a path naming no file.
        assertNull(imageUtility.checkExifAndManageRotation(null, 500, 500));
    }
}

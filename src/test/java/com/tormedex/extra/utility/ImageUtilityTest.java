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

    @Test
    public void aRotatedPhotoComesBackUpright() throws Exception {
        String path = TestSupport.jpeg(new File(dir, "rotated.jpg"), 40, 20, ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap bitmap = imageUtility.checkExifAndManageRotation(path, 500, 500);
        assertEquals(20, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
    }

    @Test
    public void aLargePhotoIsScaledDownByPowersOfTwo() throws Exception {
        String path = TestSupport.jpeg(new File(dir, "large.jpg"), 2000, 1600, ExifInterface.ORIENTATION_NORMAL);
        Bitmap bitmap = imageUtility.checkExifAndManageRotation(path, 500, 500);
        assertEquals(1000, bitmap.getWidth());
        assertEquals(800, bitmap.getHeight());
    }

    @Test
    public void aMissingFileGivesNull() {
        assertNull(imageUtility.checkExifAndManageRotation(new File(dir, "none.jpg").getPath(), 500, 500));
        assertNull(imageUtility.checkExifAndManageRotation(null, 500, 500));
    }
}

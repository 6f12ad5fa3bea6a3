/*
 * Opens DoneFragment, which is started as an activity, both with and without the frameLayout path
 * extra that EditorActivity.save sends. One test checks the upright preview, the shown path, and
 * each share button: a direct send, a snackbar when the target app is missing, or a chooser. The
 * other checks that the screen still opens with nothing to show.
 */
package com.tormedex.extra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.extra.TestSupport;
import com.tormedex.extra.utility.AppUtilityMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import photocreation.tormedex.duplicatephoto.R;

@RunWith(RobolectricTestRunner.class)
public class DoneFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void keepExternalStorage() throws Exception {
        // Needed before any file is written, so that the shared photo lies under the external
        // storage root the FileProvider registered.
        TestSupport.keepExternalStorage();
    }

    private DoneFragment open(Intent intent) {
        return Robolectric.buildActivity(DoneFragment.class, intent).setup().get();
    }

    @Test
    public void previewsTheSavedPhotoAndSharesIt() throws Exception {
        File photos = AppUtilityMethods.getInstance().getFilePathOfPhotos(app);
        // A 40x20 image tagged ROTATE_90, so an upright preview must be 20 wide and 40 high.
        String path = TestSupport.jpeg(new File(photos, "done.jpg"), 40, 20, ExifInterface.ORIENTATION_ROTATE_90);
        DoneFragment done = open(new Intent(app, DoneFragment.class).putExtra("frameLayout", path));

        Bitmap preview = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(20, preview.getWidth());
        assertEquals(40, preview.getHeight());
        assertEquals(path, ((TextView) done.findViewById(R.id.tvPath)).getText().toString());

        // Registered so that this button takes its send path; shareFacebook below runs with no
        // such package.
        TestSupport.installApp("com.whatsapp");
        done.findViewById(R.id.sharewhatsapp).performClick();
        Intent sent = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content URI under the app's FileProvider authority, not a file path.
        assertEquals("photocreation.tormedex.duplicatephoto.fileProvider", stream.getAuthority());

        done.findViewById(R.id.shareFacebook).performClick();
        // The snackbar is attached through a posted message, so the main looper must run before
        // its text view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = done.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.facebook_not_installed), snackbar.getText().toString());
        // A missing target app must start nothing.
        assertNull(shadowOf(done).getNextStartedActivity());

        done.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The generic share wraps the same ACTION_SEND in a chooser, under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void opensWithAnEmptyPathWhenNoPhotoIsGiven() {
        DoneFragment done = open(new Intent(app, DoneFragment.class));
        assertEquals("", ((TextView) done.findViewById(R.id.tvPath)).getText().toString());
        // Without the extra, the path text is empty and the image view holds a BitmapDrawable with
        // no bitmap.
        assertNull(((BitmapDrawable) ((ImageView) done.findViewById(R.id.imageView)).getDrawable()).getBitmap());
    }
}

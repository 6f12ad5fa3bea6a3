/*
 * Drives AppUtilityMethods from the app's real launcher activity, with one test per group of
 * calls: sharing, opening files elsewhere, pickers started for a result, store and social links,
 * formatting, the photos folder, device facts, and messages and input. The tests read started
 * intents from the ShadowActivity queue, and each getNextStartedActivity consumes one intent in
 * start order. noActivityHandles makes unresolved implicit intents fail, which lets a test reach a
 * call's fallback branch.
 */
package com.tormedex.extra.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tormedex.extra.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import photocreation.tormedex.duplicatephoto.R;

/** Each group of AppUtilityMethods' calls, made from the app's own launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilityMethodsTest {
    private final AppUtilityMethods utility = AppUtilityMethods.getInstance();
    private Activity activity;
    /**
     * Shadow of activity, whose queue of started intents the helpers below consume.
     */
    private ShadowActivity shadow;

    @Before
    public void startTheApp() throws Exception {
        // Each test gets a new launcher activity, with OpenGL ES 2 reported and the shared
        // external storage in place.
        activity = TestSupport.startLauncher();
        shadow = shadowOf(activity);
    }

    /**
     * Creates an empty file in the app's Photos folder; these tests pass with only a path under
     * that folder and no image content.
     */
    private String photo(String name) throws IOException {
        File file = new File(utility.getFilePathOfPhotos(activity), name);
        file.createNewFile();
        return file.getPath();
    }

    /**
     * Takes the next started intent, checks that it is a chooser, and returns the intent wrapped
     * inside it after checking that intent's action.
     */
    private Intent nextChosen(String action) {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent chosen = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, chosen.getAction());
        return chosen;
    }

    /**
     * Idles the main looper first because a snackbar is attached by a posted message; the lookup
     * returns null when none was shown.
     */
    private TextView snackbarView(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    /**
     * From here on, starting an implicit intent that no registered activity resolves throws
     * ActivityNotFoundException, as on a device with no handler.
     */
    private void noActivityHandles() {
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void sharesGoToTheNamedAppOrThroughAChooser() throws Exception {
        String path = photo("share.jpg");
        View view = activity.findViewById(R.id.open);

        TestSupport.installApp("com.google.android.apps.messaging");
        // With only this messaging package installed, the call succeeds and the sent intent names
        // that package.
        assertTrue(utility.shareImageOnMessagingApp(activity, path, view));
        assertEquals("com.google.android.apps.messaging", shadow.getNextStartedActivity().getPackage());
        // With both packages installed, the second is the one targeted, so it wins when both
        // exist.
        TestSupport.installApp("com.android.mms");
        assertTrue(utility.shareImageOnMessagingApp(activity, path, view));
        assertEquals("com.android.mms", shadow.getNextStartedActivity().getPackage());

        // A path outside the external storage root is rejected with IllegalArgumentException
        // instead of being shared.
        assertThrows(IllegalArgumentException.class, () -> utility.shareImage(activity, "/outside/share.jpg", null));

        utility.sharePDF(activity, path, null);
        Intent pdf = nextChosen(Intent.ACTION_SEND);
        assertEquals("application/pdf", pdf.getType());
        // Like the image share, the PDF goes out as a content URI.
        assertEquals("content", ((Uri) pdf.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        utility.shareTextPlain(activity, "hello");
        Intent text = nextChosen(Intent.ACTION_SEND);
        assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is filled from the app name.
        assertEquals(activity.getString(R.string.app_name), text.getStringExtra(Intent.EXTRA_SUBJECT));

        utility.shareUsingEmail(activity, "Subject", "Body", "me@example.com", "Mail");
        Uri mailto = nextChosen(Intent.ACTION_SENDTO).getData();
        assertEquals("mailto", mailto.getScheme());
        // The address becomes the scheme-specific part of a mailto URI sent with ACTION_SENDTO.
        assertEquals("me@example.com", mailto.getSchemeSpecificPart());

        utility.shareApk(activity);
        Intent apk = shadow.getNextStartedActivity();
        // The APK share goes straight to the Bluetooth package with the APK MIME type, and no
        // chooser is used.
        assertEquals("com.android.bluetooth", apk.getPackage());
        assertEquals("application/vnd.android.package-archive", apk.getType());

        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.applicationInfo = activity.getApplicationInfo();
        // Registers this app as the one handler for image sends; detectAllAppsForShare logs each
        // handler's package under the tag checked below, so the app's own package name must
        // appear.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg"), viewer);
        utility.detectAllAppsForShare(activity);
        assertTrue(ShadowLog.getLogsForTag("PackageName: ").stream()
                .anyMatch(log -> log.msg.equals(activity.getPackageName())));
    }

    @Test
    public void filesOpenInAnotherApp() throws Exception {
        String path = photo("open.jpg");

        utility.viewPhoto(activity, path);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // viewPhoto sends a plain file URI with a wildcard image type, unlike the content URIs
        // that setAs and editImage use.
        assertEquals(Uri.fromFile(new File(path)), view.getData());
        assertEquals("image/*", view.getType());

        utility.setAs(activity, path);
        Intent setAs = nextChosen(Intent.ACTION_ATTACH_DATA);
        assertEquals("content", setAs.getData().getScheme());
        // The read grant flag lets whichever app receives the intent open the content URI.
        assertTrue((setAs.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        utility.editImage(activity, path);
        assertEquals("content", nextChosen(Intent.ACTION_EDIT).getData().getScheme());

        // Unlike shareImage, setAs given an outside path returns without throwing, and the null
        // check below shows that neither it nor installApk started anything.
        utility.setAs(activity, "/outside/open.jpg");
        noActivityHandles();
        utility.installApk(activity, path);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void pickersAskForAResult() {
        // Once the photos package is installed, the multi-select picker is addressed to it and
        // allows several items.
        TestSupport.installApp("com.google.android.apps.photos");
        utility.openGalleryForMultiImageSelect(activity);
        ShadowActivity.IntentForResult multi = shadow.getNextStartedActivityForResult();
        assertEquals(AppUtilityMethods.RESULT_LOAD_MULTI_IMAGE, multi.requestCode);
        assertEquals("com.google.android.apps.photos", multi.intent.getPackage());
        assertTrue(multi.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Uri uri = utility.openCamera(activity);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(AppUtilityMethods.LOAD_IMG_CAMERA, camera.requestCode);
        assertNotNull(uri);
        // openCamera returns the same URI it placed in EXTRA_OUTPUT, where the camera is asked to
        // write the picture.
        assertEquals(uri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        noActivityHandles();
        // When no camera activity resolves, openCamera returns null instead of throwing.
        assertNull(utility.openCamera(activity));
    }

    @Test
    public void storeAndSocialLinksOpen() {
        utility.moreAppInPlayStore(activity, "Maker");
        // The developer name ends up in the id query of the store's developer page.
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Maker"), shadow.getNextStartedActivity().getData());
        utility.openPageOnFB(activity, "page");
        assertEquals(Uri.parse("https://m.facebook.com/page"), shadow.getNextStartedActivity().getData());

        utility.openProfileOnInstagram(activity, "user");
        Intent browser = shadow.getNextStartedActivity();
        // Without the package installed, the profile opens as a web link with no target package;
        // once it is installed, the same call targets that package.
        assertEquals(Uri.parse("http://instagram.com/_u/user"), browser.getData());
        assertNull(browser.getPackage());
        TestSupport.installApp("com.instagram.android");
        utility.openProfileOnInstagram(activity, "user");
        assertEquals("com.instagram.android", shadow.getNextStartedActivity().getPackage());

        String id = activity.getPackageName();
        utility.showAppInPlayStore(activity);
        // The first attempt uses the market scheme. Once noActivityHandles makes that
        // unresolvable, the call falls back to the web details link, which resolves only because a
        // handler is registered for that exact intent.
        assertEquals(Uri.parse("market://details?id=" + id), shadow.getNextStartedActivity().getData());
        noActivityHandles();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.browser";
        handler.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, handler);
        utility.showAppInPlayStore(activity);
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void formatting() {
        // Noon UTC stays on the same date in every time zone within eleven hours of it.
        long noon = 1699963200000L;
        // Zero is treated as no value, and all three formatters show a hash sign for it.
        assertEquals("#", utility.getDateFromMilliSec(0));
        assertEquals("#", utility.getDateFromSec(0));
        assertEquals("#", utility.getDateTimeFromMilliSec(0));
        assertEquals("Nov 14,2023", utility.getDateFromSec(noon / 1000));
        // The hour depends on the local zone, so only its shape is checked: two spaces after the
        // date, a 12-hour hour, and minutes that are a multiple of ten.
        assertTrue(utility.getDateTimeFromMilliSec(noon).matches("Nov 14,2023  (0[1-9]|1[0-2]):[0-5]0:00"));

        // Each unit is 1024 of the previous one, shown with one decimal; GB is the largest unit,
        // so 2L << 40 bytes reads 2048.0 GB.
        assertEquals("512.0 B", utility.getHumanReadableSize(512));
        assertEquals("1.5 KB", utility.getHumanReadableSize(1536));
        assertEquals("5.0 MB", utility.getHumanReadableSize(5242880));
        assertEquals("2048.0 GB", utility.getHumanReadableSize(2L << 40));

        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, and each field is zero-padded to two
        // digits.
        assertEquals("01:02:05", utility.convertMillisecondsToHours(3725000));
        assertEquals("00:01:00", utility.convertMillisecondsToHours(60000));
        assertEquals("01:00:00", utility.convertMillisecondsToHours(3600000));
        // 999 ms, under a second, gives the dashed placeholder.
        assertEquals("--:--:--", utility.convertMillisecondsToHours(999));

        // Both bounds are inclusive, and a reversed range throws IllegalArgumentException.
        assertEquals(5, utility.randInt(5, 5));
        int inRange = utility.randInt(3, 5);
        assertTrue(inRange >= 3 && inRange <= 5);
        assertThrows(IllegalArgumentException.class, () -> utility.randInt(5, 3));
    }

    @Test
    public void appFoldersHoldAndCountTheirFiles() throws Exception {
        File photos = utility.getFilePathOfPhotos(activity);
        // The folder is named after the app under external storage, and it exists after the call.
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/Photos"), photos);
        assertTrue(photos.isDirectory());
        // Every entry counts, folders included, so one file and one folder add two; names use the
        // earlier count so they never clash with entries left in the kept folder by earlier tests.
        int before = utility.getReceivedPhotosCount(activity);
        photo("count-" + before + ".jpg");
        new File(photos, "folder-" + before).mkdir();
        assertEquals(before + 2, utility.getReceivedPhotosCount(activity));
        assertEquals(photos.list().length, utility.getReceivedPhotosCount(activity));

        assertTrue(utility.isPhoto("a.jpeg"));
        // Extension checks are case-sensitive and limited to their own lists: an upper-case JPG is
        // not a photo, and mp4 is not music.
        assertFalse(utility.isPhoto("a.JPG"));
        assertTrue(utility.isVideo("a.mkv"));
        assertTrue(utility.isMusic("a.aac"));
        assertFalse(utility.isMusic("a.mp4"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-port-xhdpi")
    public void deviceFacts() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", utility.getDeviceId(activity));
        // The qualifiers give a 320x470 dp xhdpi screen with density 2, so it is 640x940 px, 16 dp
        // is 32 px, and 112 px is 56 dp.
        assertEquals(new Point(640, 940), utility.getScreenHeightWidth(activity));
        assertEquals(2.0f, utility.getDisplayMatrics(activity).density, 0f);
        assertEquals(32, utility.dipToPixels(activity, 16));
        assertEquals(112, utility.getActionBarHeight(activity));

        // A null context counts as offline, and the default shadow network counts as online until
        // the active network is cleared.
        assertFalse(utility.isNetworkOnline(null));
        assertTrue(utility.isNetworkOnline(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(utility.isNetworkOnline(activity));

        // The app's own package counts as installed, while an unregistered name does not.
        assertTrue(utility.isAppInstalled(activity, activity.getPackageName()));
        assertFalse(utility.isAppInstalled(activity, "com.example.none"));
    }

    @Test
    public void messagesAndInput() {
        View view = activity.findViewById(R.id.save);
        // Null views are ignored, so neither a snackbar nor a toast appears.
        utility.showSnakeBar(null, "none");
        utility.showNoNetworkSnakeBar(null);
        assertNull(snackbarView(com.google.android.material.R.id.snackbar_text));
        assertNull(ShadowToast.getLatestToast());

        utility.showSnakeBarIndefinite(view, "Saved");
        assertEquals("Saved", snackbarView(com.google.android.material.R.id.snackbar_text).getText().toString());
        // The indefinite snackbar carries an ok action.
        assertEquals("ok", snackbarView(com.google.android.material.R.id.snackbar_action).getText().toString());

        utility.showNoNetworkSnakeBar(view);
        // With a view given, the no-network message appears as a toast.
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());

        utility.copyText(activity, "copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        EditText editText = new EditText(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        utility.showKeyboard(activity, editText);
        // The shadow input method manager records the show and hide calls made through it.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        utility.hideKeyboard(activity, editText);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        view.setVisibility(View.INVISIBLE);
        // animate makes an invisible view visible and slides it in with a 500 ms
        // TranslateAnimation.
        utility.animate(view);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
        assertEquals(500, view.getAnimation().getDuration());
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}

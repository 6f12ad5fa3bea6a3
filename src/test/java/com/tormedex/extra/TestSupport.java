/*
 * Gives the Robolectric tests what they share: one external storage folder kept across tests, JPEG
 * files with a chosen EXIF orientation, packages registered as installed, and a start of whatever
 * activity the manifest marks as launcher. startLauncher calls keepExternalStorage itself, so
 * tests that start the app need no separate call.
 */
package com.tormedex.extra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** What the tests share: a photo on disk, another app on the device, the app's start. */
public final class TestSupport {
    /**
     * Created on first use and then reused, so its path stays fixed for every test in the JVM.
     */
    private static Path externalStorage;

    private TestSupport() {
    }

    /**
     * FileProvider keeps the roots it found for the whole run, while Robolectric gives each test a
     * new external storage folder, so every test is given the same one.
     */
    public static void keepExternalStorage() throws IOException {
        if (externalStorage == null)
            externalStorage = Files.createTempDirectory("external");
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
    }

    /** Writes a JPEG of the given size carrying the given EXIF orientation. */
    public static String jpeg(File file, int width, int height, int orientation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // createBitmap yields all-zero pixels; only the size and the EXIF tag matter to the
            // tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // saveAttributes rewrites the file in place, which is why the JPEG data has to be written
        // first.
        exif.saveAttributes();
        return file.getPath();
    }

    public static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package with the shadow package manager, which is how tests make an app
        // count as installed for the share and open calls.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Starts the activity that the manifest's MAIN/LAUNCHER intent names, on a device that reports
     * OpenGL ES 2 as GPUImage requires.
     */
    public static Activity startLauncher() throws ClassNotFoundException, IOException {
        keepExternalStorage();
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Takes the class from the launch intent instead of naming it, so tests follow whichever
        // activity the manifest marks; EditorActivityTest casts the result to EditorActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }
}

/*
 * Static-style helpers for an Android app, reached through one lazily created shared instance,
 * that launch other apps with intents, show snackbars and toasts, query device state, and format
 * dates, sizes and durations. Launch methods build an intent, sometimes pin it to a package
 * checked with isAppInstalled, and catch start failures so the caller keeps running. Files handed
 * to other apps go through FileProvider with the authority "<package name>.fileProvider", which
 * must match the provider declared in the manifest. Methods that cast the context to
 * AppCompatActivity need an activity, and their results arrive in that activity's onActivityResult
 * under the request codes defined here.
 */
package com.tormedex.extra.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.belvarex.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The only mutable state is the shared instance; every other field is a constant, so one instance
 * can serve all callers.
 */
public class AppUtilityMethods {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static AppUtilityMethods utility = null;
    /**
     * Request code for the single-image picker started by openGallery; compare it with requestCode
     * in onActivityResult.
     */
    public final static int RESULT_LOAD_IMAGE = 201;
    /**
     * Request code for the capture started by openCamera; read the picture from the URI that
     * openCamera returned.
     */
    public final static int LOAD_IMG_CAMERA = 202;
    /**
     * Request code for the picker started by openGalleryForMultiImageSelect.
     */
    public final static int RESULT_LOAD_MULTI_IMAGE = 203;
    /**
     * Subfolder names under the app-named folder that getFilePath creates; each getFilePathOf* and
     * getReceived*Count method passes one of these.
     */
    public final  String DIR_APP = "Apps";
    public final  String DIR_FILES = "Files";
    public final  String DIR_MUSIC = "Music";
    public final  String DIR_PHOTOS = "Photos";
    public final  String DIR_VIDEOS = "Videos";

    /**
     * Private so instances come only from getInstance.
     */
    private AppUtilityMethods() {
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same instance on every
     * later call.
     */
    public static AppUtilityMethods getInstance() {
        if (utility == null)
            utility = new AppUtilityMethods();
        return utility;
    }

    /**
     * Returns the ANDROID_ID secure setting string as read through the content resolver.
     */
    public String getDeviceId(Context mContext) {
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Sends this app's own installed APK, read from its sourceDir, as a file URI to the single
     * package set below.
     */
    public void shareApk(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo application = pm.getApplicationInfo(context.getPackageName(), 0);
            File file = new File(application.sourceDir);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("application/vnd.android.package-archive");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // Pinning the package means the send throws when no activity in that package accepts
            // it; the exception is logged below and not rethrown.
            share.setPackage("com.android.bluetooth");
            context.startActivity(share);
        } catch (Exception e) {
            Log.e("ShareApp", e.getMessage());
        }
    }

    /**
     * Opens a local path as an image file URI; any failure to start is printed and swallowed.
     */
    public void viewPhoto(Context context, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "image/*");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as viewPhoto with a video MIME type.
     */
    public void viewVideo(Context context, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "video/*");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as viewPhoto with an audio MIME type.
     */
    public void viewMusic(Context context, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "audio/*");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the path to whatever views the APK MIME type, as a file URI; start failures are
     * printed, not thrown.
     */
    public void installApk(Context context, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast sits inside a try that catches Exception, so a context that is not an
     * AppCompatActivity is swallowed; the pick result arrives under RESULT_LOAD_IMAGE.
     */
    public void openGallery(Context context) {
        try {
            ((AppCompatActivity) context).startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns width as x and height as y, in pixels of the default display, the reverse of the
     * name's order.
     */
    public Point getScreenHeightWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return new Point(width, height);
    }

    /**
     * When the named photos package is installed the picker intent is pinned to it; otherwise the
     * system picks a handler.
     */
    public void openGalleryForMultiImageSelect(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (isAppInstalled(context, "com.google.android.apps.photos")) {//Google photos app
            intent.setPackage("com.google.android.apps.photos");
        }
        try {
            ((AppCompatActivity) context).startActivityForResult(intent, RESULT_LOAD_MULTI_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts an empty image row in the media store first so the camera app writes its capture
     * into that URI; the caller must keep the returned URI to read the picture when
     * LOAD_IMG_CAMERA comes back. Returns null when no activity handles image capture.
     */
    public Uri openCamera(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New_Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.app_name));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Only ActivityNotFoundException is caught here, so a context that is not an
        // AppCompatActivity throws ClassCastException to the caller.
        try {
            ((AppCompatActivity) context).startActivityForResult(cameraIntent, LOAD_IMG_CAMERA);
            return uri;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Offers an image to "set as" handlers through a chooser; the content URI plus
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the file.
     */
    public void setAs(Context context, String imagePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            File file = new File(imagePath);
            // getUriForFile throws when the path lies outside the provider's configured roots; the
            // generic catch below swallows that.
            Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "image/*");
            intent.putExtra("jpg", "image/*");
            Intent chooser = Intent.createChooser(intent, context.getString(photocreation.tormedex.duplicatephoto.R.string.set_as));
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void editImage(Context context, String imagePath) {
        try {
            Intent edit = new Intent(Intent.ACTION_EDIT);
            Uri uri;
            File file = new File(imagePath);

            // Below API 24 a plain file URI is passed; from API 24 on, a FileProvider content URI
            // is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                uri = Uri.fromFile(file);
            else
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);

            edit.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            edit.setDataAndType(uri, "image/*");
            context.startActivity(Intent.createChooser(edit, context.getString(photocreation.tormedex.duplicatephoto.R.string.editWith)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each shareImageOn* method follows this pattern: if the target package is known to the
     * package manager, share through shareImage pinned to it and return true; otherwise show a
     * short snackbar (skipped when view is null) and return false. True means a launch was
     * attempted, not that the share completed.
     */
    public boolean shareImageOnInstagram(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.instagram.android")) {
            shareImage(context, imagePath, "com.instagram.android");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.instagram_not_installed));
            return false;
        }
    }

    public boolean shareImageOnFacebook(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.facebook.katana")) {
            shareImage(context, imagePath, "com.facebook.katana");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.facebook_not_installed));
            return false;
        }
    }

    public boolean shareImageOnWhatsApp(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.whatsapp")) {
            shareImage(context, imagePath, "com.whatsapp");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.whatsapp_not_installed));
            return false;
        }
    }

    public boolean shareImageOnGooglePlus(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.google.android.apps.plus")) {
            shareImage(context, imagePath, "com.google.android.apps.plus");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.googlePlus_not_installed));
            return false;
        }
    }

    public boolean shareImageOnTwitter(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.twitter.android")) {
            shareImage(context, imagePath, "com.twitter.android");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.twitter_not_installed));
            return false;
        }
    }

    public boolean shareImageOnAllo(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.google.android.apps.fireball")) {
            shareImage(context, imagePath, "com.google.android.apps.fireball");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.allo_not_installed));
            return false;
        }
    }

    public boolean shareImageOnSnapchat(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.snapchat.android")) {
            shareImage(context, imagePath, "com.snapchat.android");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.snapchat_not_installed));
            return false;
        }
    }

    public boolean shareImageOnLine(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "jp.naver.line.android")) {
            shareImage(context, imagePath, "jp.naver.line.android");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.line_not_installed));
            return false;
        }
    }

    public boolean shareImageOnWeChat(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.tencent.mm")) {
            shareImage(context, imagePath, "com.tencent.mm");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.weChat_not_installed));
            return false;
        }
    }

    /**
     * Tries the first messaging package, then the second, and reports it missing only when neither
     * is installed.
     */
    public boolean shareImageOnMessagingApp(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.android.mms")) {
            shareImage(context, imagePath, "com.android.mms");
            return true;
        } else if (isAppInstalled(context, "com.google.android.apps.messaging")) {
            shareImage(context, imagePath, "com.google.android.apps.messaging");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.mms_not_installed));
            return false;
        }
    }

    public boolean shareImageOnPinterest(Context context, String imagePath, View view) {

        if (isAppInstalled(context, "com.pinterest")) {
            shareImage(context, imagePath, "com.pinterest");
            return true;
        } else {
            showSnakeBar(view, context.getString(photocreation.tormedex.duplicatephoto.R.string.pinterest_not_installed));
            return false;
        }
    }

    /**
     * Opens the developer listing URL for devId with whatever handles the link.
     */
    public void moreAppInPlayStore(Context context, String devId) {
        final String storeUrl = "https://play.google.com/store/apps/developer?id=" + devId;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        }
    }

    /**
     * Shares one image file as image/jpeg with the app name as extra text; a non-null packageName
     * sends straight to that package, while null shows a chooser.
     */
    public void shareImage(Context mContext, String bitmapPath, String packageName) {

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            File file = new File(bitmapPath);

            // An IllegalArgumentException from getUriForFile is not caught here, since only
            // ActivityNotFoundException is handled.
            Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileProvider", file);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            share.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.app_name));

            if (packageName != null) {
                share.setPackage(packageName);
                mContext.startActivity(share);
            } else {
                Intent chooser = Intent.createChooser(share, mContext.getString(photocreation.tormedex.duplicatephoto.R.string.share_using));
                mContext.startActivity(chooser);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareImage for a PDF, without the extra text.
     */
    public void sharePDF(Context mContext, String pdfPath, String packageName) {

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            File file = new File(pdfPath);

            Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileProvider", file);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, fileUri);

            if (packageName != null) {
                share.setPackage(packageName);
                mContext.startActivity(share);
            } else {
                Intent chooser = Intent.createChooser(share, mContext.getString(photocreation.tormedex.duplicatephoto.R.string.share_using));
                mContext.startActivity(chooser);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares plain text through a chooser, with the app name as subject.
     */
    public void shareTextPlain(Context mContext, String description) {

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, description);
            mContext.startActivity(Intent.createChooser(share, mContext.getString(photocreation.tormedex.duplicatephoto.R.string.share_using)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is true whenever the package manager knows that package, whether or not it can
     * handle a share.
     */
    public boolean isAppInstalled(Context context, String packageName) {

        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The mailto URI built from the address limits matches to mail handlers; the chooser argument
     * becomes the chooser title.
     */
    public void shareUsingEmail(Context mContext, String subject, String body, String email, String chooser) {

        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            mContext.startActivity(Intent.createChooser(emailIntent, chooser));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The profile URI is the same either way; when the app package is installed the intent is
     * pinned to it, otherwise a browser or another link handler opens it.
     */
    public void openProfileOnInstagram(final Context context, String userName) {

        Uri uri = Uri.parse("http://instagram.com/_u/" + userName);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (isAppInstalled(context, "com.instagram.android")) {
            intent.setData(uri);
            intent.setPackage("com.instagram.android");
        } else {
            intent.setData(uri);
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the mobile web page for the name in whatever handles the link.
     */
    public void openPageOnFB(Context context, String userName) {

        String FACEBOOK_URL = "https://m.facebook.com/" + userName;

        Intent web = new Intent(Intent.ACTION_VIEW);
        web.setData(Uri.parse(FACEBOOK_URL));
        try {
            context.startActivity(web);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a link form by the installed package's version code: at or above the threshold it
     * returns a web-modal deep link wrapping the web URL, below it a page deep link built from the
     * id, and the plain web URL when the package is absent.
     */
    private  String getFacebookPageURL(Context context,String id) {
        String FACEBOOK_URL = "https://m.facebook.com/" + id;
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + id;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL;
        }
    }

    /**
     * Tries the market scheme first; if no activity handles it, falls back to the web store URL,
     * whose launch is not guarded.
     */
    public void showAppInPlayStore(Context context) {
        final String storeUrl = "market://details?id=" + context.getPackageName();

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Puts the text on the clipboard, using the text itself also as the clip label.
     */
    public void copyText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(text, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * A null view means nothing is shown; every snackbar helper here keeps that rule.
     */
    public void showSnakeBar(View view, String msg) {

        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The snackbar stays until dismissed; its "ok" action hides the view passed to onClick.
     */
    public void showSnakeBarIndefinite(View view, String msg) {

        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE).setAction("ok", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            }).show();
        }
    }

    /**
     * Long snackbar with a caller-supplied action label and listener.
     */
    public void showSnakeBar(View view, String msg, String actionMsg, View.OnClickListener listener) {

        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(actionMsg, listener).show();
        }
    }

    /**
     * Returns false for a null context, no active network or any exception; true only when the
     * active network reports connected.
     */
    public boolean isNetworkOnline(Context context) {

        if (context == null)
            return false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Metrics of the default display; the context must be an AppCompatActivity or the cast throws.
     */
    public DisplayMetrics getDisplayMatrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Example: min 3, max 5 gives nextInt(3), a value from 0 to 2, plus 3, so 3 to 5. Expects max
     * >= min; a new Random is made on each call.
     */
    public int randInt(int min, int max) {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels; returns 0 when the theme does not
     * define it.
     */
    public int getActionBarHeight(Context context) {
        // Calculate ActionBar height
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) a.getDimension(0, 0);
        // Recycling returns the TypedArray to the system pool, so it must not be read afterwards.
        a.recycle();
        return actionBarHeight;
    }

    /**
     * Slides the view down from its place by its own full height over 500 ms; fillAfter keeps it
     * drawn at the end position.
     */
    public void animate(View myView) {

        TranslateAnimation animate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setDuration(500);
        animate.setFillAfter(true);
        myView.startAnimation(animate);
        // Made visible right after starting, so a hidden view appears and then moves.
        myView.setVisibility(View.VISIBLE);
    }

    /**
     * Converts seconds to milliseconds, so 0 still gives "#".
     */
    public String getDateFromSec(long seconds) {
        return getDateFromMilliSec(seconds * 1000);
    }

    /**
     * Zero counts as no date and returns "#"; otherwise the pattern gives month abbreviation,
     * two-digit day, a comma and four-digit year with no space, in US month names and the device
     * time zone.
     */
    public String getDateFromMilliSec(long milliSeconds) {
        if (milliSeconds == 0)
            return "#";
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
        return sdf.format(new Date(milliSeconds));
    }

    /**
     * Same as getDateFromMilliSec with time appended after two spaces; hh is the 12-hour clock and
     * the pattern has no AM/PM field.
     */
    public String getDateTimeFromMilliSec(long milliSeconds) {
        if (milliSeconds == 0)
            return "#";
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy  hh:mm:ss",Locale.US);
        return sdf.format(new Date(milliSeconds));
    }

    /**
     * Binary units with one decimal: 1536 is at least 1024 and below 1024^2, so it becomes
     * 1536/1024 = "1.5 KB". Everything from 1024^3 up stays in GB. String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    public String getHumanReadableSize(long size) {
        String hrSize = "";

        long K = 1024;
        long M = K * K;
        long G = M * K;

        if (size < K) {
            hrSize = String.format("%1$.1f B", ((double) size));
        } else if (size < Math.pow(K, 2)) {
            hrSize = String.format("%1$.1f KB", ((double) size / K));
        } else if (size < Math.pow(K, 3)) {
            hrSize = String.format("%1$.1f MB", ((double) size / M));
        } else {
            hrSize = String.format("%1$.1f GB", ((double) size / G));
        }
        return hrSize;
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, dropping leftover
     * milliseconds. Example: 3,723,000 ms is 3723 s, giving 62 min 3 s, then 1 h 2 min, so
     * "01:02:03". Anything under one second yields "--:--:--". Hours are not capped, so 100 hours
     * prints three digits.
     */
    public String convertMillisecondsToHours( long MillSec) {
        long secA = MillSec / 1000;
        long minA = 0;
        if (secA >= 60) {
            minA = secA / 60;
            secA = secA % 60;
        }
        long hrsA = 0 ;
        if (minA >= 60) {
            hrsA = minA / 60;
            minA = minA % 60;
        }
        String durationTime = new StringBuffer()
                .append(roundWithoutDecimal(hrsA))
                .append(":")
                .append(roundWithoutDecimal(minA))
                .append(":")
                .append(roundWithoutDecimal(secA)).toString();
        if(durationTime.equals("00:00:00"))
            durationTime = "--:--:--";
        return durationTime;
    }

    /**
     * Pads single digits with a leading zero; longer values, such as three-digit hours, come back
     * unchanged.
     */
    private  String roundWithoutDecimal(long time) {
        String timeValue = String.valueOf(time);
        if (timeValue.length() == 1) {
            timeValue = "0" + timeValue;
        }
        return timeValue;
    }

    /**
     * Case-sensitive suffix checks, so ".JPG" does not count; isVideo and isMusic behave the same
     * way.
     */
    public boolean isPhoto(String path) {
        return path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpeg");
    }

    public boolean isVideo(String path) {
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mkv");
    }

    public boolean isMusic(String path) {
        return path.endsWith(".mp3") || path.endsWith(".mp2") || path.endsWith(".wav") || path.endsWith(".aac");
    }

    /**
     * Each getFilePathOf* method passes one DIR_ constant to getFilePath.
     */
    public File getFilePathOfVideo(Context context) {
        return getFilePath(context, DIR_VIDEOS);
    }

    public File getFilePathOfPhotos(Context context) {
        return getFilePath(context, DIR_PHOTOS);
    }

    public File getFilePathOfMusic(Context context) {
        return getFilePath(context, DIR_MUSIC);
    }

    public File getFilePathOfApps(Context context) {
        return getFilePath(context, DIR_APP);
    }

    /**
     * Returns <external storage root>/<app_name string>/<folder>, creating missing folders;
     * returns null when mkdirs fails, which the count methods turn into 0.
     */
    public File getFilePath(Context context, String folder) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name) + File.separator + folder);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        return mediaStorageDir;
    }

    /**
     * Counts entries in the matching folder, files and subfolders alike.
     */
    public int getReceivedVideosCount(Context context) {
        return getFileCount(getFilePathOfVideo(context));
    }

    public int getReceivedPhotosCount(Context context) {
        return getFileCount(getFilePathOfPhotos(context));
    }

    public int getReceivedMusicCount(Context context) {
        return getFileCount(getFilePathOfMusic(context));
    }

    public int getReceivedAppsCount(Context context) {
        return getFileCount(getFilePathOfApps(context));
    }

    /**
     * Returns 0 for a null folder or when list() gives null, as it does when the path is not a
     * readable directory.
     */
    private int getFileCount(File file) {
        int count = 0;

        if (file != null) {

            String[] list = file.list();

            if (list != null)
                count = list.length;
        }

        return count;
    }

    /**
     * Example: 16 dp at density 2.0 is 32 px; the result is rounded to the nearest integer.
     */
    public int dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
    }

    /**
     * Requests the soft keyboard for the field, which should already hold focus for the request to
     * take effect.
     */
    public void showKeyboard(final Context context, final EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * HIDE_NOT_ALWAYS leaves on screen a keyboard that was opened with SHOW_FORCED.
     */
    public void hideKeyboard(final Context context, final EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows a short toast, not a snackbar, using the view's context; a null view shows nothing.
     */
    public void showNoNetworkSnakeBar(View view) {
        if (view != null)
            Toast.makeText(view.getContext(), photocreation.tormedex.duplicatephoto.R.string.no_network, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the package name and label of each activity that accepts an image/jpeg send; nothing is
     * returned.
     */
    public void detectAllAppsForShare(Context context) {

        PackageManager pm = context.getPackageManager();

        Intent share = new Intent(Intent.ACTION_SEND, null);
        share.setType("image/jpeg");

        List<ResolveInfo> resInfos = pm.queryIntentActivities(share, 0);

        for (ResolveInfo resolveInfo : resInfos) {
            final ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            final String packageName = applicationInfo.packageName;
            Log.d("PackageName: ", packageName);
            Log.d("Name: ", applicationInfo.loadLabel(pm).toString());
        }
    }

}

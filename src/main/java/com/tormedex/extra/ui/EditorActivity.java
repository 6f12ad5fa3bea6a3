/*
 * Lets the user pick a gallery photo, preview it in a GPUImageView under one of eighteen filters
 * chosen from a horizontal strip, and write the filtered picture to a JPEG. onCreate gives the
 * strip's adapter this activity as its ICCallBack, so a row tap arrives in onClick(int) and swaps
 * the filter. The open button starts the gallery picker, and its answer in onActivityResult sets
 * photo and loads it. The save button does nothing until photo is set, and save passes the written
 * file's path to DoneFragment.
 */
package com.tormedex.extra.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.extra.adapter.RecyclerFilter;
import com.tormedex.extra.component.FilterHelper;
import com.tormedex.extra.utility.AppUtilityMethods;
import com.tormedex.extra.utility.ICCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import photocreation.tormedex.duplicatephoto.R;

/**
 * Editor screen: opens a photo from the gallery, applies the filter picked in the strip, saves
 * the result and shows it on DoneFragment.
 */
public class EditorActivity extends AppCompatActivity implements ICCallBack, View.OnClickListener {
    // Parallel to FilterHelper's index order 0..17.
    private static final int[] TITLES = {R.string.filter_normal, R.string.filter_amaro, R.string.filter_rise,
            R.string.filter_hudson, R.string.filter_xproii, R.string.filter_sierra, R.string.filter_lomofi,
            R.string.filter_earlybird, R.string.filter_sutro, R.string.filter_toaster, R.string.filter_brannan,
            R.string.filter_inkwell, R.string.filter_walden, R.string.filter_hefe, R.string.filter_valencia,
            R.string.filter_nashville, R.string.filter_1977, R.string.filter_lordkelvin};
    /**
     * Must keep the same length and order as TITLES, since the adapter receives both arrays and a
     * row's position goes straight to FilterHelper.getFilter.
     */
    private static final int[] THUMBNAILS = {R.drawable.thumb_normal, R.drawable.thumb_amaro, R.drawable.thumb_rise,
            R.drawable.thumb_hudson, R.drawable.thumb_xproii, R.drawable.thumb_sierra, R.drawable.thumb_lomofi,
            R.drawable.thumb_earlybird, R.drawable.thumb_sutro, R.drawable.thumb_toaster, R.drawable.thumb_brannan,
            R.drawable.thumb_inkwell, R.drawable.thumb_walden, R.drawable.thumb_hefe, R.drawable.thumb_valencia,
            R.drawable.thumb_nashville, R.drawable.thumb_1977, R.drawable.thumb_lordkelvin};

    GPUImageView gpuImageView;
    /**
     * Stays null until a picture has been picked, which keeps the save button inert.
     */
    private Uri photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        gpuImageView = findViewById(R.id.gpuImageView);
        RecyclerView recyclerFilter = findViewById(R.id.recyclerFilter);
        recyclerFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerFilter.setAdapter(new RecyclerFilter(this, TITLES, THUMBNAILS, this));
        findViewById(R.id.open).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(int position) {
        // position is the tapped row's index, shared by TITLES and THUMBNAILS; row 3, for example,
        // yields the Hudson filter, as the tests check.
        gpuImageView.setFilter(FilterHelper.getFilter(this, position));
    }

    @Override
    public void onClick(View view) {
        // Only open and save get this listener, so any view other than open is treated as save.
        if (view.getId() == R.id.open)
            AppUtilityMethods.getInstance().openGallery(this);
        else if (photo != null)
            save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes; getData() is the picked
        // image's URI.
        if (requestCode == AppUtilityMethods.RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            photo = data.getData();
            gpuImageView.setImage(photo);
        }
    }

    private void save() {
        Bitmap bitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
        // The name is the current time in milliseconds, so each save goes to a new file in the
        // app's Photos folder.
        File file = new File(AppUtilityMethods.getInstance().getFilePathOfPhotos(this), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // DoneFragment is opened only after the stream has closed without an IOException.
            return;
        }
        // DoneFragment reads this path back from the frameLayout extra to preview and share it.
        startActivity(new Intent(this, DoneFragment.class).putExtra("frameLayout", file.getAbsolutePath()));
    }

    @Override
    protected void onDestroy() {
        FilterHelper.destroyFilters();
        super.onDestroy();
    }
}

/*
 * Shows a finished image whose file path arrives in the launching Intent, displays that path as
 * text, and offers buttons that pass the image to share helpers. The path is read once in onCreate
 * and reused by every share action through the AppUtilityMethods instance.
 */
package com.tormedex.extra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormedex.extra.utility.AppUtilityMethods;
import com.tormedex.extra.utility.ImageUtility;

import photocreation.tormedex.duplicatephoto.R;

public class DoneFragment extends Activity implements View.OnClickListener
{
    TextView tvPath;
    ImageView imageView;
    private String imagePath;
    private AppUtilityMethods appUtilityMethods;
    ImageView fb,insta,wp,share;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_done);
        imageView = findViewById(R.id.imageView);
        tvPath = findViewById(R.id.tvPath);
        fb = findViewById(R.id.shareFacebook);
        insta = findViewById(R.id.shareInsta);
        wp = findViewById(R.id.sharewhatsapp);
        share = findViewById(R.id.share);
        fb.setOnClickListener(this);
        insta.setOnClickListener(this);
        wp.setOnClickListener(this);
        share.setOnClickListener(this);
        // The path comes from the extra keyed "frameLayout"; if the extra is absent it is null and
        // is passed on as is to the loader, the text view and the share calls.
        imagePath = getIntent().getStringExtra("frameLayout");
        appUtilityMethods = AppUtilityMethods.getInstance();
        // The preview is loaded through ImageUtility with 500 and 500 passed as size arguments,
        // and the resulting bitmap is set straight onto the ImageView.
        imageView.setImageBitmap(ImageUtility.getInstance().checkExifAndManageRotation(imagePath, 500, 500));
        tvPath.setText(imagePath);
    }

    @Override
    public void onClick(View view)
    {
        // Dispatch is by view id; only the four buttons registered in onCreate have this activity
        // as their click listener.
        switch (view.getId())
        {
            case R.id.shareFacebook:
                appUtilityMethods.shareImageOnFacebook(this, imagePath, imageView);
                break;
            case R.id.shareTwitter:
                appUtilityMethods.shareImageOnTwitter(this, imagePath, imageView);
                break;
            case R.id.shareInsta:
                appUtilityMethods.shareImageOnInstagram(this, imagePath, imageView);
                break;
            case R.id.sharewhatsapp:
                appUtilityMethods.shareImageOnWhatsApp(this, imagePath, imageView);
                break;
            case R.id.share:
                // The generic share passes null where the other targets pass the preview
                // ImageView.
                appUtilityMethods.shareImage(this, imagePath, null);
                break;
            case R.id.fabBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only defers to the default behaviour, which finishes this activity and returns to the
        // previous screen.
        super.onBackPressed();
    }
}

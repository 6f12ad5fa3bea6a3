/*
 * Starts the app from its launcher and walks through the editor. The strip shows eighteen titled
 * rows with only the first highlighted, and a tap on row 3 moves the highlight and sets the Hudson
 * filter on the GPUImageView. The open button then asks for a picked image under
 * RESULT_LOAD_IMAGE.
 */
package com.tormedex.extra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.extra.TestSupport;
import com.tormedex.extra.adapter.RecyclerFilter;
import com.tormedex.extra.utility.AppUtilityMethods;

import org.insta.IFHudsonFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import photocreation.tormedex.duplicatephoto.R;

/** Starting the app: `mvn -q test -Dtest=EditorActivityTest` runs this from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * Expected titles in adapter order; the item-count check keeps this list and the adapter the
     * same length.
     */
    private static final String[] TITLES = {"Normal", "Amaro", "Rise", "Hudson", "XproII", "Sierra", "Lomofi",
            "Earlybird", "Sutro", "Toaster", "Brannan", "Inkwell", "Walden", "Hefe", "Valencia", "Nashville",
            "1977", "Lord Kelvin"};

    /**
     * Binds a fresh holder instead of reading laid-out children, so any position can be checked
     * whether or not the strip has drawn it; each call returns a new holder.
     */
    private static RecyclerFilter.ViewHolder row(RecyclerView strip, int position) {
        RecyclerFilter.ViewHolder holder = (RecyclerFilter.ViewHolder) strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theLauncherPicksAPhotoAndAppliesTheTappedFilter() throws Exception {
        EditorActivity editor = (EditorActivity) TestSupport.startLauncher();
        RecyclerView strip = editor.findViewById(R.id.recyclerFilter);
        int accent = ContextCompat.getColor(editor, R.color.colorAccent);
        int black = ContextCompat.getColor(editor, R.color.black);

        assertEquals(TITLES.length, strip.getAdapter().getItemCount());
        for (int i = 0; i < TITLES.length; i++) {
            RecyclerFilter.ViewHolder holder = row(strip, i);
            assertEquals(TITLES[i], holder.tv.getText().toString());
            // The accent colour marks the selected row, and position 0 starts selected.
            assertEquals(i == 0 ? accent : black, holder.tv.getCurrentTextColor());
        }

        row(strip, 3).mCardView.performClick();
        // The check rebinds fresh holders, so it shows that the adapter itself now records row 3
        // as selected, not just the tapped view.
        assertEquals(accent, row(strip, 3).tv.getCurrentTextColor());
        assertEquals(black, row(strip, 0).tv.getCurrentTextColor());
        assertTrue(((GPUImageView) editor.findViewById(R.id.gpuImageView)).getFilter() instanceof IFHudsonFilter);

        editor.findViewById(R.id.open).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(AppUtilityMethods.RESULT_LOAD_IMAGE, pick.requestCode);
    }
}

/*
 * Checks that FilterHelper.getFilter maps indexes to filter classes in the strip's order, sampling
 * the first, a middle and the last of the eighteen. It also checks that the index one past the end
 * throws ArrayIndexOutOfBoundsException.
 */
package com.tormedex.extra.component;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.insta.IFHudsonFilter;
import org.insta.IFLordKelvinFilter;
import org.insta.IFNormalFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachIndexBuildsTheFilterOfItsCase() {
        assertTrue(FilterHelper.getFilter(context, 0) instanceof IFNormalFilter);
        assertTrue(FilterHelper.getFilter(context, 3) instanceof IFHudsonFilter);
        assertTrue(FilterHelper.getFilter(context, 17) instanceof IFLordKelvinFilter);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void anIndexOutsideTheFiltersThrows() {
        // 18 equals the number of filters, so it is the first index with no entry.
        FilterHelper.getFilter(context, 18);
    }
}

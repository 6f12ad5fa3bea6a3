/*
 * Maps an index from 0 to 17 to a newly built InstaFilter and keeps the latest instance per index
 * in one static array shared by all callers. getFilter allocates that array on first use,
 * constructs the filter for the index, stores it in the slot and returns the slot. destroyFilters
 * walks the array, destroys every filled slot and sets it back to null. The private constructor
 * leaves these static methods as the only way in.
 */
package com.tormedex.extra.component;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.insta.IF1977Filter;
import org.insta.IFAmaroFilter;
import org.insta.IFBrannanFilter;
import org.insta.IFEarlybirdFilter;
import org.insta.IFHefeFilter;
import org.insta.IFHudsonFilter;
import org.insta.IFInkwellFilter;
import org.insta.IFLomofiFilter;
import org.insta.IFLordKelvinFilter;
import org.insta.IFNashvilleFilter;
import org.insta.IFNormalFilter;
import org.insta.IFRiseFilter;
import org.insta.IFSierraFilter;
import org.insta.IFSutroFilter;
import org.insta.IFToasterFilter;
import org.insta.IFValenciaFilter;
import org.insta.IFWaldenFilter;
import org.insta.IFXproIIFilter;
import org.insta.InstaFilter;

public class FilterHelper extends GPUImageFilter {

    private static InstaFilter[] filters;

    /**
     * Length of the slot array; it matches the cases 0 to 17 handled in getFilter.
     */
    private static final  int FILTER_NUM=18;

    private FilterHelper() {
    }
    /**
     * Each call constructs a new filter and overwrites that slot, so an earlier instance for the
     * same index is no longer held by the array. An index below 0 or above 17 matches no case and
     * the return line throws ArrayIndexOutOfBoundsException.
     */
    public static InstaFilter getFilter(Context context, int number) {

        // Allocated lazily and never released; after destroyFilters the array stays with all slots
        // null, ready for further calls.
        if (filters == null)
            filters = new InstaFilter[FILTER_NUM];
        switch (number) {
            case 0:
                filters[number] = new IFNormalFilter(context);
                break;
            case 1:
                filters[number] = new IFAmaroFilter(context);
                break;
            case 2:
                filters[number] = new IFRiseFilter(context);
                break;
            case 3:
                filters[number] = new IFHudsonFilter(context);
                break;
            case 4:
                filters[number] = new IFXproIIFilter(context);
                break;
            case 5:
                filters[number] = new IFSierraFilter(context);
                break;
            case 6:
                filters[number] = new IFLomofiFilter(context);
                break;
            case 7:
                filters[number] = new IFEarlybirdFilter(context);
                break;
            case 8:
                filters[number] = new IFSutroFilter(context);
                break;
            case 9:
                filters[number] = new IFToasterFilter(context);
                break;
            case 10:
                filters[number] = new IFBrannanFilter(context);
                break;
            case 11:
                filters[number] = new IFInkwellFilter(context);
                break;
            case 12:
                filters[number] = new IFWaldenFilter(context);
                break;
            case 13:
                filters[number] = new IFHefeFilter(context);
                break;
            case 14:
                filters[number] = new IFValenciaFilter(context);
                break;
            case 15:
                filters[number] = new IFNashvilleFilter(context);
                break;
            case 16:
                filters[number] = new IF1977Filter(context);
                break;
            case 17:
                // A failure while building this filter is swallowed, so the slot keeps its
                // previous value: the first failed call for 17 returns null, a later one returns
                // the instance from an earlier success.
                try {
                    filters[number] = new IFLordKelvinFilter(context);
                } catch (Throwable nil) {}
                break;
        }
        return filters[number];
    }

    public static void destroyFilters() {
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                // The try wraps each slot separately, so if destroy throws, that slot stays set
                // but the loop still goes on to clear the later slots.
                try {
                    if (filters[i] != null) {
                        filters[i].destroy();
                        filters[i] = null;
                    }
                } catch (Throwable nil) {}
            }
        }
    }


}

// Stand-in for the org.insta image-effect library, which no registry serves: it draws the image
// unchanged through GPUImageFilter's pass-through shaders.
package org.insta;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class InstaFilter extends GPUImageFilter {

    public InstaFilter(Context context) {
        super();
    }
}

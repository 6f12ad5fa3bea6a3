// Stand-in for the org.insta library, which no registry serves: draws the image unchanged.
package org.insta;

import android.content.Context;

public class IFAmaroFilter extends InstaFilter {

    public IFAmaroFilter(Context context) {
        super(context);
    }
}

// Stand-in for the org.insta library, which no registry serves: draws the image unchanged.
package org.insta;

import android.content.Context;

public class IFLomofiFilter extends InstaFilter {

    public IFLomofiFilter(Context context) {
        super(context);
    }
}

// Stand-in for the org.insta library, which no registry serves: draws the image unchanged.
package org.insta;

import android.content.Context;

public class IF1977Filter extends InstaFilter {

    public IF1977Filter(Context context) {
        super(context);
    }
}

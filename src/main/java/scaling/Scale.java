/*
 * Reads the density from the system Resources, which ignore any context's configuration.
 */
package scaling;

import android.content.res.Resources;

public final class Scale {
    // The screen's density.
    public static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}

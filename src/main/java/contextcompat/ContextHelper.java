/*
 * Starts an activity from any Context, passing an options Bundle along with the Intent.
 */
package contextcompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ContextHelper {
    public static final class Launcher {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}

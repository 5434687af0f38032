// Stand-in for the support library's ContextCompat (no registry here serves it): called members only.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /** Permission check, answered by the context's real permission state. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

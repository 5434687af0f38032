// Stand-in for the support library's shrunk ContextCompat (no registry here serves it): called members only.
package android.support.v4.a;

import android.content.Context;

public class a_2 {

    /** Permission check, answered by the context's real permission state. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

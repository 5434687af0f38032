// Stand-in for the support library's AppCompatActivity (no registry here serves it):
// TorchMain's base, a plain Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike AppCompatActivity, no Theme.AppCompat check and no compat delegate.
 */
public class AppCompatActivity extends Activity {
}

// Stand-in for the support library's shrunk AppCompatActivity (no registry here serves it):
// TorchMain's base, a plain Activity.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
}

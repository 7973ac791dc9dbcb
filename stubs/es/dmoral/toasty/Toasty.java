// Stand-in for the Toasty styled-toast library (not on Maven Central, the registry this build
// reaches): warning() gives a plain Toast with the text; the icon flag is not drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}

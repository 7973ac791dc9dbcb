// Stand-in for a styled-toast library, under the shortened name the app calls (not served by any
// registry this build reaches): a() gives a plain Toast with the text; the icon flag is not drawn.
package d.a.a;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}

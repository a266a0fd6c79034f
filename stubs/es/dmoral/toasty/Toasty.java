// Stand-in for Toasty (es.dmoral.toasty): plain platform toasts.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        // A plain platform toast, not Toasty's styled one.
        return Toast.makeText(context, message, duration);
    }
}

// Stand-in for ActionBarEx (per.goweii.actionbarex): click listener of the title bar's children.
package per.goweii.actionbarex.common;

import android.view.View;

public interface OnActionBarChildClickListener {
    void onClick(View v);
}

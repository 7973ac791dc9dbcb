/*
 * Click handler that dismisses the dialog without running any callback from the dialog parameters.
 */
package app.pelvevex.dialog;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;


    public DismissClickListener(DialogConfig.Params options, Dialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

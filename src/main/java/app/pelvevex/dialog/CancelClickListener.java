/*
 * Cancel-button handler that runs the parameters' cancel callback and then dismisses the dialog.
 */
package app.pelvevex.dialog;

import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final DialogConfig.Params options;
    public final Dialog dialog;


    public CancelClickListener(DialogConfig.Params options, Dialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // cancelCallback must be non-null here, and it runs while the dialog is still showing.
        this.options.cancelCallback.OnClick();
        this.dialog.dismiss();
    }
}

/*
 * Confirm-button handler that runs the parameters' confirm callback and then dismisses the dialog.
 */
package app.pelvevex.dialog;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final DialogConfig.Params options;
    public final Dialog dialog;


    public ConfirmClickListener(DialogConfig.Params options, Dialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // confirmCallback must be non-null here, and it runs while the dialog is still showing.
        this.options.confirmCallback.OnClick();
        this.dialog.dismiss();
    }
}

/*
 * Click handler that closes the scanning list's restore dialog through the owning restore
 * listener, without starting checkout.
 */
package app.pelvevex.listeners;

import android.view.View;

import com.draronor.apps.pelvevex.Activity.ScanRestoreClickListener;

public final class ScanDismissListener implements View.OnClickListener {

    public final ScanRestoreClickListener owner;


    public ScanDismissListener(ScanRestoreClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        owner.scanningList.rest_dialog.dismiss();
    }

}

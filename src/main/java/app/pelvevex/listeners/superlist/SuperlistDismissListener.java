/*
 * Click handler that closes the superlist's restore dialog, reached through the owning restore
 * listener, without handing anything to checkout.
 */
package app.pelvevex.listeners.superlist;

import android.view.View;

import com.draronor.apps.pelvevex.Class.SuperlistRestoreClickListener;

public final class SuperlistDismissListener implements View.OnClickListener {

    public final SuperlistRestoreClickListener owner;


    public SuperlistDismissListener(SuperlistRestoreClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        owner.superlist.rest_dialog.dismiss();
    }

}

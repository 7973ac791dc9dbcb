/*
 * Checks that the confirm and cancel listeners each run their own callback from a shared
 * DialogConfig.Params and then close their dialog, while the dismiss listener only closes it. The
 * click helper gives each listener the only button of a fresh dialog, so one tap both fires the
 * callback and shows whether the dialog was dismissed.
 */
package com.draronor.apps.pelvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.pelvevex.dialog.CancelClickListener;
import app.pelvevex.dialog.ConfirmClickListener;
import app.pelvevex.dialog.DialogConfig;
import app.pelvevex.dialog.DismissClickListener;

/** Job 14: the dialog helpers run their callback, then dismiss. */
public class DialogHelpersTest extends AppTestBase {

    @Test
    public void listenersRunTheirCallbackThenDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends its name, so the list records which callbacks ran and in what
        // order.
        final List<String> ran = new ArrayList<>();
        DialogConfig.Params params = new DialogConfig.Params(activity);
        params.confirmCallback = () -> ran.add("confirm");
        params.cancelCallback = () -> ran.add("cancel");

        Dialog confirm = new Dialog(activity);
        click(confirm, new ConfirmClickListener(params, confirm));
        assertEquals("[confirm]", ran.toString());
        Dialog cancel = new Dialog(activity);
        click(cancel, new CancelClickListener(params, cancel));
        assertEquals("[confirm, cancel]", ran.toString());
        Dialog dismiss = new Dialog(activity);
        click(dismiss, new DismissClickListener(params, dismiss));
        // The list is unchanged after the dismiss tap, so that listener ran neither callback.
        assertEquals("[confirm, cancel]", ran.toString());
    }

    /** Shows the dialog with one button carrying the listener, taps it and checks it closed. */
    private static void click(Dialog dialog, View.OnClickListener listener) {
        Button button = new Button(dialog.getContext());
        button.setOnClickListener(listener);
        dialog.setContentView(button);
        dialog.show();
        assertTrue(dialog.isShowing());
        // performClick runs the listener synchronously, so the dialog must already be closed on
        // the next line.
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Toolbar navigation handler that forwards clicks to the folder screen's onBackPressed, so the up
 * arrow behaves like the back key.
 */
package app.pelvevex.listeners;

import android.view.View;

import com.draronor.apps.pelvevex.Activity.FolderActivityView;

public final class BackClickListener implements View.OnClickListener {

    public final FolderActivityView activity;


    public BackClickListener(FolderActivityView activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

}

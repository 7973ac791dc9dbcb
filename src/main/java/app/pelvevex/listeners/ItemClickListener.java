/*
 * Opens the scanning list for a tapped folder thumbnail, passing the folder index and the origin
 * "folder" as intent extras. Any failure, including an index past the end of image_paths, is shown
 * as a long toast.
 */
package app.pelvevex.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draronor.apps.pelvevex.Activity.FolderActivityView;
import com.draronor.apps.pelvevex.Activity.Scanning_list;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {

    public final FolderActivityView.SimpleStringRecyclerViewAdapter adapter;
    public final int position;


    public ItemClickListener(FolderActivityView.SimpleStringRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        try {
            Intent startIntent = new Intent(adapter.outer, Scanning_list.class);
            // An empty path list at this index means no thumbnail was made for it, so the tap is
            // mapped to the next index; with sizes [2,0,3], position 1 sends 2.
            if (FolderActivityView.image_paths.get(position).size() != 0) {
                startIntent.putExtra("position", position);
            } else {
                startIntent.putExtra("position", position + 1);
            }
            startIntent.putExtra("act", "folder");
            adapter.outer.startActivity(startIntent);
        } catch (Exception e) {
            Toast.makeText(adapter.outer, "+e" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}

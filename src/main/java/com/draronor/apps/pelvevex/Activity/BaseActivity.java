/*
 * Base activity that adds a recursive file copier and a grid-cell view holder. Its lifecycle
 * methods only call through to AppCompatActivity. copyDirectory mirrors a file or a directory tree
 * onto a target path and creates directories as needed. A failure to create one stops the copy
 * with an IOException.
 */
package com.draronor.apps.pelvevex.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.RewardedVideoAd;
import com.draronor.apps.pelvevex.Class.ImageObject;
import com.draronor.apps.pelvevex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {

    private RewardedVideoAd rewardedVideoAd;
    private ArrayList<ImageObject> listImageKB = new ArrayList<>(), listImageMB = new ArrayList<>(), listImageB = new ArrayList<>();
    private HashMap<String, ArrayList<ImageObject> > lists = new HashMap <>();

    public boolean cval;
    public String jsonx;
    public static SharedPreferences sharedpreferenc, sharedpreferences;

    public static RewardedVideoAd mRewardedVideoAd;




    /**
     * Recurses once per directory entry, so the depth follows the source tree. For example,
     * copying pics/ holding a.jpg and sub/b.jpg creates target/ and target/sub/ and then writes
     * both files. Files already present at the target are overwritten.
     */
    public void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                if (!targetLocation.mkdirs()) {
                    throw new IOException(("Cannot create dir " +
                            targetLocation.getAbsolutePath()));
                }
            }
            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {
            File directory = targetLocation.getParentFile();
            // For a single file, its parent directories are created first; a null parent means the
            // target path has no directory part.
            if (directory!=null&&!directory.exists()&&!directory.mkdirs()) {
                throw new IOException("Cannot create dir "+directory.getAbsolutePath());
            }
            // Try-with-resources closes both streams even when a read or write throws, and the
            // exception still reaches the caller.
            try (InputStream input = new FileInputStream(sourceLocation);
                    OutputStream out = new FileOutputStream(targetLocation)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop; each pass writes only the
                // len bytes actually read, up to 1024.
                while ((len = input.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView mImageView;
        public TextView folder_count;
        public final ImageView check_img;
        public String mBoundString;


        public ViewHolder(View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.image);
            this.folder_count = (TextView) view.findViewById(R.id.folder_counts);
            this.check_img = (ImageView) view.findViewById(R.id.check_img);
            // Every new cell starts with the unchecked drawable.
            this.check_img.setImageResource(R.drawable.uncheckc);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

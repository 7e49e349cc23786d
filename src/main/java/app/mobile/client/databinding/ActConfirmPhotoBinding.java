/*
 * Finds the photo preview, upload button and loading view of act_confirm_photo once, from the
 * inflated root; it binds no data, so whatever they show is set directly on these fields.
 */
package app.mobile.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import my.com.britera.R;
import my.com.britera.widget.LoadingView;

/** Binding of act_confirm_photo. */
public class ActConfirmPhotoBinding extends BaseBinding {
    public final ImageView photoImage;
    public final Button uploadButton;
    public final LoadingView loadingView;

    public ActConfirmPhotoBinding(View root) {
        super(root);
        photoImage = root.findViewById(R.id.photoImage);
        uploadButton = root.findViewById(R.id.uploadButton);
        loadingView = root.findViewById(R.id.loadingView);
    }
}

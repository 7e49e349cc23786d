/*
 * Shows a picked image and, when the user taps upload, turns the image Uri into a local file path
 * and starts an upload through ProfileViewModel. The Uri comes from the "uri_args" extra that
 * LoginAct sets and is previewed with Glide. The activity's own listener is set as the view
 * model's callback, so loading, error and success events return to this screen. The path is chosen
 * by the document provider's authority or by the Uri scheme, and forms not recognised here give a
 * null path. On success the result is set to RESULT_OK and a dialog that cannot be cancelled
 * finishes the activity.
 */
package my.com.britera.ui.login;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import app.mobile.client.ViewUtils;
import app.mobile.client.databinding.ActConfirmPhotoBinding;
import app.mobile.client.listener.LoadingCallback;
import app.mobile.client.listener.profile.ProfileListener;
import app.mobile.client.ui.BaseActivity;
import app.coroutines.CoroutinesKt;
import app.coroutines.SessionManager;
import app.mobile.client.viewmodel.profile.ProfileViewModel;
import app.mobile.client.viewmodel.profile.UploadPhotoCoroutine;

import my.com.britera.R;
import my.com.britera.model.ErrorModel;
import my.com.britera.model.User;

public final class ConfirmPhotoAct extends BaseActivity {
  public ActConfirmPhotoBinding binding;
  public Uri photoUri;
  public ProfileViewModel viewModel;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.act_confirm_photo);
    viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
    // Set before any click can happen, so the loading call and the coroutine's later events reach
    // this activity's views.
    viewModel.callback = listener;

    final Intent intent = getIntent();
    // photoUri is null when the activity has no intent.
    photoUri = intent != null ? intent.getParcelableExtra("uri_args") : null;
    Glide.with(this).load(photoUri).into(binding.photoImage);
    binding.uploadButton.setOnClickListener(v -> {
      ProfileViewModel vm = viewModel;
      Uri uri = photoUri;
      String token = SessionManager.getToken(vm.getApplication());
      Application context = vm.getApplication();

      // resolve the local file path of the picked image
      String localPath;
      // Document Uris are tested first because they also use the content scheme and would
      // otherwise fall into the generic content branch below.
      if (DocumentsContract.isDocumentUri(context, uri)) {
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
          // Ids here look like "primary:DCIM/a.jpg", where split[0] is the volume and split[1] the
          // path under it. So primary gives the external storage directory plus "/DCIM/a.jpg", and
          // any other volume gives null.
          String[] split = DocumentsContract.getDocumentId(uri).split(":");
          if ("primary".equalsIgnoreCase(split[0])) {
            localPath = Environment.getExternalStorageDirectory() + "/" + split[1];
          } else {
            localPath = null;
          }
        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
          String documentId = DocumentsContract.getDocumentId(uri);
          if (documentId.startsWith("raw:")) {
            // Newer versions give the file's path itself, as "raw:/storage/.../Download/a.jpg".
            localPath = documentId.substring(4);
          } else if (!TextUtils.isDigitsOnly(documentId)) {
            // Or a MediaStore file, as "msf:42": "42" is matched against _id.
            localPath = ViewUtils.getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?",
                new String[]{documentId.substring(documentId.indexOf(':') + 1)});
          } else {
            // A plain number is the download's row id.
            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                Long.valueOf(documentId));
            localPath = ViewUtils.getDataColumn(context, contentUri, null, null);
          }
        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
          // Media ids look like "image:42": the prefix picks the MediaStore table and "42" is
          // matched against _id. Any prefix other than image, video or audio leaves contentUri
          // null.
          String[] split = DocumentsContract.getDocumentId(uri).split(":");
          String type = split[0];
          Uri contentUri = null;
          if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
          }
          localPath = ViewUtils.getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        } else {
          localPath = null;
        }
      } else if ("content".equalsIgnoreCase(uri.getScheme())) {
        // A plain content Uri is queried directly for its data column, with no selection.
        localPath = ViewUtils.getDataColumn(context, uri, null, null);
      } else if ("file".equalsIgnoreCase(uri.getScheme())) {
        localPath = uri.getPath();
      } else {
        localPath = null;
      }

      // The loading view is shown before the launch. The null check covers a view model whose
      // callback was never set.
      LoadingCallback callback = vm.callback;
      if (callback != null) {
        callback.onLoadingStart();
      }
      // The resolved path and the session token read above are handed to the upload. Its outcome
      // comes back through the listener below.
      CoroutinesKt.launchIo(vm.callback, new UploadPhotoCoroutine(vm, localPath, token, null));
    });
  }

  /**
   * Receives the view model's events and drives this screen: it toggles the loading view, shows
   * errors on the root view and confirms a finished upload.
   */
  public final ProfileListener listener = new ProfileListener() {
    @Override public void onLoadingStart() {
      ViewUtils.show(binding.loadingView);
    }

    @Override public void onLoadingEnd() {
      ViewUtils.hide(binding.loadingView);
    }

    @Override public void onError(@NotNull ErrorModel error) {
      ViewUtils.showError(binding.getRoot(), error);
    }

    @Override public void onUserUpdated(@NotNull User user) {
      // The result is set before the dialog appears. LoginAct starts this screen with request 1122
      // and opens the main screen on return whatever the code is.
      setResult(RESULT_OK);
      AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmPhotoAct.this);
      builder.setMessage(R.string.photo_uploaded_successfully);
      builder.setPositiveButton(android.R.string.ok,
          (dialog, which) -> finish());
      // Because the dialog cannot be cancelled, OK is the only way out, and OK finishes the
      // activity.
      builder.setCancelable(false);
      builder.show();
    }

    // Only an update matters here, so load and logout events are ignored.
    @Override public void onUserLoaded(@NotNull User user) {
      //noop
    }

    @Override public void onLogoutSuccess() {
    }
  };
}

/*
 * Uploads a picked photo from ConfirmPhotoAct for file, content and document URIs, and checks the
 * screen, the activity result and the stored image. Gallery is a content provider that answers
 * every query with one "_data" row holding the static path. photo() writes a small image file and
 * sets that path, so it must run before a content URI is uploaded. upload() opens the activity
 * with the URI in "uri_args" and taps upload.
 */
package my.com.britera.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import app.coroutines.SessionManager;
import host.AppCase;
import my.com.britera.network.ApiClient;
import my.com.britera.widget.LoadingView;

public class ConfirmPhotoActTest extends AppCase {
    /** A gallery that keeps its images as files, as MediaStore does. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by every registration of Gallery, so each authority resolves to the same file.
         */
        static String path;

        /**
         * Ignores the URI and every query argument, and always returns one row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static byte[] photo() throws Exception {
        File file = photoFile();
        Gallery.path = file.getPath();
        return Files.readAllBytes(file.toPath());
    }

    /**
     * The tap also waits, so the upload's outcome is on screen when this returns.
     */
    private ConfirmPhotoAct upload(Uri uri) {
        ConfirmPhotoAct act = open(ConfirmPhotoAct.class, new Intent().putExtra("uri_args", uri), -1);
        tap("uploadButton");
        return act;
    }

    @Test
    public void uploadsThePickedFileWithTheToken() throws Exception {
        signIn(1);
        byte[] bytes = photo();
        ConfirmPhotoAct act = upload(Uri.fromFile(new File(Gallery.path)));
        assertTrue(screen().contains("Photo uploaded successfully."));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // Reads the profile's image URL back from the API and downloads it, so the stored bytes
        // must equal the uploaded file.
        String url = ApiClient.INSTANCE.getProfile(SessionManager.getToken(context())).getProfileImageUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofMillis(100));
        assertTrue(act.isFinishing());
        assertEquals(View.GONE, act.binding.loadingView.getVisibility());
    }

    @Test
    public void contentAndDocumentUrisAreResolvedToTheirFiles() throws Exception {
        signIn(2);
        // A content URI is resolved by querying its provider, and Gallery answers with the file's
        // path.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        photo();
        upload(Uri.parse("content://gallery/images/1"));
        assertTrue(screen().contains("Photo uploaded successfully."));

        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = downloads;
        // Registering the downloads documents provider lets a URI under that authority be
        // recognised as a document URI.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // Gallery is also registered under "media", so any query against that authority returns
        // the same file path.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The "raw:" id carries the file path itself, while "msf:7" is a plain id that needs a
        // provider query.
        for (String id : new String[]{"raw:" + Gallery.path, "msf:7"}) {
            assertEquals(Activity.RESULT_OK, shadowOf(upload(DocumentsContract.buildDocumentUri(downloads, id))).getResultCode());
        }
    }

    @Test
    public void apiErrorIsShownAndNoResultSet() throws Exception {
        // No one is signed in here, so the upload is rejected, the error is shown and the result
        // stays RESULT_CANCELED.
        photo();
        ConfirmPhotoAct act = upload(Uri.fromFile(new File(Gallery.path)));
        assertTrue(screen().contains("Invalid token"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
    }

    @Test
    public void loadingViewLiesOverTheScreenAndTakesTheTaps() {
        // Uri.EMPTY is enough because nothing is uploaded. The loading view must sit above the
        // content and consume clicks, which performClick returning true shows.
        ConfirmPhotoAct act = open(ConfirmPhotoAct.class, new Intent().putExtra("uri_args", Uri.EMPTY), -1);
        LoadingView loading = act.binding.loadingView;
        assertTrue(loading.getElevation() > 0);
        assertTrue(loading.performClick());
    }
}

package app.mobile.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.com.britera.R;
import my.com.britera.model.ErrorModel;
import my.com.britera.model.Feedback;
import my.com.britera.ui.feedback.CreateFeedbackAct;
import my.com.britera.ui.home.HomeAct;
import my.com.britera.ui.login.LoginAct;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A null error, or one without a message, shows the generic message.
     */
    public static void showError(View view, ErrorModel error) {
        String message = error != null ? error.getMessage() : null;
        Snackbar.make(view, message != null ? message : view.getContext().getString(R.string.unexpected_error),
                Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the login screen as a new task, so nothing of the session stays behind it.
     */
    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginAct.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Opens the main screen. Each bit set in mask replaces the matching argument with its default:
     * 1 flags (a new task that clears the one below), 2 extras and 4 data (none).
     */
    public static void openMain(Context context, Integer flags, Bundle extras, Uri data, int mask) {
        Intent intent = new Intent(context, HomeAct.class);
        intent.addFlags((mask & 1) != 0 ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : flags);
        if ((mask & 2) == 0 && extras != null) {
            intent.putExtras(extras);
        }
        if ((mask & 4) == 0) {
            intent.setData(data);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * viewOnly true shows the feedback itself; false opens the form that answers it.
     */
    public static Intent createFeedbackIntent(Context context, Feedback feedback, boolean viewOnly) {
        return new Intent(context, CreateFeedbackAct.class)
                .putExtra(CreateFeedbackAct.FEEDBACK_ARGS, feedback.toJson())
                .putExtra(CreateFeedbackAct.VIEW_ONLY_ARGS, viewOnly);
    }

    public static void openProfileImage(Context context, String url) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(url).into(imageView);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(imageView);
        dialog.show();
    }

    /**
     * The _data column of the first row the query finds, or null when there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection,
                selectionArgs, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        }
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String getReadableDate(Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }
}

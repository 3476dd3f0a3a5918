package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class AudioPermission {



    /**
     * Returns true only if permission is already granted. Otherwise it starts the request or shows
     * the rationale and returns false, and the result comes back later to the activity.
     */
    public static boolean checkPermission (Context context) {
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.RECORD_AUDIO)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Permission to access the microphone is required for this app to record audio.")
                        .setTitle("Record Audio Permission required");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        requestPermission(context);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            } else {
                // No explanation needed, we can request the permission.
                requestPermission(context);
            }
        } else {
            return true;
        }

        return false;


    }

    private static void  requestPermission (Context context){

        // The request code 101 is what the activity's result handler must match.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.RECORD_AUDIO},
                101);

    }

    /**
     * An empty result array means the request was cancelled, so it counts as not granted.
     */
    public static boolean isGranted (int[] grantResults){

        if (grantResults.length < 1)
            return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}

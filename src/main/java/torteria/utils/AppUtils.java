/*
 * Checks whether the GPS provider is on and, when it is off, asks the user in a dialog to open the
 * location settings.
 */
package torteria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import torteria.nobarriers.R;

public class AppUtils {

    /**
     * When the GPS provider is off, a dialog offers the location settings; otherwise nothing.
     */
    public static void checkGPS(final Activity activity) {
        // Only the GPS provider is checked; other location providers do not count.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(activity, R.style.MyDialogTheme)
                    .setMessage(R.string.gps_disabled)
                    .setPositiveButton(R.string.location_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings; the user must come back on their
                            // own, and nothing here checks again.
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}

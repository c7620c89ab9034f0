/*
 * Serves as a parent for the app's activities. On creation it asks the application for its
 * configured analytics instance and does not keep the result. It also offers helpers to start an
 * activity by class, with optional extras and transition options, and to switch the locale of the
 * resources.
 */
package torteria.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import java.util.Locale;

import torteria.UMApplication;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((UMApplication)getApplication()).getFirebaseInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void startActivity(Class<?> cls, Bundle extras, ActivityOptionsCompat options) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Null options pass a null bundle, which starts the activity with the default transition.
        ActivityCompat.startActivity(this, intent, options == null ? null : options.toBundle());
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The shared Configuration is changed and pushed back through updateConfiguration. This
        // affects resources loaded afterwards; views that are already inflated keep their text.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}

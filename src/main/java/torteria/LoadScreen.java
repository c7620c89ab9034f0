/*
 * Shows a full-screen, untitled splash dialog that, three seconds after its view is built, applies
 * any saved language and then opens either the map or the welcome screen, depending on whether the
 * welcome flow has been marked as shown. A tap on the view dismisses the dialog early. In that
 * case the delayed task returns without navigating, because the fragment is no longer added. The
 * hosting activity is finished only on the map route.
 */
package torteria;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import torteria.activities.MapActivity;
import torteria.activities.WelcomeActivity;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;
import torteria.preferences.WelcomePrefs;

public class LoadScreen extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // and the missing title bar to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Fullscreen);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_load_screen, container, false);
        // Full-screen is set on the host activity's window, not the dialog's, so it stays in force
        // after this dialog is dismissed.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tap or leaving the screen may have dismissed the dialog before this runs.
                if (!isAdded()) {
                    return;
                }
                if(LanguagePref.with(getActivity()).getLocale() != null) {
                    setLocale(LanguagePref.with(getActivity()).getLocale());
                }
                if (WelcomePrefs.with(getActivity()).isWelcomeShown()) {
                    startActivity(new Intent(getActivity(), MapActivity.class));
                    getActivity().finish();
                    dismiss();
                } else {
                    // On the welcome route the host activity is not finished, so going back from
                    // the welcome screen lands on it again.
                    startActivity(new Intent(getActivity(), WelcomeActivity.class));
                    dismiss();
                }
            }
        }, 3000);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}

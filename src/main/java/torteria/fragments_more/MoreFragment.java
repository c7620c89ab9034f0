/*
 * Builds the More list in code from more_items and routes taps. The first row opens a language
 * dialog; any other row replaces the activity's container with the terms of usage, on the back
 * stack. A language pick is saved in LanguagePref, applied to the activity and then shown by
 * recreating it.
 */
package torteria.fragments_more;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torteria.activities.BaseActivity;
import torteria.adapters.MoreAdapter;
import torteria.fragments.BaseFragment;
import torteria.interfaces.MoreClick;
import torteria.nobarriers.R;
import torteria.preferences.LanguagePref;

/**
 * The More list: row 0 chooses the language, row 1 opens the terms of usage.
 */
public class MoreFragment extends BaseFragment {

    /**
     * The language codes, in the order of the "languages" array.
     */
    private static final String[] LANGUAGE_CODES = {"en", "de"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MoreAdapter(getActivity(), getResources().getStringArray(R.array.more_items),
                new MoreClick() {
            @Override
            public void onItemClick(int position) {
                // Every position other than 0 opens the terms, so extra rows in more_items would
                // do the same.
                if (position == 0) {
                    chooseLanguage();
                } else {
                    // Added to the back stack, so back, or the terms toolbar arrow, returns to
                    // this list.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, new TermsOfUsageFragment()).addToBackStack(null).commit();
                }
            }
        }));
        return recyclerView;
    }

    /**
     * The choice is saved, applied and shown by recreating the screen.
     */
    private void chooseLanguage() {
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle(R.string.language)
                .setItems(R.array.languages, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the dialog row, an index into the "languages" array mapped
                        // through LANGUAGE_CODES; the second row gives "de". It is saved first so
                        // the onResume after recreate applies it again.
                        LanguagePref.with(getActivity()).setLocale(LANGUAGE_CODES[which]);
                        ((BaseActivity) getActivity()).setLocale(LANGUAGE_CODES[which]);
                        // The recreated activity reloads its resources in the new locale.
                        getActivity().recreate();
                    }
                })
                .show();
    }
}

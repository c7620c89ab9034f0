package torteria.fragments_report;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import torteria.activities.MapActivity;
import torteria.adapters.ReportBarrierTypesAdapter;
import torteria.fragments.BaseFragment;
import torteria.fragments_more.TermsOfUsageFragment;
import torteria.interfaces.BarrierTypeClick;
import torteria.network.network.models.Problems;
import torteria.nobarriers.R;
import torteria.preferences.ImageSavedPref;
import torteria.preferences.SaveProblemPrefs;
import torteria.preferences.TermsPref;
import torteria.preferences.UriPref;
import torteria.utils.AppUtils;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements LocationListener so that setLocationManager can register the fragment itself; each
 * fix is stored in latitude and longitude, which camera reports use as the report's position.
 */
public class ReportFragment extends BaseFragment implements LocationListener {

    /**
     * Request codes: the first two are matched in onActivityResult and the third in
     * onRequestPermissionsResult. The camera permission request in onCreateView uses code 0, which
     * none of the switch cases handles.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int PERMISSION_ACCESS_COARSE_LOCATION = 3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Not a list row; this text view only carries the "select a barrier" error that report() sets
     * when barrierType is null.
     */
    @BindView(R.id.recycler_view_report_text)
    TextView recyclerViewError;

    @BindView(R.id.progress_bar_report)
    ProgressBar progressBar;

    @BindView(R.id.image_report_camera)
    ImageView imageReportCamera;

    @BindView(R.id.image_report_gallery)
    ImageView imageReportGallery;

    @BindView(R.id.recycler_view_report)
    RecyclerView recyclerView;

    @BindView(R.id.image_report_set)
    ImageView imageReportSet;

    @BindView(R.id.image_report_cancel)
    ImageView imageReportCancel;

    @BindView(R.id.text_view_image)
    TextView textViewImage;

    @BindView(R.id.text_view_case)
    TextView textViewCase;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.button_report)
    Button buttonReport;

    @BindView(R.id.button_report_positive)
    Button buttonPositive;

    @BindView(R.id.button_report_negative)
    Button buttonNegative;

    @BindView(R.id.edit_text_description)
    EditText editTextDescription;

    @BindView(R.id.switch_button_terms)
    SwitchCompat switchButton;

    private GoogleApiClient googleApiClient;
    /**
     * Root of the storage bucket, set in onCreateView; uploadInBackground stores each photo under
     * "images/<objectId>".
     */
    private StorageReference storageReference;
    private FirebaseStorage firebaseStorage;
    private DatabaseReference databaseReference;
    /**
     * Kept in a field so that the upload's success and failure listeners can reach the task and
     * remove themselves once they fire.
     */
    private UploadTask uploadTask;
    private Uri downloadUrl;

    private File pFile;
    /**
     * Output Uri handed to the camera app. Its string form is also saved in UriPref, so
     * onActivityResult can tell that a capture is pending.
     */
    private Uri photoURI;
    /**
     * Path of the chosen photo; null means no photo is chosen, and report() flags that as an
     * error. After createImageFile it holds a "file:"-prefixed string, which onActivityResult
     * turns into a plain absolute path.
     */
    private String filePath;

    private View view;

    /**
     * Mutually exclusive flags set by checkPositive and checkNegative; report() turns them into
     * problemCase "positive" or "negative".
     */
    private boolean positiveButtonClicked = false;
    private boolean negativeButtonClicked = false;

    /**
     * Mirrors the terms switch and TermsPref. The report button is clickable only while this is
     * true.
     */
    private boolean termsChecked = true;

    private String date;
    /**
     * Database key of the record being written. It is set in the child-event callbacks before
     * setReport runs, and both setReport and the upload listener read it.
     */
    private String objectId;
    private String problemCase;
    private String description;
    /**
     * Adapter position as a decimal string, for example "3"; it is later parsed with
     * Long.parseLong into the record's type id.
     */
    private String barrierType;
    /**
     * Non-null when the host activity's intent carries "report_from_description"; the barrier
     * position from that intent is then preselected and back navigation pops the stack.
     */
    private String fromDescription;
    private int positionFromBarrier;

    /**
     * Chooses the validation path in report(): camera photos use the device location, while
     * gallery photos must carry EXIF GPS coordinates.
     */
    private boolean fromCamera = false;

    /**
     * Parallel arrays indexed by the same adapter position: a name and a drawable for each barrier
     * type.
     */
    private TypedArray images;
    private String[] barrierTypesList;
    private ReportBarrierTypesAdapter adapter;

    /**
     * Both stay 0.0 until a location fix or an EXIF read sets them. The offline camera branch of
     * report() treats 0.0 in either one as having no fix.
     */
    private double latitude;
    private double longitude;


    /**
     * Clears filePath so that the next report() flags the missing photo, and brings back the
     * camera and gallery buttons. fromCamera is left as it was.
     */
    @OnClick(R.id.image_report_cancel)
    void removeImage() {
        filePath = null;
        imageReportSet.setImageDrawable(null);
        imageReportSet.setVisibility(View.GONE);
        imageReportCancel.setVisibility(View.GONE);
        imageReportGallery.setVisibility(View.VISIBLE);
        imageReportCamera.setVisibility(View.VISIBLE);
    }

    /**
     * fromCamera is set before the permission check, so it stays true even when the camera is not
     * launched, until a gallery photo is picked.
     */
    @OnClick(R.id.image_report_camera)
    void addImageFromCamera() {
        fromCamera = true;
        // Only the storage permission is checked here. The camera permission is requested
        // separately in onCreateView.
        boolean checked = checkWriteExternalPermission();
        if (checked) {
            try {
                dispatchTakePictureIntent();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "Permisson denied", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.image_report_gallery)
    void addImage() {
        // The result comes back in onActivityResult with PICK_IMAGE_REQUEST.
        selectPhoto();
    }

    @OnClick(R.id.button_report)
    void report() {

        // The saved report takes precedence, so any unsent offline report always goes out before a
        // new form can be submitted.
        if (SaveProblemPrefs.with(getActivity()).getProblem() != null && isOnline()) {
            sendSavedProblem();
        } else {
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(new Date());

            Date time = calendar.getTime();

            // Fixed US locale with month abbreviation, day and four-digit year, so the stored text
            // does not depend on the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy", Locale.US);
            date = sdf.format(time);

            // With neither button pressed, problemCase keeps its earlier value, which is null
            // until a case has been chosen. The validation below relies on that null.
            if (positiveButtonClicked || negativeButtonClicked) {
                if (positiveButtonClicked) {
                    problemCase = "positive";
                } else {
                    problemCase = "negative";
                }
            }

            // Guards against a null Editable, so the description is at worst an empty string and
            // never null.
            if (editTextDescription.getText() != null) {
                description = editTextDescription.getText().toString();
            } else {
                description = "";
            }


            // Offline, a form with a field missing goes this way too, which only shows the errors.
            if (isOnline() || filePath == null || problemCase == null || barrierType == null) {
                // Camera photo: the position comes from the location listener, so no EXIF check is
                // made.
                if (fromCamera) {
                    if (filePath != null && problemCase != null && barrierType != null) {
                        // Shows progress and disables the button, so that a second tap cannot push
                        // a second record while this one is in flight.
                        progressBar.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_not_clickable_shape, null));
                        } else {
                            buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_not_clickable_shape));
                        }
                        buttonReport.setClickable(false);

                        // Posted so that the scroll to the bottom runs after the pending layout
                        // pass, when the progress bar is visible.
                        nestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });

                        Problems problems = new Problems();

                        // push() generates a unique key on the client. The empty Problems written
                        // here is overwritten at the same key by setReport.
                        final DatabaseReference newProblem = databaseReference.child("problems").push();
                        newProblem.setValue(problems);

                        // limitToLast(1) calls onChildAdded once "problems" is read, and the
                        // pushed key becomes objectId; the newest child there may be another
                        // user's. The listener removes itself after the first call, so later
                        // additions do not start further setReport tasks. onCancelled does
                        // nothing, so a failed read sends nothing and leaves the progress bar
                        // showing.
                        final Query query = databaseReference.child("problems").limitToLast(1);

                        query.addChildEventListener(new ChildEventListener() {
                            @Override
                            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                                // The key comes from the pushed reference and not from
                                // dataSnapshot, so the record that setReport writes is always the
                                // one pushed above.
                                objectId = newProblem.getKey();

                                new setReport().execute();
                                query.removeEventListener(this);
                            }

                            @Override
                            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                            }

                            @Override
                            public void onChildRemoved(DataSnapshot dataSnapshot) {

                            }

                            @Override
                            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                    } else {
                        // Each missing field gets an error and asks for focus. The checks run in
                        // order, so the last missing field (case, then photo, then barrier list)
                        // keeps the focus, and requestChildFocus scrolls its parent to it.
                        if (problemCase == null) {
                            textViewCase.setClickable(true);
                            textViewCase.requestFocus();
                            textViewCase.setError(getString(R.string.button_error_select_case));
                            textViewCase.getParent().requestChildFocus(textViewCase, textViewCase);
                        } else {
                            textViewCase.setError(null);
                        }

                        if (filePath == null) {
                            textViewImage.setClickable(true);
                            textViewImage.requestFocus();
                            textViewImage.setError(getString(R.string.text_image_error_select_photo));
                            textViewImage.getParent().requestChildFocus(textViewImage, textViewImage);
                        } else {
                            textViewImage.setError(null);
                        }

                        if (barrierType == null) {
                            recyclerViewError.setClickable(true);
                            recyclerViewError.requestFocus();
                            recyclerViewError.setError(getString(R.string.recycler_error_select_barrier));
                            recyclerViewError.getParent().requestChildFocus(recyclerViewError, recyclerViewError);
                        } else {
                            recyclerViewError.setError(null);
                        }
                    }

                } else {
                    // Gallery photo: checkImageGPSCoordinates comes last in the condition, so it
                    // runs, and may show its dialog, only when the other three fields are set. On
                    // success it overwrites latitude and longitude with the photo's GPS position.
                    if (filePath != null && problemCase != null && barrierType != null && checkImageGPSCoordinates(filePath)) {
                        progressBar.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_not_clickable_shape, null));
                        } else {
                            buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_not_clickable_shape));
                        }
                        buttonReport.setClickable(false);

                        nestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                nestedScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });

                        Problems problems = new Problems();

                        final DatabaseReference newProblem = databaseReference.child("problems").push();
                        newProblem.setValue(problems);

                        // Same push-then-listen sequence as in the camera branch, with the same
                        // single-use listener.
                        final Query query = databaseReference.child("problems").limitToLast(1);

                        query.addChildEventListener(new ChildEventListener() {
                            @Override
                            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                                objectId = newProblem.getKey();

                                new setReport().execute();
                                query.removeEventListener(this);
                            }

                            @Override
                            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                            }

                            @Override
                            public void onChildRemoved(DataSnapshot dataSnapshot) {

                            }

                            @Override
                            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                    } else {
                        // Same error marking as in the camera branch. A photo without GPS tags
                        // also lands here, and with every field set it shows no field error, only
                        // the dialog from checkImageGPSCoordinates.
                        if (problemCase == null) {
                            textViewCase.setClickable(true);
                            textViewCase.requestFocus();
                            textViewCase.setError(getString(R.string.button_error_select_case));
                            textViewCase.getParent().requestChildFocus(textViewCase, textViewCase);
                        } else {
                            textViewCase.setError(null);
                        }

                        if (filePath == null) {
                            textViewImage.setClickable(true);
                            textViewImage.requestFocus();
                            textViewImage.setError(getString(R.string.text_image_error_select_photo));
                            textViewImage.getParent().requestChildFocus(textViewImage, textViewImage);
                        } else {
                            textViewImage.setError(null);
                        }

                        if (barrierType == null) {
                            recyclerViewError.setClickable(true);
                            recyclerViewError.requestFocus();
                            recyclerViewError.setError(getString(R.string.recycler_error_select_barrier));
                            recyclerViewError.getParent().requestChildFocus(recyclerViewError, recyclerViewError);
                        } else {
                            recyclerViewError.setError(null);
                        }
                    }
                }


            } else {
                // Offline camera report with a fix. Example: with no fix yet, latitude is still
                // 0.0, so control falls to the else branch, and the camera photo must then carry
                // EXIF GPS tags itself.
                if (fromCamera && latitude != 0.0 && longitude != 0.0) {
                    // Clearing first means that at most one offline report is kept; a new one
                    // replaces any earlier one.
                    SaveProblemPrefs.with(getActivity()).clearAll();
                    Problems problems = new Problems();
                    problems.setDate(date);
                    problems.setLat(latitude);
                    problems.setLongitude(longitude);
                    problems.setDescription(description);
                    problems.setNumberOfLikes(0L);
                    problems.setPositiveOrNegativeProblem(problemCase);
                    // barrierType cannot be null here, because the outer condition sent every form
                    // with a missing field to the validation branch.
                    problems.setTypeOfProblemId(Long.parseLong(barrierType));
                    SaveProblemPrefs.with(getActivity()).setProblem(problems);
                    // The image path is stored separately from the record, so that setReport's
                    // onPostExecute can upload the saved photo once the record is sent.
                    ImageSavedPref.with(getActivity()).setSavedImageFilePath(filePath);
                    // Tells the user the report was kept for later and returns the button to its
                    // enabled look.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                            mBuilder.setCancelable(false);
                            mBuilder.setTitle(R.string.internet_disabled);
                            mBuilder.setMessage(R.string.toast_no_internet);
                            mBuilder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            });

                            AlertDialog mDialog = mBuilder.create();
                            mDialog.show();
                            progressBar.setVisibility(View.GONE);
                            buttonReport.refreshDrawableState();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape, null));
                            } else {
                                buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape));
                            }

                            buttonReport.setClickable(true);
                        }
                    });
                    // After saving, a later tap with the same photo goes through the gallery path
                    // and its EXIF check.
                    fromCamera = false;
                } else {
                    // The photo's EXIF GPS tags supply the position. Without them a dialog is
                    // shown and nothing is saved.
                    if (checkImageGPSCoordinates(filePath)) {
                        SaveProblemPrefs.with(getActivity()).clearAll();
                        Problems problems = new Problems();
                        problems.setDate(date);
                        problems.setLat(latitude);
                        problems.setLongitude(longitude);
                        problems.setDescription(description);
                        problems.setNumberOfLikes(0L);
                        problems.setPositiveOrNegativeProblem(problemCase);
                        problems.setTypeOfProblemId(Long.parseLong(barrierType));
                        SaveProblemPrefs.with(getActivity()).setProblem(problems);
                        ImageSavedPref.with(getActivity()).setSavedImageFilePath(filePath);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                                mBuilder.setCancelable(false);
                                mBuilder.setTitle(R.string.internet_disabled);
                                mBuilder.setMessage(R.string.toast_no_internet);
                                mBuilder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                });

                                AlertDialog mDialog = mBuilder.create();
                                mDialog.show();
                                progressBar.setVisibility(View.GONE);
                                buttonReport.refreshDrawableState();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape, null));
                                } else {
                                    buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape));
                                }

                                buttonReport.setClickable(true);
                            }
                        });
                    }
                }
            }
        }
    }

    @OnClick(R.id.switch_button_terms)
    void acceptTerms() {
        if (!termsChecked) {
            termsChecked = true;
            buttonReport.setClickable(true);
            TermsPref.with(getActivity()).clearAll();
            TermsPref.with(getActivity()).setTerms(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape, null));
            } else {
                buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape));
            }
        } else {
            termsChecked = false;
            buttonReport.setClickable(false);
            TermsPref.with(getActivity()).clearAll();
            TermsPref.with(getActivity()).setTerms(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape, null));
            } else {
                buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape));
            }
        }
    }

    @OnClick(R.id.button_report_positive)
    void checkPositive() {
        positiveButtonClicked = true;
        negativeButtonClicked = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buttonPositive.setBackground(getActivity().getResources().getDrawable(R.drawable.button_agree_round_shape, null));
            buttonPositive.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            buttonNegative.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape, null));
            buttonNegative.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            buttonNegative.setError(null);
        } else {
            buttonPositive.setBackground(getActivity().getResources().getDrawable(R.drawable.button_agree_round_shape));
            buttonPositive.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            buttonNegative.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape));
            buttonNegative.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            buttonNegative.setError(null);
        }
    }

    @OnClick(R.id.button_report_negative)
    void checkNegative() {
        positiveButtonClicked = false;
        negativeButtonClicked = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buttonNegative.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape_red, null));
            buttonNegative.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            buttonPositive.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape, null));
            buttonPositive.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            buttonNegative.setError(null);
        } else {
            buttonNegative.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape_red));
            buttonNegative.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            buttonPositive.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape));
            buttonPositive.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            buttonNegative.setError(null);
        }
    }

    @OnClick(R.id.privacy_policy)
    void goToTerms() {

        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.container, new TermsOfUsageFragment()).addToBackStack(null).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.report_fragment, container, false);

        ButterKnife.bind(this, view);

        // The extras come from the host activity's intent and not from fragment arguments; a
        // missing "barrier_position" gives position 0.
        Intent intent = getActivity().getIntent();
        if(intent!=null) {
            fromDescription = intent.getStringExtra("report_from_description");
            positionFromBarrier = intent.getIntExtra("barrier_position", 0);
            ((ImageView) getActivity().findViewById(R.id.tab_button_barrier)).setImageResource(R.drawable.ic_barrier);
            ((ImageView) getActivity().findViewById(R.id.tab_button_report)).setImageResource(R.drawable.ic_report_blue);
        }
        // Restores the terms switch and the report button state from the stored preference.
        if (TermsPref.with(getActivity()) != null) {
            if (TermsPref.with(getActivity()).getTerms()) {
                termsChecked = true;
                buttonReport.setClickable(true);
                switchButton.setChecked(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape, null));
                } else {
                    buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.button_report_round_shape));
                }
            } else {
                termsChecked = false;
                buttonReport.setClickable(false);
                switchButton.setChecked(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape, null));
                } else {
                    buttonReport.setBackground(getActivity().getResources().getDrawable(R.drawable.buttons_report_shape));
                }
            }
        }

        // Database root; records are written under its "problems" child.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        firebaseStorage = FirebaseStorage.getInstance();
        storageReference = firebaseStorage.getReferenceFromUrl("gs://your-project-id.appspot.com");

        // The preview and its cancel button stay hidden until a photo is chosen.
        imageReportSet.setVisibility(View.GONE);
        imageReportCancel.setVisibility(View.GONE);
        // A saved Uri means the camera app is still to return its photo to this form.
        if (savedInstanceState != null && UriPref.with(getActivity()).getSavedUri() != null) {
            // Restores the path saved in onSaveInstanceState. The preview itself is drawn later,
            // when onActivityResult handles the camera result.
            filePath = savedInstanceState.getString("filePath");
            fromCamera = true;
        }

        setToolbar();

        setLocationManager();

        // Loaded before setRecyclerView, which passes both arrays to the adapter.
        barrierTypesList = getActivity().getResources().getStringArray(R.array.barrier_types_strings);
        images = getResources().obtainTypedArray(R.array.barrier_types_drawables);
        setRecyclerView();

        // Camera and storage permissions are requested together, but only when the camera
        // permission is missing.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE}, 0);
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location case reacts; a granted take-photo request needs no action here.
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case REQUEST_TAKE_PHOTO: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
            case PERMISSION_ACCESS_COARSE_LOCATION: {
                // Shows the toast on denial and also on a cancelled request, where grantResults is
                // empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Need your location!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    /**
     * Creates a new empty file with a unique name in the public DCIM/Camera directory and points
     * filePath at it with a "file:" prefix, which onActivityResult later parses as a Uri. Every
     * call creates another file and replaces filePath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Prefix for File.createTempFile, which appends a unique number before the ".jpg" suffix.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), "Camera")      /* directory */
        );
        filePath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Starts the camera app with an output Uri, but only if some app can handle
     * ACTION_IMAGE_CAPTURE; otherwise it does nothing.
     */
    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // Checks that a file can be created before the camera is launched; if creation
                // fails, the camera is not started.
                photoFile = createImageFile();
                if (photoFile == null) return;
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                photoURI = Uri.fromFile(createImageFile());
                UriPref.with(getActivity()).setSavedUri(String.valueOf(photoURI));
            } else {
                photoURI = FileProvider.getUriForFile(getActivity(), "torteria.nobarriers.provider", createImageFile());
                UriPref.with(getActivity()).setSavedUri(String.valueOf(photoURI));
            }

            // The camera app writes the full-size photo to this Uri, so no image data is returned
            // in the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        }
    }

    private void setRecyclerView() {
        // Opened from a barrier description: barrierType is preset to that position, so report()
        // accepts it without a tap, and the adapter gets the position to preselect.
        if(fromDescription!=null){
            barrierType = String.valueOf(positionFromBarrier);
            adapter = new ReportBarrierTypesAdapter(getActivity(), barrierTypesList, images, new BarrierTypeClick() {
                @Override
                public void onItemClick(int position) {
                    // Each tap replaces barrierType with the tapped position as a string.
                    barrierType = String.valueOf(position);
                }
            },positionFromBarrier);
        } else {
            adapter = new ReportBarrierTypesAdapter(getActivity(), barrierTypesList, images, new BarrierTypeClick() {
                @Override
                public void onItemClick(int position) {
                    barrierType = String.valueOf(position);
                }
            });
        }
        // Nested scrolling stays enabled, so the list scrolls together with the enclosing
        // NestedScrollView.
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Brings the preselected barrier type into view.
        if(fromDescription!=null){
            recyclerView.scrollToPosition(positionFromBarrier);
        }
    }

    private void setToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        // Back from a description restores the tab icons and pops the stack; otherwise MapActivity
        // is started.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromDescription!=null) {
                    ((ImageView) getActivity().findViewById(R.id.tab_button_barrier)).setImageResource(R.drawable.ic_barrier_blue);
                    ((ImageView) getActivity().findViewById(R.id.tab_button_report)).setImageResource(R.drawable.ic_report);
                    getActivity().onBackPressed();
                }else {
                    startActivity(new Intent(getActivity(), MapActivity.class));
                }
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setLocationManager() {

        // Picks the best enabled provider and falls back to the best one overall. It seeds the
        // position from the last known fix and then registers for updates.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        String provider = locationManager.getBestProvider(new Criteria(), true);
        // With every provider off, updates are asked of one that is off; they come once it is on.
        if (provider == null) {
            provider = locationManager.getBestProvider(new Criteria(), false);
        }

        // On Android 6 and later it returns without any location when neither location permission
        // is granted. Earlier versions grant permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Location location = locationManager.getLastKnownLocation(provider);

        // Gives the fields a position right away, without waiting for the first update.
        if (location != null) {
            onLocationChanged(location);
        }

        // Updates arrive at most every 20000 ms (20 s), with no minimum distance, so even a
        // stationary device keeps refreshing.
        locationManager.requestLocationUpdates(provider, 20000, 0, this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the listener from setLocationManager, so that fixes stop arriving once the
        // view is gone.
        super.onDestroyView();
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Keeps the camera photo's path, since the process may be killed while the camera app is open.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView, but only while UriPref still holds a camera Uri.
        outState.putString("filePath", filePath);
    }

    @Override
    public void onLocationChanged(Location location) {

        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by LocationListener; status and provider changes need no handling here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted; it never asks the user.
     */
    private boolean checkWriteExternalPermission() {
        String permission = WRITE_EXTERNAL_STORAGE;

        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void selectPhoto() {
        // On KitKat and later ACTION_OPEN_DOCUMENT returns document Uris, which
        // getRealPathFromURI_API19 expects. Older versions use ACTION_GET_CONTENT, whose result
        // getRealPathFromURI resolves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
        }
    }

    public void uploadPhoto(String objectId, String filePath) {
        // The task uses args[0] as the storage key but reads the photo from the filePath field, so
        // filePath must already hold the path; both callers in setReport set it first.
        new uploadInBackground().execute(objectId, filePath);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A result without data leaves the form unchanged.
            if (data != null && data.getData() != null) {
                fromCamera = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Resolves the document id to a file path; "" comes back when no image
                    // matches.
                    filePath = getRealPathFromURI_API19(getActivity(), data.getData());
                } else {
                    Uri imageUri = data.getData();
                    File finalFile = new File(getRealPathFromURI(imageUri));
                    filePath = finalFile.getAbsolutePath();
                }
                Glide.with(getActivity())
                        .load(filePath)
                        .fitCenter()
                        .into(imageReportSet);
                imageReportSet.setVisibility(View.VISIBLE);
                imageReportCancel.setVisibility(View.VISIBLE);
                imageReportCamera.setVisibility(View.GONE);
                imageReportGallery.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // Null means no capture is pending, so the result is ignored. onResume clears UriPref
            // after this method has run.
            if (UriPref.with(getActivity()).getSavedUri() != null) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    Uri uri = Uri.parse(UriPref.with(getActivity()).getSavedUri());
                    File finalFile = new File(uri.getPath());
                    filePath = finalFile.getAbsolutePath();
                    Glide.with(getActivity())
                            .load(filePath)
                            .fitCenter()
                            .into(imageReportSet);
                    imageReportSet.setVisibility(View.VISIBLE);
                    imageReportCancel.setVisibility(View.VISIBLE);
                    imageReportCamera.setVisibility(View.GONE);
                    imageReportGallery.setVisibility(View.GONE);

                    // Scanning adds the new photo to the media store, so gallery apps can show it;
                    // the callback does nothing.
                    MediaScannerConnection.scanFile(getActivity(), new String[]{uri.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                } else {
                    Uri uri = Uri.parse(filePath);

                    File finalFile = new File(uri.getPath());
                    filePath = finalFile.getAbsolutePath();
                    Glide.with(getActivity())
                            .load(filePath)
                            .fitCenter()
                            .into(imageReportSet);
                    imageReportSet.setVisibility(View.VISIBLE);
                    imageReportCancel.setVisibility(View.VISIBLE);
                    imageReportCamera.setVisibility(View.GONE);
                    imageReportGallery.setVisibility(View.GONE);

                    MediaScannerConnection.scanFile(getActivity(), new String[]{uri.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                }
            }
        }
    }

    /**
     * Used before KitKat: queries the content Uri and returns the DATA column of the first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Expects a document id of the form "<type>:<id>", e.g. "image:1234" gives "1234". That id is
     * looked up as _ID in external images. Returns "" when no row matches or the id has no colon.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        String filePath = "";

        String wholeID = DocumentsContract.getDocumentId(uri);

// Split at colon, use second item in the array; an id without one matches no image
        String[] parts = wholeID.split(":");
        String id = parts.length > 1 ? parts[1] : "";

        String[] column = {MediaStore.Images.Media.DATA};

// where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        // Looks up the image by _ID in external images, asking only for the DATA column.
        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        // With no matching row, filePath keeps its "" start value.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }


    /**
     * Encodes the photo as JPEG, uploads it to "images/<objectId>", and on success writes its
     * download Url into the record's imageUrl. onPostExecute runs as soon as the upload has been
     * started, not when it finishes.
     */
    public class uploadInBackground extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... args) {
            // args[0] is the record key, so the image path in storage matches the database key.
            StorageReference imageRef = storageReference.child("images/" + args[0]);
            Bitmap bmp = BitmapFactory.decodeFile(filePath);
            // An image that is gone or unreadable is not uploaded; the record keeps imageUrl "".
            if (bmp == null) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 60 of 100; the whole image is re-encoded in memory before the upload.
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            InputStream stream = new ByteArrayInputStream(baos.toByteArray());
            // putStream starts the upload asynchronously; the listeners below report its outcome.
            uploadTask = imageRef.putStream(stream);

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // The failure listener only detaches itself, so a failed upload leaves the
                    // record's imageUrl at "".
                    uploadTask.removeOnFailureListener(this);
                }
            });
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    // Download Url of the stored image, written into the record below.
                    downloadUrl = taskSnapshot.getDownloadUrl();

                    if (downloadUrl != null) {
                        // Writes only the imageUrl child, so the rest of the record written by
                        // setReport stays as it is.
                        databaseReference.child("problems").child(objectId).child("imageUrl").setValue(downloadUrl.toString());
                        // Resetting these makes the next report() demand a new photo, case and
                        // type; clearing ImageSavedPref stops the saved photo from being uploaded
                        // again.
                        filePath = null;
                        problemCase = null;
                        barrierType = null;
                        ImageSavedPref.with(getActivity()).clearAll();
                    }
                    uploadTask.removeOnSuccessListener(this);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Opens the status screen at the report's position: the current coordinates for a form
            // report, or the saved report's coordinates, after which the saved report is cleared
            // so that onResume and report() do not send it again.
            StatusReportFragment statusReportFragment = new StatusReportFragment();
            if (SaveProblemPrefs.with(getActivity()).getProblem() == null) {
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                statusReportFragment.setArguments(bundle);

            } else {
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", SaveProblemPrefs.with(getActivity()).getProblem().getLat());
                bundle.putDouble("longitude", SaveProblemPrefs.with(getActivity()).getProblem().getLongitude());
                SaveProblemPrefs.with(getActivity()).clearAll();
                statusReportFragment.setArguments(bundle);
            }
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, statusReportFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Builds the record, preferring a saved offline report over the current form, and writes it at
     * objectId when online; onPostExecute then starts the image upload.
     */
    public class setReport extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... args) {
            Problems problems = new Problems();
            // With a saved report present, the form fields are ignored and the saved report is
            // sent instead.
            if (SaveProblemPrefs.with(getActivity()).getProblem() != null) {
                problems = SaveProblemPrefs.with(getActivity()).getProblem();
            } else {
                problems.setDate(date);
                // Empty until uploadInBackground writes the download Url.
                problems.setImageUrl("");
                problems.setLat(latitude);
                problems.setLongitude(longitude);
                problems.setDescription(description);
                problems.setNumberOfLikes(0L);
                problems.setPositiveOrNegativeProblem(problemCase);
                // barrierType is set on this path, because report() only starts setReport once
                // photo, case and type are all present.
                problems.setTypeOfProblemId(Long.parseLong(barrierType));
            }

            if (isOnline()) {
                Snackbar.make(view, R.string.snack_bar_sending, Snackbar.LENGTH_LONG).show();
                // Overwrites the empty record pushed before this task started.
                databaseReference.child("problems").child(objectId).setValue(problems);
            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // While a saved report exists, the record written is that report, so its saved image
            // is uploaded. Otherwise the current form image is uploaded if there is one.
            if (isOnline()) {
                if (ImageSavedPref.with(getActivity()).getSavedImageFilePath() != null && SaveProblemPrefs.with(getActivity()).getProblem() != null) {
                    filePath = ImageSavedPref.with(getActivity()).getSavedImageFilePath();
                    uploadPhoto(objectId, filePath);
                } else if (filePath != null) {
                    uploadPhoto(objectId, filePath);
                }
            }
        }
    }

    private boolean isOnline() {
        // Any failure counts as offline. With no active network getActiveNetworkInfo returns null,
        // and the resulting exception ends up here as false.
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    private void sendSavedProblem() {
        // Replays the saved report through the same push-then-listen sequence as report().
        // setReport then picks the saved record, because SaveProblemPrefs still holds it.
        progressBar.setVisibility(View.VISIBLE);
        Problems problems = new Problems();

        final DatabaseReference newProblem = databaseReference.child("problems").push();
        newProblem.setValue(problems);

        final Query query = databaseReference.child("problems").limitToLast(1);

        query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                progressBar.setVisibility(View.VISIBLE);

                // As in report(), the key comes from the pushed reference and not from the event
                // snapshot.
                objectId = newProblem.getKey();

                new setReport().execute();
                query.removeEventListener(this);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private boolean checkImageGPSCoordinates(String path) {

        boolean correct = false;

        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            float[] coordinates = new float[2];
            // getLatLong fills the array with latitude, then longitude, in decimal degrees,
            // negative for south and west.
            if (exif.getLatLong(coordinates)) {
                correct = true;
                latitude = coordinates[0];
                longitude = coordinates[1];
            } else {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                mBuilder.setCancelable(false);
                mBuilder.setMessage(R.string.invalid_image);
                // OK hides the preview and shows the pick buttons again, so that another photo can
                // be chosen; Cancel only closes the dialog.
                mBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imageReportSet.setImageDrawable(null);
                        imageReportSet.setVisibility(View.GONE);
                        imageReportCancel.setVisibility(View.GONE);
                        imageReportCamera.setVisibility(View.VISIBLE);
                        imageReportGallery.setVisibility(View.VISIBLE);
                    }
                });
                mBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = mBuilder.create();
                dialog.show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return correct;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.checkGPS(getActivity());

        if (SaveProblemPrefs.with(getActivity()).getProblem() != null && isOnline()) {
            sendSavedProblem();
        }
        UriPref.with(getActivity()).clearAll();

    }

    @OnClick(R.id.edit_text_description)
    void editDescription(){

    }


}

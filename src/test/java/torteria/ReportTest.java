/*
 * Drives ReportActivity under Robolectric through its report form: choosing a photo through a
 * faked media-store provider, picking the negative case and a barrier type, and pressing report,
 * online, offline and after the activity is rebuilt. setUp clears shared state through TestSupport
 * and registers the provider. open builds the activity, and the helpers click, pickDocument and
 * fillForm act on it, each idling the main looper so that posted work runs before the next step.
 * Online sends are checked by reading the problems path of the database, where assertSent expects
 * the EXIF coordinates, the form values and a stored photo named after the record key. Offline
 * reports are checked in the saved-problem and saved-image preferences.
 */
package torteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import torteria.activities.ReportActivity;
import torteria.fragments_more.TermsOfUsageFragment;
import torteria.fragments_report.StatusReportFragment;
import torteria.network.network.models.Problems;
import torteria.nobarriers.R;
import torteria.preferences.ImageSavedPref;
import torteria.preferences.SaveProblemPrefs;
import torteria.preferences.TermsPref;

/** Reporting a barrier online and offline, the terms and the location check. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Coordinates that photo(true) writes into the test photo's EXIF; assertSent expects them
     * back, within 1e-4, in the record and on the status screen.
     */
    private static final double LAT = 47.0707;
    private static final double LONGITUDE = 15.4395;

    /**
     * Kept so that tests can drive lifecycle steps such as pause and resume after open; the
     * process-death test replaces it with a rebuilt controller.
     */
    private ActivityController<ReportActivity> controller;
    private ReportActivity activity;
    /**
     * Set by pickFromGallery before each pick and read by the fake media store when it answers the
     * gallery lookup.
     */
    private String galleryPath;

    @Before
    public void setUp() throws Exception {
        // Drops the singletons and gives a new storage folder, so records and preferences from an
        // earlier test do not leak into this one.
        TestSupport.reset();
        // the media store that the document picker's Uri is resolved against
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                // Only id 7, the id part of the image:7 document that pickFromGallery builds,
                // yields a row. Any other first selection argument gets an empty cursor, so a
                // document from another provider finds no path.
                if ("7".equals(args[0])) {
                    cursor.addRow(new Object[]{galleryPath});
                }
                return cursor;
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
        });
    }

    /**
     * Writes a blank 64 by 48 JPEG to a temp file. With withLocation it also stores LAT and
     * LONGITUDE as EXIF GPS tags, which the tests expect to reappear in the record; without them
     * the form is refused with the invalid_image dialog.
     */
    private static File photo(boolean withLocation) throws Exception {
        File file = Files.createTempFile("photo", ".jpg").toFile();
        // The width of 64 is what aSavedReportIsSentWithItsOwnPhoto reads back to tell this photo
        // from the 20-wide one.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        if (withLocation) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setLatLong(LAT, LONGITUDE);
            // saveAttributes rewrites the file, so the tags are on disk before the picker hands
            // over the path.
            exif.saveAttributes();
        }
        return file;
    }

    private Fragment open(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the form fragment is
        // attached before shown looks it up.
        controller = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        activity = controller.get();
        return shown();
    }

    private Fragment shown() {
        // Idling first lets pending fragment transactions commit, so the fragment found in
        // R.id.container is the current one.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void click(int id) {
        // performClick runs the listener at once; idling afterwards runs whatever the listener
        // posted, such as fragment changes or dialogs.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the photo in the gallery, as the document picker hands it back. */
    private void pickFromGallery(File file) {
        galleryPath = file.getPath();
        pickDocument(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:7"));
    }

    private void pickDocument(Uri document) {
        click(R.id.image_report_gallery);
        // The gallery button must have started an activity for result, or this line fails with a
        // null pointer. Its intent is answered with RESULT_OK and the document Uri as data, as the
        // picker would answer it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Reports the filled form offline, and gives back the connection to go online with. */
    private NetworkInfo reportOffline(File photo) {
        // Kept so that the caller can restore the connection afterwards; setting null makes
        // getActiveNetworkInfo report no network.
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        // Opened after the network is dropped, so the activity sees no connection from the start.
        open(new Intent());
        fillForm(photo);
        click(R.id.button_report);
        // The no-internet dialog shows that the report was kept instead of sent.
        assertEquals(activity.getString(R.string.toast_no_internet), dialogMessage());
        return online;
    }

    private String error(int id) {
        // getError is null when the field has no error; this turns it into a string for
        // assertEquals while keeping the null.
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private void fillForm(File photo) {
        pickFromGallery(photo);
        // Chooses the negative case, which assertSent expects as the string negative.
        click(R.id.button_report_negative);
        RecyclerView types = activity.findViewById(R.id.recycler_view_report);
        // Taps the row at adapter position 2, which assertSent expects back as type id 2.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((EditText) activity.findViewById(R.id.edit_text_description)).setText("No ramp at the door");
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so a dialog that was already dismissed
        // does not pass.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertSent(Problems record, String key) throws Exception {
        // The coordinates pass through EXIF rationals and back, so they are compared with a
        // tolerance of 1e-4.
        assertEquals(LAT, record.getLat(), 1e-4);
        assertEquals(LONGITUDE, record.getLongitude(), 1e-4);
        assertEquals("negative", record.getPositiveOrNegativeProblem());
        assertEquals(2, record.getTypeOfProblemId());
        assertEquals("No ramp at the door", record.getDescription());
        assertNotNull(record.getDate());
        // The stored image URL is a file Uri whose path must end in /images/ followed by the
        // record key, so each record's photo is stored under that record's own key.
        Uri image = Uri.parse(record.getImageUrl());
        assertTrue(image.getPath().endsWith("/images/" + key));
        // A non-empty file shows that the photo's bytes were written, not only the URL.
        assertTrue(new File(image.getPath()).length() > 0);
        // After a send the container must hold the status screen. Its arguments carry the same
        // coordinates, and its text view shows them formatted with report_coordinates.
        Fragment status = shown();
        assertTrue(status instanceof StatusReportFragment);
        assertEquals(LAT, status.getArguments().getDouble("latitude"), 1e-4);
        assertEquals(LONGITUDE, status.getArguments().getDouble("longitude"), 1e-4);
        assertEquals(activity.getString(R.string.report_coordinates, status.getArguments().getDouble("latitude"),
                status.getArguments().getDouble("longitude")),
                ((TextView) status.getView().findViewById(R.id.text_view_coordinates)).getText().toString());
    }

    private static Map.Entry<String, DataSnapshot> onlyRecord() {
        // Fails unless the problems path holds exactly one record, then returns that record's key
        // and snapshot.
        Map<String, DataSnapshot> records = TestSupport.children(TestSupport.problems());
        assertEquals(1, records.size());
        return records.entrySet().iterator().next();
    }

    @Test
    public void onlineReportStoresTheRecordAndThePhoto() throws Exception {
        // Accepting the terms beforehand makes the report button clickable, as
        // termsSwitchDecidesWhetherReportIsClickable shows.
        TermsPref.with(RuntimeEnvironment.getApplication()).setTerms(true);
        open(new Intent());
        fillForm(photo(true));
        click(R.id.button_report);
        // The upload finishes in the background, so the test polls until the status screen is
        // shown and the record's image URL has become a file Uri.
        TestSupport.waitFor(() -> shown() instanceof StatusReportFragment
                && onlyRecord().getValue().getValue(Problems.class).getImageUrl().startsWith("file:"));
        Map.Entry<String, DataSnapshot> record = onlyRecord();
        assertSent(record.getValue().getValue(Problems.class), record.getKey());
    }

    @Test
    public void missingFieldsAndAPhotoWithoutLocationSendNothing() throws Exception {
        // Pressing report on the empty form must mark the case, photo and barrier-type fields with
        // their errors.
        Fragment form = open(new Intent());
        click(R.id.button_report);
        assertEquals(activity.getString(R.string.button_error_select_case),
                ((TextView) activity.findViewById(R.id.text_view_case)).getError().toString());
        assertEquals(activity.getString(R.string.text_image_error_select_photo),
                ((TextView) activity.findViewById(R.id.text_view_image)).getError().toString());
        assertEquals(activity.getString(R.string.recycler_error_select_barrier),
                ((TextView) activity.findViewById(R.id.recycler_view_report_text)).getError().toString());

        // A complete form whose photo has no EXIF coordinates gets the invalid_image dialog
        // instead of a send. The case error is cleared, no record is written and the form stays
        // shown.
        fillForm(photo(false));
        click(R.id.button_report);
        assertEquals(activity.getString(R.string.invalid_image), dialogMessage());
        assertNull(((TextView) activity.findViewById(R.id.text_view_case)).getError());
        assertTrue(TestSupport.children(TestSupport.problems()).isEmpty());
        // The same instance means that no fragment replaced the form.
        assertTrue(shown() == form);
    }

    @Test
    public void offlineReportIsKeptAndSentOnResume() throws Exception {
        File file = photo(true);
        NetworkInfo online = reportOffline(file);
        // While offline, the form is kept as a saved problem carrying the photo's latitude, and
        // the photo's path is kept in a separate preference.
        Problems kept = SaveProblemPrefs.with(activity).getProblem();
        assertEquals(LAT, kept.getLat(), 1e-4);
        assertEquals(file.getPath(), ImageSavedPref.with(activity).getSavedImageFilePath());
        // Nothing reached the database while there was no connection.
        assertTrue(TestSupport.children(TestSupport.problems()).isEmpty());

        // Restoring the connection and then cycling pause and resume is what sends the saved
        // report.
        shadowOf(network()).setActiveNetworkInfo(online);
        controller.pause().resume();
        TestSupport.waitFor(() -> shown() instanceof StatusReportFragment
                && onlyRecord().getValue().getValue(Problems.class).getImageUrl() != null);
        Map.Entry<String, DataSnapshot> record = onlyRecord();
        assertSent(record.getValue().getValue(Problems.class), record.getKey());
        // After the send, the saved problem is cleared.
        assertNull(SaveProblemPrefs.with(activity).getProblem());
    }

    @Test
    public void anotherUsersNewerRecordIsKept() throws Exception {
        TermsPref.with(RuntimeEnvironment.getApplication()).setTerms(true);
        open(new Intent());
        // Written after the form opened, so this record comes from outside the activity.
        Problems other = new Problems();
        other.setDescription("Another user's report");
        // a key from a client whose clock runs ahead sorts after this one's
        TestSupport.problems().child("-zAnotherClient").setValue(other);
        fillForm(photo(true));
        click(R.id.button_report);
        TestSupport.waitFor(() -> shown() instanceof StatusReportFragment && TestSupport.children(TestSupport.problems())
                .values().stream().anyMatch(record -> record.getValue(Problems.class).getImageUrl() != null
                        && record.getValue(Problems.class).getImageUrl().startsWith("file:")));
        Map<String, DataSnapshot> records = TestSupport.children(TestSupport.problems());
        // The other record keeps its description. Removing it from the map leaves only this
        // report's record for assertSent.
        assertEquals("Another user's report", records.remove("-zAnotherClient").getValue(Problems.class).getDescription());
        Map.Entry<String, DataSnapshot> mine = records.entrySet().iterator().next();
        assertSent(mine.getValue().getValue(Problems.class), mine.getKey());
    }

    @Test
    public void removedPhotosAndGalleryPhotosAfterTheCameraAreChecked() throws Exception {
        TermsPref.with(RuntimeEnvironment.getApplication()).setTerms(true);
        open(new Intent());
        fillForm(photo(true));
        // Cancelling the chosen photo leaves the form without one, so pressing report shows the
        // photo error again.
        click(R.id.image_report_cancel);
        click(R.id.button_report);
        assertEquals(activity.getString(R.string.text_image_error_select_photo), error(R.id.text_view_image));

        // Starts the camera flow but then picks from the gallery, so the gallery photo without
        // location must still be checked and gets the invalid_image dialog.
        click(R.id.image_report_camera);
        pickFromGallery(photo(false));
        click(R.id.button_report);
        assertEquals(activity.getString(R.string.invalid_image), dialogMessage());

        // the downloads provider's ids have no colon, and name no image in the media store
        pickDocument(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "7"));
        // With no path found for the downloads document, pressing report writes nothing.
        click(R.id.button_report);
        assertTrue(TestSupport.children(TestSupport.problems()).isEmpty());
    }

    @Test
    public void offlineAFormWithAFieldMissingShowsTheErrors() throws Exception {
        // With no connection and an empty form, the photo error must still show.
        shadowOf(network()).setActiveNetworkInfo(null);
        open(new Intent());
        click(R.id.button_report);
        assertEquals(activity.getString(R.string.text_image_error_select_photo), error(R.id.text_view_image));

        pickFromGallery(photo(true));
        // The case and photo are set but no barrier type, so only the type error remains, the
        // photo error is cleared and nothing is kept for later.
        click(R.id.button_report_negative);
        click(R.id.button_report);
        assertEquals(activity.getString(R.string.recycler_error_select_barrier),
                error(R.id.recycler_view_report_text));
        assertNull(error(R.id.text_view_image));
        assertNull(SaveProblemPrefs.with(activity).getProblem());
    }

    @Test
    public void aSavedReportIsSentWithItsOwnPhoto() throws Exception {
        TermsPref.with(RuntimeEnvironment.getApplication()).setTerms(true);
        // Reports offline with the 64-wide photo, then restores the connection before the next
        // steps.
        shadowOf(network()).setActiveNetworkInfo(reportOffline(photo(true)));
        // Replaces the photo in the form with a 20-wide one before pressing report.
        click(R.id.image_report_cancel);
        File newer = Files.createTempFile("newer", ".jpg").toFile();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", newer);
        pickFromGallery(newer);
        click(R.id.button_report);
        TestSupport.waitFor(() -> shown() instanceof StatusReportFragment
                && onlyRecord().getValue().getValue(Problems.class).getImageUrl().startsWith("file:"));
        File uploaded = new File(Uri.parse(onlyRecord().getValue().getValue(Problems.class).getImageUrl()).getPath());
        // A width of 64 shows that the upload used the photo saved with the offline report, not
        // the one chosen afterwards.
        assertEquals(64, ImageIO.read(uploaded).getWidth());
    }

    @Test
    public void locationUpdatesWaitForAProviderAndStopWithTheForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With location turned off, the activity must still register one listener to wait for a
        // provider, and destroying it must remove that listener.
        shadowOf(location).setLocationEnabled(false);
        open(new Intent());
        assertEquals(1, shadowOf(location).getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aCameraPhotoArrivesAfterTheProcessWasKilled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public folders lie in the external storage that the FileProvider serves
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Points external storage at the parent of DCIM, so the public folder lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // mkdirs returns false if the folder already exists or cannot be made, so the assertion
        // also shows that a new folder was created.
        assertTrue(new File(dcim, "Camera").mkdirs());
        // Registering an activity that resolves ACTION_IMAGE_CAPTURE lets the camera button start
        // a camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        open(new Intent());
        click(R.id.image_report_camera);
        // The request code is kept so that the result can be delivered to the rebuilt activity.
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        Bundle state = new Bundle();
        // Saves state and destroys the activity while the camera is open, as when the process is
        // killed.
        controller.pause().stop().saveInstanceState(state).destroy();
        // The new activity is built from the saved bundle in the system's lifecycle order, and the
        // result arrives before resume.
        controller = Robolectric.buildActivity(ReportActivity.class, new Intent()).create(state).start()
                .restoreInstanceState(state).postCreate(state);
        activity = controller.get();
        // The result carries no data, so the activity can only use what it restored from the
        // bundle.
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        controller.resume().visible();
        // The chosen-image view being visible shows that the camera photo was taken up.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_report_set).getVisibility());
    }

    @Test
    public void termsSwitchDecidesWhetherReportIsClickable() {
        open(new Intent());
        // Without saved terms the report button is not clickable; each tap on the switch flips
        // both the button and TermsPref.
        assertFalse(activity.findViewById(R.id.button_report).isClickable());
        click(R.id.switch_button_terms);
        assertTrue(activity.findViewById(R.id.button_report).isClickable());
        assertTrue(TermsPref.with(activity).getTerms());
        click(R.id.switch_button_terms);
        assertFalse(activity.findViewById(R.id.button_report).isClickable());
        assertFalse(TermsPref.with(activity).getTerms());

        // privacy_policy opens the terms screen, and back leaves it again.
        click(R.id.privacy_policy);
        assertTrue(shown() instanceof TermsOfUsageFragment);
        activity.onBackPressed();
        assertFalse(shown() instanceof TermsOfUsageFragment);
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        open(new Intent());
        // No dialog is showing right after opening with the default providers.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Turning GPS off and then resuming must raise the gps_disabled dialog.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller.pause().resume();
        assertEquals(activity.getString(R.string.gps_disabled), dialogMessage());
        // Clears earlier starts, so the next started activity is the one that the positive button
        // opens.
        shadowOf(activity).clearNextStartedActivities();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

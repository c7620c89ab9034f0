/*
 * Data model for one reported problem at a map location. Gson reads and writes it through the
 * @SerializedName keys, and Firebase maps it through its fields and accessors. It is Parcelable,
 * so it can be passed between Android components. The getters and setters only read and write
 * fields and have no other logic. The Parcel constructor and writeToParcel must move the same
 * fields in the same order.
 */
package torteria.network.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

/**
 * Firebase skips properties in the incoming data that match no field or accessor here, rather than
 * warning about them.
 */
@IgnoreExtraProperties
public class Problems implements Parcelable {

    private String id;

    private String date;

    /**
     * Gson uses the JSON key "imageURL" for this field, both when reading and when writing.
     */
    @SerializedName("imageURL")
    private String imageUrl;

    private double lat;

    /**
     * The JSON key is "long", which cannot be a Java field name because it is a keyword, so the
     * field is named longitude and mapped here.
     */
    @SerializedName("long")
    private double longitude;

    @SerializedName("longDescription")
    private String description;

    private long numberOfLikes;

    private String positiveOrNegativeProblem;

    /**
     * Held as an org.json array. It is set only through the constructors or setReports, and it is
     * not part of the parcel data.
     */
    private JSONArray reports;

    @SerializedName("typeOfProblemID")
    private long typeOfProblemId;

    public Problems(String id, String date, String imageUrl, double lat, double longitude, String description, long numberOfLikes, String positiveOrNegativeProblem, JSONArray reports, long typeOfProblemId) {
        this.id = id;
        this.date = date;
        this.imageUrl = imageUrl;
        this.lat = lat;
        this.longitude = longitude;
        this.description = description;
        this.numberOfLikes = numberOfLikes;
        this.positiveOrNegativeProblem = positiveOrNegativeProblem;
        this.reports = reports;
        this.typeOfProblemId = typeOfProblemId;
    }

    /**
     * No-argument constructor, as used by reflective mappers that create the object first and then
     * fill its fields.
     */
    public Problems() {
    }

    public Problems(JSONArray reports) {
        this.reports = reports;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(long numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public String getPositiveOrNegativeProblem() {
        return positiveOrNegativeProblem;
    }

    public void setPositiveOrNegativeProblem(String positiveOrNegativeProblem) {
        this.positiveOrNegativeProblem = positiveOrNegativeProblem;
    }


    public JSONArray getReports() {
        return reports;
    }

    public void setReports(JSONArray reports) {
        this.reports = reports;
    }

    public long getTypeOfProblemId() {
        return typeOfProblemId;
    }

    public void setTypeOfProblemId(long typeOfProblemId) {
        this.typeOfProblemId = typeOfProblemId;
    }

    /**
     * Reads the nine values in the order writeToParcel writes them. For example, the first two
     * readString calls return id and then date. Because reports is not read, it stays null on a
     * copy rebuilt from a Parcel.
     */
    public Problems(Parcel in) {
        id = in.readString();
        date = in.readString();
        imageUrl = in.readString();
        lat = in.readDouble();
        longitude = in.readDouble();
        description = in.readString();
        numberOfLikes = in.readLong();
        positiveOrNegativeProblem= in.readString();
        typeOfProblemId=in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel, and a
     * Parcelable class must declare it.
     */
    public static final Creator<Problems> CREATOR = new Creator<Problems>() {
        @Override
        public Problems createFromParcel(Parcel in) {
            return new Problems(in);
        }

        @Override
        public Problems[] newArray(int size) {
            return new Problems[size];
        }
    };

    /**
     * Write order: id, date, imageUrl, lat, longitude, description, numberOfLikes,
     * positiveOrNegativeProblem, typeOfProblemId. Keep it in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(imageUrl);
        dest.writeDouble(lat);
        dest.writeDouble(longitude);
        dest.writeString(description);
        dest.writeLong(numberOfLikes);
        dest.writeString(positiveOrNegativeProblem);
        dest.writeLong(typeOfProblemId);
    }
}

/*
 * Makes a chosen picture Parcelable so a list of them can travel in Intents or saved state.
 * writeToParcel writes type, path and status, and CREATOR reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen picture: type 1 is a file at path; the list of chosen pictures ends with one entry of
 * type 0, the place to add more. Status 100 means it is uploaded.
 */
public class AlbumImage implements Parcelable {
    public int type;
    public String path = "";
    public int status;

    public AlbumImage(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(path);
        out.writeInt(status);
    }

    public static final Parcelable.Creator<AlbumImage> CREATOR = new Parcelable.Creator<AlbumImage>() {
        public AlbumImage createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readInt takes type before readString
            // takes path, matching the write order. Status is read last.
            AlbumImage image = new AlbumImage(in.readInt(), in.readString());
            image.status = in.readInt();
            return image;
        }

        public AlbumImage[] newArray(int size) {
            return new AlbumImage[size];
        }
    };
}

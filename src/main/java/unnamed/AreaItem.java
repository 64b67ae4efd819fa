/*
 * Carries one area's numeric id and name so it can travel between Android components as a Parcel
 * or through Java serialization. CREATOR rebuilds an item by reading back the fields that
 * writeToParcel wrote.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One area of the server's tree: a province, city or district. */
public class AreaItem implements Parcelable, Serializable {
    public int id;
    public String name = "";

    public static final Parcelable.Creator<AreaItem> CREATOR = new Parcelable.Creator<AreaItem>() {
        public AreaItem createFromParcel(Parcel in) {
            AreaItem area = new AreaItem();
            // Reads must follow writeToParcel's order, int first and then string; swapping either
            // side garbles both fields.
            area.id = in.readInt();
            area.name = in.readString();
            return area;
        }

        public AreaItem[] newArray(int size) {
            return new AreaItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }
}

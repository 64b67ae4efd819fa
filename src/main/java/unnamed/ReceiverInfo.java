/*
 * A Serializable address record; SetDefaultAddressTask sets isDefault on it and submits the whole
 * record.
 */
package unnamed;

import java.io.Serializable;

/**
 * A delivery address of the user. The area ids are those of the server's area tree; fullAddress is
 * the three area names and the address, joined by spaces.
 */
public class ReceiverInfo implements Serializable {
    /**
     * The record's id; 0 before binding.
     */
    public int id;
    public int province;
    public int city;
    public int district;
    public boolean isDefault;
    public String address = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String fullAddress = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
}

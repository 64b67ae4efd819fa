package unnamed;

import java.io.Serializable;
import java.util.Locale;

/**
 * An amount of money as the server writes it (such as "88.00"), shown in yuan with two decimals.
 */
public class Price implements Serializable {
    public String amount = "";

    public String getDisplayText() {
        // amount must parse as a decimal, or Double.parseDouble throws. The US locale keeps the
        // point a dot: 88 gives ¥88.00 and 3.456 gives ¥3.46.
        return String.format(Locale.US, "¥%.2f", Double.parseDouble(amount));
    }
}

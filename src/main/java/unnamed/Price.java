package unnamed;

import java.io.Serializable;
import java.util.Locale;

/**
 * An amount of money, shown in yuan with two decimals.
 */
public class Price implements Serializable {
    public double amount;

    public String getDisplayText() {
        return String.format(Locale.US, "¥%.2f", amount);
    }
}

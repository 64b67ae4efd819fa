package unnamed;

import java.util.Locale;

/**
 * An amount of money and the way it is shown.
 */
public class Price {
    public double amount;

    public String getDisplayText() {
        return String.format(Locale.US, "¥%.2f", amount);
    }
}

/*
 * Parses a wallet's answer and checks the RSA signature of its result part; part cuts out the text
 * inside one name={…} field, and verify splits that text into the signed body and its signature.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * A wallet's answer, "resultStatus={code};memo={…};result={…}". A payment that it reports carries its
 * order in result, signed ("…&sign_type=\"RSA\"&sign=\"…\"") with the wallet's key.
 */
public class PayResult {
    private final String answer;

    public PayResult(String answer) {
        this.answer = answer;
    }

    /**
     * Checks the answer against the wallet's public key (Base64, X.509) that the server gave: 0 when
     * it reports no payment, so there is nothing to check; 1 when it reports one that the key does not
     * prove; 2 when the key proves it.
     */
    public int verify(String key) {
        String result = part("result");
        // An empty result with any other status counts as no payment. An empty result with this
        // status goes on, finds nothing to split, throws, and so gives 1.
        if (result.length() == 0 && !part("resultStatus").equals("9000")) return 0;
        try {
            int end = result.indexOf("&sign_type=");
            // For the result a=1&sign_type="RSA"&sign="XYZ", end is 3, and sign skips the seven
            // characters of &sign=" and drops the closing quote, giving XYZ; the signed text is
            // a=1.
            String sign = result.substring(result.indexOf("&sign=\"") + 7, result.length() - 1);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            signature.update(result.substring(0, end).getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
        } catch (Exception e) {
            // Any error in parsing, the key or the signature counts as unproven.
            return 1;
        }
    }

    /** What the braces after name= hold; empty when there are none. */
    private String part(String name) {
        int start = answer.indexOf(name + "={");
        if (start < 0) return "";
        start += name.length() + 2;
        int end = answer.indexOf("};", start);
        // For memo={};result={abc} and the name result, start lands just after result={; with no
        // }; after it, the text ends at the last }, giving abc.
        return answer.substring(start, end < 0 ? answer.lastIndexOf('}') : end);
    }
}

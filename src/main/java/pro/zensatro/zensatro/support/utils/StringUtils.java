package pro.zensatro.zensatro.support.utils;

import android.content.Context;
import android.text.Html;

import androidx.annotation.StringRes;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pro.zensatro.zensatro.models.content.event.Event;

public class StringUtils {

    /** True for null and for blank text. */
    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, so "  " is empty here and isNonEmpty("  ") is
        // false.
        return value == null || value.trim().isEmpty();
    }

    /** The value in lower case, or null for null. */
    public static String lowerCase(String value) {
        // Uses the default locale's rules.
        return value == null ? null : value.toLowerCase();
    }

    public static boolean isNonEmpty(String value) {
        return !isEmpty(value);
    }

    public static CharSequence formatHtml(Context context, @StringRes int stringId) {
        return Html.fromHtml(context.getString(stringId));
    }

    /** City, address and place of the event, the non-empty ones joined by ", ". */
    public static String getAddressString(Event event) {
        StringBuilder address = new StringBuilder();
        // The order is fixed as city, address, place. For example, "Moscow", null and " Hall A "
        // give "Moscow, Hall A", with no separator left for the skipped part.
        for (String part : new String[]{event.getCity(), event.getAddress(), event.getPlace()}) {
            if (isEmpty(part))
                continue;
            if (address.length() > 0)
                address.append(", ");
            address.append(part.trim());
        }
        return address.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, 32 characters. */
    public static String getHashMD5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive. %032x restores the leading zeros that BigInteger
            // drops, so a digest starting with 0x0a still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}

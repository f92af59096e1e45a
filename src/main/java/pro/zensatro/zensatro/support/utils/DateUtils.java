package pro.zensatro.zensatro.support.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.vendors.Invite;

/**
 * Dates as the screens show them, in the device's time zone and language.
 */
public class DateUtils {

    /**
     * A new SimpleDateFormat is made for each call, because the class is not thread-safe to share.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** "dd.MM.yyyy", e.g. 05.03.2025. */
    public static String formatDate(Date date) {
        return format("dd.MM.yyyy", date);
    }

    public static String formatDateTime(Date date) {
        // For example, 05.03.2025 14:30, using a 24-hour clock.
        return format("dd.MM.yyyy HH:mm", date);
    }

    /** One date for a one-day range, else "start - end". */
    public static String formatDateRange(Date start, Date end) {
        String startText = formatDate(start);
        String endText = formatDate(end);
        // The comparison is on formatted days, so times on the same day give one date. For
        // example, 5 March at 09:00 to 18:00 gives "05.03.2025".
        return startText.equals(endText) ? startText : startText + " - " + endText;
    }

    public static String formatSpeechTime(Speech speech) {
        // For example, "09:00 - 10:30". Both times are in the device's time zone.
        return format("HH:mm", speech.getStartDate()) + " - " + format("HH:mm", speech.getEndDate());
    }

    public static String formatSpeechNotificationTime(long time) {
        return format("HH:mm", new Date(time));
    }

    public static String formatInviteTime(Invite invite) {
        return format("HH:mm", invite.getTime());
    }

    /** "d MMMM yyyy", e.g. 5 March 2025. */
    public static String formatChatHeaderDate(Date date) {
        // The month name comes in the device's language.
        return format("d MMMM yyyy", date);
    }

    /** Midnight at the start of the date's day; null stays null. */
    public static Date resetTimeOfDate(Date date) {
        if (date == null)
            return null;
        // Calendar.getInstance uses the device's time zone, so midnight is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

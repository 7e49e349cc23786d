package n.a.a;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public class c_2 {
    /**
     * b starts as this default and is volatile, so a replacement is seen by every thread.
     */
    public static final a a = new b();
    public static volatile a b = c_2.a;
    /**
     * Holds null until a map is set.
     */
    public static final AtomicReference<Map<String, DateTimeZone>> c = new AtomicReference<>();

    public static final Chronology a(Chronology value) {
        // A null argument gives the ISO chronology in the default zone.
        return value == null ? ISOChronology.getInstance() : value;
    }

    // Prefers DateFormatSymbols.getInstance(Locale) and falls back to the constructor
    public static final DateFormatSymbols b(Locale locale) {
        try {
            // Any exception, including a missing method, leads to the constructor path.
            return (DateFormatSymbols) DateFormatSymbols.class.getMethod("getInstance", Locale.class)
                    .invoke(null, locale);
        } catch (Exception e) {
            return new DateFormatSymbols(locale);
        }
    }

    public static final DateTimeZone c(DateTimeZone zone) {
        // A null zone gives the default zone.
        return zone == null ? DateTimeZone.getDefault() : zone;
    }

    // Zones that cannot be created are skipped
    public static void d(Map<String, DateTimeZone> map, String key, String zoneId) {
        try {
            // Only a RuntimeException is swallowed; the map then keeps any earlier entry for the
            // key.
            map.put(key, DateTimeZone.forID(zoneId));
        } catch (RuntimeException e) {}
    }

    public static class b implements a {}

    public interface a {}
}

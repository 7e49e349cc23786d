/*
 * Plain JUnit tests, with no Android runtime, of static members of c_2, fed Joda-Time chronologies
 * and zones, a Locale and a zone map; the chronology and zone cases are checked by identity with
 * assertSame, the rest by equality.
 */
package n.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.joda.time.DateTimeZone;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.junit.Test;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeHelpersTest {
    @Test
    public void nullsGiveTheDefaultsAndOthersPassThrough() {
        assertSame(ISOChronology.getInstance(), c_2.a(null));
        assertSame(GregorianChronology.getInstanceUTC(), c_2.a(GregorianChronology.getInstanceUTC()));
        assertSame(DateTimeZone.getDefault(), c_2.c(null));
        assertSame(DateTimeZone.UTC, c_2.c(DateTimeZone.UTC));
    }

    @Test
    public void dateSymbolsAreTheLocales() {
        assertEquals("janvier", c_2.b(Locale.FRENCH).getMonths()[0]);
    }

    @Test
    public void zonesThatCannotBeMadeAreSkipped() {
        Map<String, DateTimeZone> zones = new HashMap<>();
        c_2.d(zones, "MYT", "Asia/Kuala_Lumpur");
        c_2.d(zones, "MYT", "Not/AZone");
        // The equality holds only if zones ends with the single entry MYT to the Kuala Lumpur
        // zone, so the second call with an unknown ID must neither replace that entry nor add one.
        assertEquals(Map.of("MYT", DateTimeZone.forID("Asia/Kuala_Lumpur")), zones);
    }
}

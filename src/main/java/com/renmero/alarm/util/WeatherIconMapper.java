/*
 * Turns a three-digit weather condition code into a drawable resource id, through one stateless
 * method reached via the shared INSTANCE. The method switches on the code's String hash and then
 * confirms the exact text with equals, so a hit needs both the hash and the string to match. Codes
 * with the same leading digit mostly share an icon, and a few single codes pick their own. Any
 * unlisted code, or a listed hash whose text differs, yields the sun drawable.
 */
package com.renmero.alarm.util;

import com.renmero.alarm.R;

/**
 * Maps a weather condition code, given as a decimal string, to a drawable resource id.
 */
public final class WeatherIconMapper {
    /**
     * Single shared instance; callers reach iconForCode through it, since the class holds no
     * state.
     */
    public static final WeatherIconMapper INSTANCE = new WeatherIconMapper();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private WeatherIconMapper() {}

    /**
     * Calls code.hashCode() first, so a null code throws NullPointerException before any case is
     * tried. Any text that isn't exactly one of the listed codes, such as "200.0" or " 200", ends
     * at the sun drawable, whether or not its hash hits a label.
     */
    public final int iconForCode(String code) {
        // Each case label is the String hash of the code it tests. A new code needs its own hash as
        // a new label, and a wrong label sends that code to the default.
        switch (code.hashCode()) {
            // Labels follow the String hash c0*961 + c1*31 + c2 over the character values: "200"
            // is 50*961 + 48*31 + 48 = 48050 + 1488 + 48 = 49586. A new label can be found from a
            // neighbour: add 1 per step of the last digit, 31 per step of the middle digit and 961
            // per step of the first digit.
            case 49586:
                return code.equals("200") ? R.drawable.ic_thunderstrome_light_rain : R.drawable.ic_sun_black_symboi;
            case 49587:
                return code.equals("201") ? R.drawable.ic_thunderstrome_light_rain : R.drawable.ic_sun_black_symboi;
            case 49588:
                return code.equals("202") ? R.drawable.ic_thunderstrome_light_rain : R.drawable.ic_sun_black_symboi;
            // Tens step: "210" is 49586 + 31 = 49617. Codes 210 to 212 and 221 share the
            // storm-cloud icon, apart from 200 to 202.
            case 49617:
                return code.equals("210") ? R.drawable.ic_clouds_of_storm : R.drawable.ic_sun_black_symboi;
            case 49618:
                return code.equals("211") ? R.drawable.ic_clouds_of_storm : R.drawable.ic_sun_black_symboi;
            case 49619:
                return code.equals("212") ? R.drawable.ic_clouds_of_storm : R.drawable.ic_sun_black_symboi;
            case 49649:
                return code.equals("221") ? R.drawable.ic_clouds_of_storm : R.drawable.ic_sun_black_symboi;
            // Codes 230 to 232 take the lightning-storm drawable, the third icon in the 2xx group.
            case 49679:
                return code.equals("230") ? R.drawable.ic_cloud_with_electrical_lightning_storm : R.drawable.ic_sun_black_symboi;
            case 49680:
                return code.equals("231") ? R.drawable.ic_cloud_with_electrical_lightning_storm : R.drawable.ic_sun_black_symboi;
            case 49681:
                return code.equals("232") ? R.drawable.ic_cloud_with_electrical_lightning_storm : R.drawable.ic_sun_black_symboi;
            // Hundreds step: "300" is 49586 + 961 = 50547. Every 3xx code listed, 300 through 321,
            // maps to the drizzle drawable.
            case 50547:
                return code.equals("300") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50548:
                return code.equals("301") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50549:
                return code.equals("302") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50578:
                return code.equals("310") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50579:
                return code.equals("311") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50580:
                return code.equals("312") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50581:
                return code.equals("313") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50582:
                return code.equals("314") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            case 50610:
                return code.equals("321") ? R.drawable.ic_drizzle : R.drawable.ic_sun_black_symboi;
            // In the 5xx group, 500, 520 to 522 and 531 share the rain-cloud drawable; the codes
            // between them pick other icons.
            case 52469:
                return code.equals("500") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            // Code 501 alone maps to the thunderstorm-with-rain drawable, not the rain cloud used
            // by 500.
            case 52470:
                return code.equals("501") ? R.drawable.ic_thunderstrome_light_rain : R.drawable.ic_sun_black_symboi;
            // Codes 502 to 504 share the raindrops drawable.
            case 52471:
                return code.equals("502") ? R.drawable.ic_raindrops_of_rain_falling_of_dark_cloud : R.drawable.ic_sun_black_symboi;
            case 52472:
                return code.equals("503") ? R.drawable.ic_raindrops_of_rain_falling_of_dark_cloud : R.drawable.ic_sun_black_symboi;
            case 52473:
                return code.equals("504") ? R.drawable.ic_raindrops_of_rain_falling_of_dark_cloud : R.drawable.ic_sun_black_symboi;
            // Code 511 is the only 5xx code sent to the snow-cloud drawable.
            case 52501:
                return code.equals("511") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 52531:
                return code.equals("520") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 52532:
                return code.equals("521") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 52533:
                return code.equals("522") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 52563:
                return code.equals("531") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            // "600" is 49586 + 4*961 = 53430. It alone takes the snow-storm drawable, and the
            // other listed 6xx codes take the snow cloud.
            case 53430:
                return code.equals("600") ? R.drawable.ic_snow_storm_day_winter_weather : R.drawable.ic_sun_black_symboi;
            case 53431:
                return code.equals("601") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53432:
                return code.equals("602") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53462:
                return code.equals("611") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53463:
                return code.equals("612") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            // Labels jump from 53463 to 53466 because 613 and 614 (53464 and 53465) have no case,
            // so those codes fall to the default.
            case 53466:
                return code.equals("615") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53467:
                return code.equals("616") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53492:
                return code.equals("620") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53493:
                return code.equals("621") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            case 53494:
                return code.equals("622") ? R.drawable.ic_snow_cloud : R.drawable.ic_sun_black_symboi;
            // Most 7xx codes end in 1 and are 31 apart: 701 is 54392 and 711 is 54423. All of them
            // map to the fog drawable except the three that follow.
            case 54392:
                return code.equals("701") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 54423:
                return code.equals("711") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 54454:
                return code.equals("721") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 54485:
                return code.equals("731") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 54516:
                return code.equals("741") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 54547:
                return code.equals("751") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 54578:
                return code.equals("761") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            // Code 762 has its own volcano drawable.
            case 54579:
                return code.equals("762") ? R.drawable.ic_erupting_volcano : R.drawable.ic_sun_black_symboi;
            // Codes 771 and 781 both use the tornado drawable.
            case 54609:
                return code.equals("771") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            case 54640:
                return code.equals("781") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            // Both branches return the default drawable, so 800 shows the same icon as any
            // unlisted code.
            case 55352:
                return code.equals("800") ? R.drawable.ic_sun_black_symboi : R.drawable.ic_sun_black_symboi;
            // Codes 801 to 804 all use the fog drawable rather than the sun.
            case 55353:
                return code.equals("801") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 55354:
                return code.equals("802") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 55355:
                return code.equals("803") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 55356:
                return code.equals("804") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            // In the 90x group the icon varies per code: 900 and 902 tornado, 901 lightning storm,
            // 903 snowflake, 904 the default sun, and 905 and 906 fog.
            case 56313:
                return code.equals("900") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            case 56314:
                return code.equals("901") ? R.drawable.ic_cloud_with_electrical_lightning_storm : R.drawable.ic_sun_black_symboi;
            case 56315:
                return code.equals("902") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            case 56316:
                return code.equals("903") ? R.drawable.ic_snowflake : R.drawable.ic_sun_black_symboi;
            case 56317:
                return code.equals("904") ? R.drawable.ic_sun_black_symboi : R.drawable.ic_sun_black_symboi;
            case 56318:
                return code.equals("905") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 56319:
                return code.equals("906") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            // "951" is 56313 + 5*31 + 1 = 56469. It is the only code mapped to the sea drawable,
            // and 952 to 956 use the rain cloud.
            case 56469:
                return code.equals("951") ? R.drawable.ic_sea : R.drawable.ic_sun_black_symboi;
            case 56470:
                return code.equals("952") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 56471:
                return code.equals("953") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 56472:
                return code.equals("954") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 56473:
                return code.equals("955") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            case 56474:
                return code.equals("956") ? R.drawable.ic_rain_cloud_black : R.drawable.ic_sun_black_symboi;
            // Codes 957 to 959 use the fog drawable.
            case 56475:
                return code.equals("957") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 56476:
                return code.equals("958") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            case 56477:
                return code.equals("959") ? R.drawable.ic_foggy : R.drawable.ic_sun_black_symboi;
            // "960" is 56313 + 6*31 = 56499. Codes 960 to 962 close the table with the tornado
            // drawable.
            case 56499:
                return code.equals("960") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            case 56500:
                return code.equals("961") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            case 56501:
                return code.equals("962") ? R.drawable.ic_tornado_weather_symbol_of_interface : R.drawable.ic_sun_black_symboi;
            // Reached by any hash that no label lists, such as that of "100" (48625) or of any
            // four-character code. It returns the same sun drawable that the failed equals
            // branches use.
            default:
                return R.drawable.ic_sun_black_symboi;
        }
    }
}

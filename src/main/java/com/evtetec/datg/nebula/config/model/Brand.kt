/*
 * Defines a fixed catalogue of brands, each carrying several identifier forms (id, legacy id,
 * resource id, analytics id, app name, display name) plus a flag for having sub-brands.
 * `getBrandFromString` resolves free-form text against every one of those forms,
 * case-insensitively and in declaration order, then tries a couple of short aliases before falling
 * back to `UNKNOWN`. `getParentBrand` works only on exact legacy ids, mapping a few child brands
 * onto a grouping brand and otherwise returning the brand with that legacy id, or null. Both
 * lookups scan `values()` on every call, so entry order decides which brand wins when identifiers
 * are shared.
 */
package com.evtetec.datg.nebula.config.model

import java.util.Locale

/**
 * Enum that is used to uniquely identify each brand that we have in our Config service.
 * The hasMultipleBrands flag is used to determine if this brand has more than one sub-brand.
 */
enum class Brand(
    /**
     * A shorter version of the service, meant to always be in lower case, and only contain alphanumeric characters.
     */
    val id: String,
    /**
     * Legacy brand ID, also used in other parts of our ecosystem.
     */
    val legacyId: String,
    /**
     * Brand name used to match app resource files. That is why it is sometimes different
     * from the id value and kept as a separate value.
     */
    val resourceId: String,
    val analyticsId: String = id,
    val appName: String? = null,
    val displayName: String = id,
    val hasMultipleBrands: Boolean = false
) {

    /**
     * Fallback result of `getBrandFromString`; with only three arguments its analytics id and
     * display name default to "000" and its app name is null, which also makes it the first match
     * for a null input.
     */
    UNKNOWN("000", "000", "000"),

    /**
     * The only entry before the OTV group that sets all seven constructor arguments positionally;
     * "ABC" in any case resolves here because lowercasing gives "abc", which equals this id.
     */
    ABC("abc", "001", "ABC", "abc", "abcv2", "ABC", true),

    /**
     * Analytics id and app name are both "ff", so "FF" resolves here through either field.
     */
    FREEFORM("abcf", "002", "ABCFamily", "ff", "ff", "Freeform", false),

    /**
     * Shares resource id "ABC" with `ABC` and `OSCAR`; text "abc" still resolves to `ABC` because
     * that entry is declared first, and `getParentBrand("003")` returns `ABC`.
     */
    ABC_NEWS("abcnews", "003", "ABC", "abcnews", "abcnews", "ABC News"),
    /**
     * Analytics id "dis" differs from the id, while the display name defaults to "dch"; the
     * fallback alias "dc" also resolves to this brand.
     */
    DISNEY("dch", "004", "Disney", "dis"),
    /**
     * Only the id and resource id are distinctive here; the short form "osc" reaches this brand
     * solely through the alias branch in `getBrandFromString`.
     */
    OSCAR("oscar", "005", "ABC"),

    DISNEY_JR("djr", "008", "DisneyJunior"),

    DISNEY_XD("dxd", "009", "DisneyXD"),

    /**
     * App name "dnow" repeats the id, so either field matches the same text.
     */
    DISNEY_NOW("dnow", "011", "DisneyNow", "dnw", "dnow"),

    /**
     * `FX`, `FXX` and `FXM` keep their analytics id equal to the id and override only the display
     * name; their legacy ids "020", "021" and "022" are mapped to `FX_NOW` by `getParentBrand`.
     */
    FX("fx", "020", "fx", displayName = "FX"),
    FXX("fxx", "021", "fxx", displayName = "FXX"),
    FXM("fxm", "022", "fxm", displayName = "FXM"),

    /**
     * Flagged with sub-brands and returned by `getParentBrand` for the three FX legacy ids.
     */
    FX_NOW("fxnow", "025", "", "fxn", "fxnow", hasMultipleBrands = true),

    /**
     * `NAT_GEO` ("023") and `NAT_GEO_WILD` ("024") are both mapped to `NAT_GEO_TV` by
     * `getParentBrand`.
     */
    NAT_GEO("natgeo", "023", "ngc", "ngc", displayName = "Nat Geo"),

    NAT_GEO_WILD("natgeowild", "024", "ngw", "ngw", displayName = "Nat Geo WILD"),

    /**
     * Flagged with sub-brands and used as the parent result for the two Nat Geo legacy ids.
     */
    NAT_GEO_TV("natgeotv", "026", "", "ngtv", "natgeotv", hasMultipleBrands = true),

    /**
     * These entries pass only three arguments, so analytics id and display name equal the id and
     * app name stays null.
     */
    FOX_PREMIUM("foxpremium", "030", ""),
    FOX_LIFE_LATAM("foxlifelatam", "031", ""),
    FX_LATAM("fxlatam", "032", ""),
    FOX_LATAM("foxlatam", "033", ""),
    NAT_GEO_LATAM("natgeolatam", "034", ""),
    NAT_GEO_KIDS_LATAM("natgeokidslatam", "035", ""),
    NAT_GEO_WILD_LATAM("natgeowildlatam", "036", ""),

    /**
     * Flagged with sub-brands, yet `getParentBrand` has no explicit branch for it, so it is
     * returned only for its own legacy id "040".
     */
    FOX_PLAY_LATAM("foxplaylatam", "040", "", "foxplay", "foxplaylatam", hasMultipleBrands = true),
    /**
     * Each entry in this run sets a spaced display name, so text such as "Fox Series HD"
     * lowercases to "fox series hd" and matches through the display name comparison.
     */
    FOX_SERIES_HD("foxserieshd", "041", "FoxSeriesHD", displayName = "FOX SERIES HD"),
    FOX_MOVIES_HD("foxmovieshd", "042", "FoxMoviesHD", displayName = "FOX MOVIES HD"),
    FX_MOVIES_MEXICO_HD("fxmoviesmexicohd", "043", "FXMoviesMexicoHD", displayName = "FXMovies MEXICO HD"),
    FOX_ACTION_HD("foxactionhd", "044", "FoxActionHD", displayName = "FOX ACTION HD"),
    FOX_FAMILY_HD("foxfamilyhd", "045", "FoxFamilyHD", displayName = "FOX FAMILY HD"),
    FOX_COMEDY_HD("foxcomedyhd", "046", "FoxComedyHD", displayName = "FOX COMEDY HD"),
    CINE_CANA_MEXICO_HD("cinecanamexicohd", "047", "CinecanaMexicoHD", displayName = "CINECANAL MEXICO HD"),
    FOX_CINEMA_HD("foxcinemahd", "048", "FoxCinemaHD", displayName = "FOX CINEMA HD"),
    FOX_CLASSICS_HD("foxclassichd", "049", "FoxClassicsHD", displayName = "FOX CLASSICS HD"),
    FOX_PREMIUM1_BRA("foxpremium1bra", "050", "FoxPremium1Bra", displayName = "Fox Premium 1 BRA"),
    FOX_PREMIUM2_BRA("foxpremium2bra", "051", "FoxPremium2Bra", displayName = "Fox Premium 2 BRA"),
    CINE_CANA_ARGENTINA_HD("cinecanaargentinahd", "052", "CineCanaArgentinaHD", displayName = "Cinecanal Argentina HD"),
    FX_MOVIES_ARGENTINA_HD("fxmoviesargentinahd", "053", "FXMoviesArgentinaHD", displayName = "FXMovies Argentina HD"),
    CINE_CANA_CHILE_HD("cinecanachilehd", "054", "CinecanaChileHD", displayName = "Cinecanal Chile HD"),
    FX_MOVIES_CHILE_HD("fxmovieschilehd", "055", "FXMoviesChileHD", displayName = "FXMovies Chile HD"),
    CINE_CANAL_CENTRAL_HD("cinecanalcentralhd", "056", "CinecanalCentralHD", displayName = "CiINECANAL Central HD"),
    CINE_CANAL_COLOMBIA_HD("cinecanalcolombiahd", "057", "CinecanalColombiaHD", displayName = "CiINECANAL Colombia HD"),
    FX_MOVIES_CENTRAL_HD("fxmoviescentralhd", "058", "FXMoviesCentralHD", displayName = "FXMovies Central HD"),
    BABY_TV_LATAM("babytclatam", "059", "BabyTVLATAM", displayName = "BABY TV LATAM"),
    BABY_TV_BRASIL("babytvbrasil", "060", "BabyTVBrasil", displayName = "BABY TV BRASIL"),
    NAT_GEO_WILD_HD("natgeowildhd", "061", "NatGeoWildHD", displayName = "NAT GEO WILD HD"),
    FOX_LAT_HD("foxlathd", "062", "FoxLatHD", displayName = "FOX LAT HD"),
    FOX_MEXICO_HD("foxmexicohd", "063", "FoxMexicoHD", displayName = "FOX MEXICO HD"),
    FOX_GEO_MEXICO_HD("foxgeomexicohd", "064", "FoxGeoMexicoHD", displayName = "NAT GEO MEXICO HD"),
    NAT_GEO_CENTRAL_HD("natgeocentralhd", "065", "NatGeoCentralHD", displayName = "NAT GEO CENTRAL HD"),
    FX_CHILE_HD("fxchilehd", "066", "FXChileHD", displayName = "FX CHILE HD"),
    NG_KIDS_MEX_CHI("ngkidsmexchi", "067", "NGKidsMexChi", displayName = "NG KIDS MEX CHI"),
    FX_MEXICO_HD("fxmexicohd", "068", "FXMexicoHD", displayName = "FX MEXICO HD"),
    FOX_LIFE_MEXICO_HD("foxlifemexicohd", "069", "FoxLifeMexicoHD", displayName = "FOX LIFE MEXICO HD"),
    NG_KIDS_ARGCOL("ngkidsargcol", "070", "NGKidsArgCol", displayName = "NG KIDS ARG COL"),
    NAT_GEO_CHILE_HD("natgeochilehd", "071", "NatGeoChileHD", displayName = "NAT GEO CHILE HD"),
    FOX_CENTRO_AMERICA_HD("foxcentroamericahd", "072", "FoxCentroAmericaHD", displayName = "FOX CENTRO AMERICA HD"),
    FOX_SPORTS_COLOMBIA("foxsportscolombia", "073", "FoxSportsColombia", displayName = "FOX SPORTS COLOMBIA"),
    FOX_PERU_HD("foxperuhd", "074", "FoxPeruHD", displayName = "FOX PERU HD"),
    FX_COLOMBIA("fxcolombia", "075", "FXColombia", displayName = "FX COLOMBIA"),
    FOX_CHILE("foxchile", "076", "FoxChile", displayName = "FOX CHILE"),
    FOX_COLOMBIA("foxcolombia", "077", "FoxColombia", displayName = "FOX COLOMBIA"),
    FX_CENTRAL_HD("fxcentralhd", "078", "FXCentralHD", displayName = "FX CENTRAL HD"),
    FOX_LIFE_CENTRAL_HD("foxlifecentralhd", "079", "FoxLifeCentralHD", displayName = "FOX LIFE CENTRAL HD"),
    NAT_GEO_COLOMBIA_HD("natgeocolombiahd", "080", "NatGeoColombiaHD", displayName = "NAT GEO COLOMBIA HD"),
    FOX_BRASIL_HD("foxbrasilhd", "081", "FoxBrasilHD", displayName = "FOX BRASIL HD"),
    NAT_GEO_BRASIL_HD("natgeobrasilhd", "082", "NatGeoBrasilHD", displayName = "NAT GEO BRASIL HD"),
    FX_BRASIL_HD("fxbrasilhd", "083", "FXBrasilHD", displayName = "FX BRASIL HD"),
    FOX_LIFE_BRASIL_HD("foxlifebrasilhd", "084", "FoxLifeBrasilHD", displayName = "FOX LIFE BRASIL HD"),
    NG_WILD_BRA_HD("ngwildbrahd", "085", "NGWildBraHD", displayName = "NG WILD BRA HD"),
    NG_KIDS_BRASIL_HD("ngkidsbrasilhd", "086", "NGKidsBrasilHD", displayName = "NG KIDS BRASIL HD"),
    FOX_SPORTS_BRASIL1("foxsportsbrasil1", "087", "FoxSportsBrasil1", displayName = "FOX SPORTS BRASIL 1"),
    FOX_SPORTS_BRASIL2("foxsportsbrasil2", "088", "FoxSportsBrasil2", displayName = "FOX SPORTS BRASIL 2"),
    FOX_SPORTS_CHILE_PREMIUM("foxsportschilepremium", "089", "FoxSportsChilePremium", displayName = "FOX SPORTS CHILE PREMIUM"),
    FOX_SPORTS_CHILE_BASICO("foxsportschilebasico", "090", "FoxSportsChileBasico", displayName = "FOX SPORTS CHILE BASICO"),
    FOX_SPORTS_PREMIUM("foxsportspremium", "091", "FoxSportsPremium", displayName = "FOX SPORTS PREMIUM"),
    FOX_ARGENTIA_HD("foxargentiahs", "092", "FoxArgentiaHD", displayName = "FOX ARGENTINA HD"),
    NAT_GEO_ARGENTINA_HD("natgeoargentinahd", "093", "NatGeoArgentinaHD", displayName = "NAT GEO ARGENTINA HD"),
    FX_ARGENTINA_HD("fxargentinahs", "094", "FXArgentinaHD", displayName = "FX ARGENTINA HD"),
    FOX_LIFEARGENTINA_HD("foxlifeargentinahd", "095", "FoxLifeArgentinaHD", displayName = "FOX LIFE ARGENTINA HD"),
    FOX_SPORTS2_ARGENTINA_HD("foxsports2argentinahd", "096", "FoxSports2ArgentinaHD", displayName = "FOX SPORTS 2 ARGENTINA HD"),
    FOX_SPORTS_BLACKOUT_HD("foxsportsblackouthd", "097", "FoxSportsBlackOutHD", displayName = "FOX SPORTS BLACK OUT HD"),
    FOX_SPORTS1_SUR_HD("foxsports1surhd", "098", "FoxSports1SurHD", displayName = "FOX SPORTS 1 SUR HD"),
    FOX_SPORTS1_ARGENTINA_HD("foxsports1argentinahd", "099", "FoxSports1ArgentinaHD", displayName = "FOX SPORTS 1 ARGENTINA HD"),
    /**
     * Legacy ids are compared as strings, so these three-digit values must match exactly with
     * their leading digits; "99" would not match "099".
     */
    FOX_SPORTS2_MEXICO_HD("foxsports2mexicohd", "104", "FoxSports2MexicoHD", displayName = "FOX SPORTS 2 MEXICO HD"),
    FOX_SPORTS3_CONONORTE_HD("foxsports3cononortehd", "105", "FoxSports3ConoNorteHD", displayName = "FOX SPORTS 3 CONO NORTE HD"),
    FOX_SPORTS3_CONOSUR_HD("foxsports3conosurhd", "106", "FoxSports3ConoSurHD", displayName = "FOX SPORTS 3 CONO SUR HD"),
    FOX_SPORTS_VENEZUELA("foxsportsvenezuela", "109", "FoxSportsVenezuela", displayName = "FOX SPORTS VENEZUELA"),
    FOX_SPORTS2_SUR_HD("foxsports2surhd", "110", "FoxSports2SurHD", displayName = "FOX SPORTS 2 SUR HD"),
    FOX_SPORTS_CONONORTE_HD("foxsportscononortehd", "111", "FoxSportsConoNorteHD", displayName = "FOX SPORTS CONO NORTE HD"),
    FOX_SPORTS2_CONONORTE_HD("foxsports2cononortehd", "112", "FoxSports2ConoNorteHD", displayName = "FOX SPORTS 2 CONO NORTE HD"),
    FOX_SPORTS_MEXICO_HD("foxsportsmexicohd", "113", "FoxSportsMexicoHD", displayName = "FOX SPORTS MEXICO HD"),
    FOX_BRASIL_SD("foxbrasilsd", "114", "FoxBrasilSD", displayName = "FOX BRASIL SD"),
    FOX_SPORTS_BRASIL1_SD("foxsportsbrasil1sd", "115", "FoxSportsBrasil1SD", displayName = "FOX SPORTS BRASIL 1 SD"),
    FOX_SPORTS2_BRASIL_SD("foxsports2brasilsd", "116", "FoxSports2BrasilSD", displayName = "FOX SPORTS 2 BRASIL SD"),
    BABY_TV_BRASIL_SD("babytvbrasilsd", "117", "BabyTVBrasilSD", displayName = "BABY TV BRASIL SD"),
    NAT_GEO_BRASIL_SD("natgeobrasilsd", "118", "NatGeoBrasilSD", displayName = "NAT GEO BRASIL SD"),
    NAT_GEO_WILD_BRASIL_SD("natgeowildbrasilsd", "119", "NatGeoWildBrasilSD", displayName = "NAT GEO WILD BRASIL SD"),
    FX_BRASIL_SD("fxbrasilsd", "120", "FXBrasilSD", displayName = "FX BRASIL SD"),
    FOX_LIFE_BRASIL_SD("foxlifebrasilsd", "121", "FoxLifeBrasilSD", displayName = "FOX LIFE BRASIL SD"),

    /**
     * All eight OTV entries share analytics id "abcotv"; lookup by that text returns `OTV_KABC`
     * because it is the first in declaration order, while each station stays reachable by its id
     * or its distinct app name.
     */
    OTV_KABC("kabc", "201", "", "abcotv", "abcotvkabc", "KABC", false),
    OTV_KFSN("kfsn", "202", "", "abcotv", "abcotvkfsn", "KFSN", false),
    OTV_KGO("kgo", "203", "", "abcotv", "abcotvkgo", "KGO", false),
    OTV_KTRK("ktrk", "204", "", "abcotv", "abcotvktrk", "KTRK", false),
    OTV_WABC("wabc", "205", "", "abcotv", "abcotvwabc", "WABC", false),
    OTV_WLS("wls", "206", "", "abcotv", "abcotvwls", "WLS", false),
    OTV_WPVI("wpvi", "207", "", "abcotv", "abcotvwpvi", "WPVI", false),
    OTV_WTVD("wtvd", "208", "", "abcotv", "abcotvwtvd", "WTVD", false),

    /**
     * The analytics id is passed explicitly but equals the id, the same value the default would
     * give.
     */
    ESPN("espn", "209", "espn", "espn"),
    HULU("hulu", "210", "hulu", "hulu"),
    DISNEY_PLUS("disneyplus", "211", "disneyplus", "disneyplus"),

    // Fast Brand
    FAST("fast", "200", "fast", displayName = "FAST");

    /**
     * Builds a readable dump of the identifier fields without the sub-brand flag, e.g. `FX` prints
     * as `Brand(id='fx', legacyId='020', resourceId='fx', analyticsId='fx', appName=null,
     * displayName=FX)`.
     */
    override fun toString(): String {
        return "Brand(" +
                "id='$id', " +
                "legacyId='$legacyId', " +
                "resourceId='$resourceId', " +
                "analyticsId='$analyticsId', " +
                "appName=$appName, " +
                "displayName=$displayName" +
                ")"
    }

    companion object {

        /**
         * Resolves text by lowercasing both the input and each of the six identifier fields with
         * the default locale, taking the first entry whose field equals it; if none matches, "dc"
         * gives `DISNEY`, "osc" gives `OSCAR`, and anything else gives `UNKNOWN`. For example
         * "ABCV2" lowercases to "abcv2", which matches `ABC` through its app name.
         */
        @JvmStatic
        fun getBrandFromString(brand: String?): Brand {
            var brand: String? = brand

            // Lowercasing the input once here lets every comparison below be a plain equality,
            // while a null input stays null.
            brand = brand?.lowercase(Locale.getDefault())

            // Because `appName?.lowercase` yields null for brands without an app name, a null
            // input equals it and matches `UNKNOWN`, the first such entry, so null resolves to
            // `UNKNOWN` without reaching the alias branch.
            return values().find {
                brand == it.id.lowercase(Locale.getDefault()) ||
                        brand == it.legacyId.lowercase(Locale.getDefault()) ||
                        brand == it.resourceId.lowercase(Locale.getDefault()) ||
                        brand == it.analyticsId.lowercase(Locale.getDefault()) ||
                        brand == it.appName?.lowercase(Locale.getDefault()) ||
                        brand == it.displayName.lowercase(Locale.getDefault())
            } ?: when (brand) {
                "dc" -> DISNEY
                "osc" -> OSCAR
                else -> UNKNOWN
            }
        }

        /**
         * Method to get the parent [Brand] for the given [legacyId].
         * Returns the parent brand instead of the child brand.
         */
        @JvmStatic
        fun getParentBrand(legacyId: String?): Brand? {

            // Unlike `getBrandFromString`, comparisons here are exact and case-sensitive on legacy
            // ids only. Traces: "003" gives `ABC`, "021" gives `FX_NOW`, "024" gives `NAT_GEO_TV`.
            return if (legacyId == ABC_NEWS.legacyId) {
                ABC
            } else if (legacyId == FX.legacyId || legacyId == FXX.legacyId || legacyId == FXM.legacyId) {
                FX_NOW
            } else if (legacyId == NAT_GEO.legacyId || legacyId == NAT_GEO_WILD.legacyId) {
                NAT_GEO_TV
            } else {
                // For any other value, returns the brand whose legacy id equals the input, so
                // "001" gives `ABC` itself; an unknown value such as "999", or a null input,
                // matches nothing and yields null.
                val brandWithGivenLegacyId: Brand? = values().find { brand -> brand.legacyId == legacyId }
                brandWithGivenLegacyId
            }
        }
    }
}

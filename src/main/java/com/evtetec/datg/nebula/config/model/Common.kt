/*
 * Holds legal and help links for a brand, as single strings plus per-language string maps, built
 * from a JSON object or restored from an Android Parcel. The JSON constructor reads plain strings
 * with jsonString and turns nested objects into maps through createMapping. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order, and the reader expects a flag byte before
 * each map, so writer and reader must be edited together. Instances compare by value over all
 * fourteen fields.
 */
package com.evtetec.datg.nebula.config.model

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.jsonObject
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.writeParcelMap
import com.evtetec.datg.groot.Groot
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * This class represents the Common brand config.
 */
class Common : Parcelable {
  /**
   * Returns legal information
   */
  var termsOfUse: String? = null
    private set
  var termsOfUseByLanguage: Map<String, String>? = null
    private set
  var supplementalTermsOfUseByLanguage: Map<String, String>? = null
    private set
  var needMoreInfo: String? = null
    private set
  var adChoices: String? = null
    private set
  var adChoicesByLanguage: Map<String, String>? = null
    private set
  var privacyPolicy: String? = null
    private set
  var privacyPolicyByLanguage: Map<String, String>? = null
    private set
  var helpWebsite: String? = null
    private set
  var helpWebsiteByLanguage: Map<String, String>? = null
    private set
  var lgpdWebsite: String? = null
    private set
  var lgpdWebsiteByLanguage: Map<String, String>? = null
    private set
  var aboutWebsite: String? = null
    private set
  var usStatePrivacy: String? = null
    private set

  /**
   * Whenever jsonObject returns null for a map key, createMapping turns that into an empty map, so
   * a parse that completes leaves every map field non-null.
   */
  constructor(json: JSONObject) {
    try {
      termsOfUse = jsonString(json, KEY_TERMS_OF_USE)
      termsOfUseByLanguage = createMapping(jsonObject(json, KEY_TERMS_OF_USE_BY_LANGUAGE))
      supplementalTermsOfUseByLanguage = createMapping(jsonObject(json, KEY_SUPPLEMENTAL_TERMS_OF_USE_BY_LANGUAGE))
      needMoreInfo = jsonString(json, KEY_NEED_MORE_INFO)
      adChoices = jsonString(json, KEY_AD_CHOICES)
      adChoicesByLanguage = createMapping(jsonObject(json, KEY_AD_CHOICES_BY_LANGUAGE))
      privacyPolicy = jsonString(json, KEY_PRIVACY_POLICY)
      privacyPolicyByLanguage = createMapping(jsonObject(json, KEY_PRIVACY_POLICY_BY_LANGUAGE))
      helpWebsite = jsonString(json, KEY_HELP_WEBSITE)
      helpWebsiteByLanguage = createMapping(jsonObject(json, KEY_HELP_WEBSITE_BY_LANGUAGE))
      lgpdWebsite = jsonString(json, KEY_LGPD_WEBSITE)
      lgpdWebsiteByLanguage = createMapping(jsonObject(json, KEY_LGPD_WEBSITE_BY_LANGUAGE))
      aboutWebsite = jsonString(json, KEY_ABOUT_WEBSITE)
      usStatePrivacy = jsonString(json, KEY_US_STATE_PRIVACY)
    } catch (e: JSONException) {
      // The fields assigned before the failing key keep their values, all later ones stay null,
      // and the object is still constructed.
      Groot.error("Common", "Error parsing Common: $e")
    }
  }

  /**
   * Reads in the same order as writeToParcel. Before each map a byte is read: only the value 1 is
   * followed by map entries, which go into a LinkedHashMap so the parcel's entry order is kept;
   * any other byte leaves the field null.
   */
  constructor(source: Parcel) {
    termsOfUse = source.readString()
    termsOfUseByLanguage = if (source.readByte() == 1.toByte()) {
      LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }
    } else {
      null
    }
    supplementalTermsOfUseByLanguage = if (source.readByte() == 1.toByte()) {
      LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }
    } else {
      null
    }
    needMoreInfo = source.readString()
    adChoices = source.readString()
    adChoicesByLanguage = if (source.readByte() == 1.toByte()) {
      LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }
    } else {
      null
    }
    privacyPolicy = source.readString()
    privacyPolicyByLanguage = if (source.readByte() == 1.toByte()) {
      LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }
    } else {
      null
    }
    helpWebsite = source.readString()
    helpWebsiteByLanguage = if (source.readByte() == 1.toByte()) {
      LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }
    } else {
      null
    }
    lgpdWebsite = source.readString()
    lgpdWebsiteByLanguage = if (source.readByte() == 1.toByte()) {
      LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }
    } else {
      null
    }
    aboutWebsite = source.readString()
    usStatePrivacy = source.readString()
  }

  /**
   * Copies every key of the given object into a new HashMap, converting each value with jsonString
   * and storing an empty string where that yields null. A null object or a null key iterator gives
   * an empty map, never null. Example: keys "en" and "pt" where jsonString returns "a" and null
   * give {en=a, pt=}.
   */
  private fun createMapping(jsonObject: JSONObject?): Map<String, String> {
    val mapping = HashMap<String, String>()
    jsonObject?.let {
      val iterator = jsonObject.keys()
      iterator?.let {
        while (iterator.hasNext()) {
          val key = iterator.next()
          mapping[key] = jsonString(jsonObject, key).orEmpty()
        }
      }
    }
    return mapping
  }

  /**
   * Unlike Brightline's is check, this requires the exact same runtime class. Maps compare by
   * contents, so a HashMap from JSON equals a LinkedHashMap from a Parcel holding the same
   * entries, but a null map is not equal to an empty one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Common

    if (termsOfUse != other.termsOfUse) return false
    if (termsOfUseByLanguage != other.termsOfUseByLanguage) return false
    if (supplementalTermsOfUseByLanguage != other.supplementalTermsOfUseByLanguage) return false
    if (needMoreInfo != other.needMoreInfo) return false
    if (adChoices != other.adChoices) return false
    if (adChoicesByLanguage != other.adChoicesByLanguage) return false
    if (privacyPolicyByLanguage != other.privacyPolicyByLanguage) return false
    if (privacyPolicy != other.privacyPolicy) return false
    if (helpWebsite != other.helpWebsite) return false
    if (helpWebsiteByLanguage != other.helpWebsiteByLanguage) return false
    if (lgpdWebsite != other.lgpdWebsite) return false
    if (lgpdWebsiteByLanguage != other.lgpdWebsiteByLanguage) return false
    if (aboutWebsite != other.aboutWebsite) return false
    if (usStatePrivacy != other.usStatePrivacy) return false

    return true
  }

  /**
   * Combines all fourteen fields with the 31-multiplier scheme, null counting as 0. The field
   * order differs from equals and toString, but every field equals checks is included, which keeps
   * the two consistent.
   */
  override fun hashCode(): Int {
    var result = termsOfUse?.hashCode() ?: 0
    result = 31 * result + (termsOfUseByLanguage?.hashCode() ?: 0)
    result = 31 * result + (supplementalTermsOfUseByLanguage?.hashCode() ?: 0)
    result = 31 * result + (needMoreInfo?.hashCode() ?: 0)
    result = 31 * result + (adChoices?.hashCode() ?: 0)
    result = 31 * result + (adChoicesByLanguage?.hashCode() ?: 0)
    result = 31 * result + (privacyPolicy?.hashCode() ?: 0)
    result = 31 * result + (privacyPolicyByLanguage?.hashCode() ?: 0)
    result = 31 * result + (helpWebsite?.hashCode() ?: 0)
    result = 31 * result + (helpWebsiteByLanguage?.hashCode() ?: 0)
    result = 31 * result + (aboutWebsite?.hashCode() ?: 0)
    result = 31 * result + (lgpdWebsiteByLanguage?.hashCode() ?: 0)
    result = 31 * result + (lgpdWebsite?.hashCode() ?: 0)
    result = 31 * result + (usStatePrivacy?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Common(termsOfUse=$termsOfUse, " +
        "termsOfUseByLanguage=$termsOfUseByLanguage, " +
        "supplementalTermsOfUseByLanguage=$supplementalTermsOfUseByLanguage, " +
        "needMoreInfo=$needMoreInfo, " +
        "adChoices=$adChoices, " +
        "adChoicesByLanguage=$adChoicesByLanguage, " +
        "privacyPolicy=$privacyPolicy, " +
        "privacyPolicyByLanguage=$privacyPolicyByLanguage, " +
        "helpWebsite=$helpWebsite, " +
        "helpWebsiteByLanguage=$helpWebsiteByLanguage, " +
        "aboutWebsite=$aboutWebsite, " +
        "lgpdWebsite=$lgpdWebsite, " +
        "lgpdWebsiteByLanguage=$lgpdWebsiteByLanguage, " +
        "usStatePrivacy=$usStatePrivacy)"
  }

  /**
   * This order is the wire format. It must match the Parcel constructor field by field, and each
   * writeParcelMap must line up with the flag byte and readMap step there, or every later field is
   * read from the wrong position.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(termsOfUse)
    dest.writeParcelMap(termsOfUseByLanguage)
    dest.writeParcelMap(supplementalTermsOfUseByLanguage)
    dest.writeString(needMoreInfo)
    dest.writeString(adChoices)
    dest.writeParcelMap(adChoicesByLanguage)
    dest.writeString(privacyPolicy)
    dest.writeParcelMap(privacyPolicyByLanguage)
    dest.writeString(helpWebsite)
    dest.writeParcelMap(helpWebsiteByLanguage)
    dest.writeString(lgpdWebsite)
    dest.writeParcelMap(lgpdWebsiteByLanguage)
    dest.writeString(aboutWebsite)
    dest.writeString(usStatePrivacy)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    private const val KEY_TERMS_OF_USE = "termsOfUse"
    private const val KEY_TERMS_OF_USE_BY_LANGUAGE = "termsOfUseByLanguage"
    private const val KEY_SUPPLEMENTAL_TERMS_OF_USE_BY_LANGUAGE = "supplementalTermsOfUseByLanguage"
    private const val KEY_NEED_MORE_INFO = "needMoreInfo"
    private const val KEY_AD_CHOICES = "adChoices"
    private const val KEY_AD_CHOICES_BY_LANGUAGE = "adChoicesByLanguage"
    private const val KEY_PRIVACY_POLICY = "privacyPolicy"
    private const val KEY_PRIVACY_POLICY_BY_LANGUAGE = "privacyPolicyByLanguage"
    private const val KEY_HELP_WEBSITE = "helpWebsite"
    private const val KEY_HELP_WEBSITE_BY_LANGUAGE = "helpWebsiteByLanguage"
    private const val KEY_ABOUT_WEBSITE = "aboutWebsite"
    private const val KEY_LGPD_WEBSITE = "lgpdWebsite"
    private const val KEY_LGPD_WEBSITE_BY_LANGUAGE = "lgpdWebsiteByLanguage"
    private const val KEY_US_STATE_PRIVACY = "usStatePrivacy"

    @JvmField val CREATOR: Parcelable.Creator<Common> = object : Parcelable.Creator<Common> {
      override fun createFromParcel(source: Parcel): Common = Common(source)
      override fun newArray(size: Int): Array<Common?> = arrayOfNulls(size)
    }
  }
}

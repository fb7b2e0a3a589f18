/*
 * Builds a layout module that adds a list of HelpIssue entries to the base LayoutModule fields,
 * either from JSON or from a Parcel. Each constructor runs the matching base constructor first and
 * then fills issues. writeToParcel writes the base fields before issues, so the Parcel constructor
 * can read them back in the same order.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import org.json.JSONException
import org.json.JSONObject

class Help : LayoutModule {
    var issues: List<HelpIssue>? = null
        private set

    /**
     * If reading issues throws JSONException, the message goes to Groot.error and issues stays
     * null, while base fields already read by super(json) are kept.
     */
    constructor(json: JSONObject) : super(json) {

        try {
            issues = getTypedListFromJsonObject(json, KEY_ISSUES, HelpIssue::class.java)
        } catch (e: JSONException) {
            Groot.error("Error parsing Help: ${e.message}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a Help never equals a plain LayoutModule or another
        // subclass with equal base fields.
        if (other?.javaClass != javaClass) return false

        if (!super.equals(other)) return false

        other as Help

        if (issues != other.issues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (issues?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelTypedList(issues)
    }

    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : super(source) {
        issues = source.readParcelTypedList(HelpIssue.CREATOR)
    }

    /**
     * Only issues is shown; base fields such as id or title are left out.
     */
    override fun toString(): String {
        return "Help(issues=$issues)"
    }

    companion object {
        private const val KEY_ISSUES = "issues"

        @JvmField
        val CREATOR: Parcelable.Creator<Help> = object : Parcelable.Creator<Help> {
            override fun createFromParcel(source: Parcel): Help = Help(source)
            override fun newArray(size: Int): Array<Help?> = arrayOfNulls(size)
        }
    }
}

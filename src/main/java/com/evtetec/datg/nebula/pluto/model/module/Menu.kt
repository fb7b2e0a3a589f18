/*
 * Builds a menu layout module that adds a list of MenuItem entries to the base LayoutModule
 * fields, from JSON or from a Parcel. Both paths handle the base fields through LayoutModule
 * before items. writeToParcel and the Parcel constructor keep that order, so a parceled Menu reads
 * back field for field.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.MenuItem
import org.json.JSONException
import org.json.JSONObject

class Menu : LayoutModule {
    var items: List<MenuItem>? = null
        private set

    /**
     * A JSONException while reading items goes to Groot.error and leaves items null; base fields
     * parsed by super(json) are kept.
     */
    constructor(json: JSONObject) : super(json) {
        try {
            items = getTypedListFromJsonObject(json, KEY_ITEMS, MenuItem::class.java)
        } catch (e: JSONException) {
            Groot.error("Error parsing Help: ${e.message}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a Menu never equals a plain LayoutModule with equal
        // base fields.
        if (other?.javaClass != javaClass) return false

        if (!super.equals(other)) return false

        other as Menu

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    /**
     * Base fields go first because the Parcel constructor calls super(source) before reading
     * items.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelTypedList(items)
    }

    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : super(source) {
        items = source.readParcelTypedList(MenuItem.CREATOR)
    }

    /**
     * Only items is shown, not the base properties.
     */
    override fun toString(): String {
        return "Menu(items=$items)"
    }

    companion object {
        private const val KEY_ITEMS = "items"

        @JvmField
        val CREATOR: Parcelable.Creator<Menu> = object : Parcelable.Creator<Menu> {
            override fun createFromParcel(source: Parcel): Menu = Menu(source)
            override fun newArray(size: Int): Array<Menu?> = arrayOfNulls(size)
        }
    }
}

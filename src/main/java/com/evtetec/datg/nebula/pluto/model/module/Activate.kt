/*
 * Models an Activate layout module with intro text, an ordered list of ActivateStep items and an
 * optional image bundle, created from JSON or restored from a Parcel. Both construction paths fill
 * the same three fields after the superclass. The Parcel layout is positional: writeToParcel emits
 * superclass data, text, the step list, then the image bundle, and the Parcel constructor reads
 * them back in that same sequence. Any change to one side must be mirrored in the other.
 */
package com.evtetec.datg.nebula.pluto.model.module

import android.os.Parcel
import android.os.Parcelable

import com.evtetec.datg.drax.getTypedListFromJsonObject
import com.evtetec.datg.drax.jsonArray
import com.evtetec.datg.drax.jsonString
import com.evtetec.datg.drax.readParcelTypedList
import com.evtetec.datg.drax.writeParcelParcelable
import com.evtetec.datg.drax.writeParcelTypedList
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.ActivateStep
import com.evtetec.datg.nebula.pluto.model.ImageBundle

import org.json.JSONException
import org.json.JSONObject

class Activate : LayoutModule {
    var text: String? = null
        private set
    var steps: List<ActivateStep>? = null
        private set
    var images: ImageBundle? = null
        private set

    constructor(json: JSONObject) : super(json) {
        try {
            text = jsonString(json, KEY_TEXT)

            steps = getTypedListFromJsonObject(json, KEY_STEPS, ActivateStep::class.java)

            jsonArray(json, KEY_IMAGES)?.let {
                images = ImageBundle(it)
            }
        } catch (e: JSONException) {
            // Parsing errors are logged rather than thrown, which leaves a partly filled module;
            // if the exception comes from the steps parse, text stays set while steps and images
            // remain null.
            Groot.error("Error parsing Activate: ${e.message}")
        }
    }

    constructor(source: Parcel) : super(source) {
        text = source.readString()

        steps = source.readParcelTypedList(ActivateStep.CREATOR)

        images = if (source.readByte() == 1.toByte()) {
            source.readParcelable(ImageBundle::class.java.classLoader)
        } else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // an Activate.
        if (other?.javaClass != javaClass) return false

        if (!super.equals(other)) return false

        other as Activate

        if (text != other.text) return false
        if (steps != other.steps) return false
        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field folds in as 31 * result + hash, with null counting as 0; for a super hash of
        // 1, a text hash of 2 and no steps or images, the result is ((1*31+2)*31+0)*31+0 = 31713.
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (steps?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeParcelTypedList(steps)
        dest.writeParcelParcelable(images, flags)
    }

    override fun toString(): String {
        return "Activate(text=$text, steps=$steps, images=$images)"
    }

    companion object {
        private const val KEY_TEXT = "text"
        private const val KEY_STEPS = "steps"
        private const val KEY_IMAGES = "images"

        @JvmField
        val CREATOR: Parcelable.Creator<Activate> = object : Parcelable.Creator<Activate> {
            override fun createFromParcel(source: Parcel): Activate {
                return Activate(source)
            }

            override fun newArray(size: Int): Array<Activate?> {
                return arrayOfNulls(size)
            }
        }
    }
}

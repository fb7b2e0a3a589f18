/*
 * Checks the JSON and Parcel extension helpers under Robolectric, which supplies a working
 * android.os.Parcel and org.json on the JVM. The JSON helpers are expected to return the value
 * when the key holds one, and null or zero when the key is absent, holds an explicit null, or the
 * object itself is null. A value of the wrong type is expected to throw instead. The Parcel test
 * writes present and null values in a fixed order and reads them back in that same order.
 */
package com.evtetec.datg.drax

import android.os.Parcel
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DraxTest {

    private val json = JSONObject("""{"name":"Ada","count":3,"gone":null,"items":[{"name":"a"}]}""")

    @Test
    fun jsonHelpersGiveTheValueOrTheDefault() {
        assertEquals("Ada", jsonString(json, "name"))
        assertNull(jsonString(json, "missing"))
        assertNull(jsonString(json, "gone"))
        assertEquals(3, jsonInt(json, "count"))
        assertEquals(0, jsonInt(null, "count"))
        assertNull(jsonArray(json, "missing"))
        assertEquals(1, jsonArray(json, "items")!!.iterateJsonObjects().count())
    }

    @Test(expected = JSONException::class)
    fun wrongTypedValueThrows() {
        jsonInt(json, "name")
    }

    @Test
    fun parcelHelpersRoundTripPresentAndMissingValues() {
        val parcel = Parcel.obtain()
        parcel.writeDate(Date(1000))
        parcel.writeDate(null)
        parcel.writeParcelMap(mapOf("k" to "v"))
        parcel.writeParcelMap<String, String>(null)
        parcel.writeParcelEnum(Thread.State.BLOCKED)
        parcel.writeParcelEnum(null)
        // Rewinds to the start so the reads below see the writes in order; each read must pair
        // with the write of the same helper and type, or every later value is read from the wrong
        // place.
        parcel.setDataPosition(0)

        assertEquals(Date(1000), parcel.readDate())
        assertNull(parcel.readDate())
        assertEquals(mapOf("k" to "v"), parcel.readParcelMap<String, String>(String::class.java))
        assertNull(parcel.readParcelMap<String, String>(String::class.java))
        assertEquals(Thread.State.BLOCKED, parcel.readParcelEnum(Thread.State::class.java))
        assertNull(parcel.readParcelEnum(Thread.State::class.java))
        parcel.recycle()
    }
}

/*
 * An exception with an optional component, element and error code that can be sent as an Android
 * Parcelable. The message is written first, then each enum is written as its ordinal, or -1 for
 * null. The Parcel constructor reads them back in that same order. Equality compares these four
 * values but ignores the cause.
 */
package com.evtetec.datg.groot

import android.os.Parcel
import android.os.Parcelable
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode

open class Oops(message: String? = null, throwable: Throwable? = null,
           var component: Component? = null,
           var element: Element? = null,
           var errorCode: ErrorCode? = null): Exception(message, throwable), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(message)

    val component = this.component
    if (component == null) {
      dest.writeInt(-1)
    } else {
      dest.writeInt(component.ordinal)
    }

    val element = this.element
    if (element == null) {
      dest.writeInt(-1)
    } else {
      dest.writeInt(element.ordinal)
    }

    val errorCode = this.errorCode
    if (errorCode == null) {
      dest.writeInt(-1)
    } else {
      dest.writeInt(errorCode.ordinal)
    }
  }

  /**
   * The cause is not parcelled, so a rebuilt instance has no throwable. The reads here must match
   * the write order exactly.
   */
  constructor(source: Parcel): this(source.readString()) {
    val componentRawNumber = source.readInt()
    // Ordinals depend on enum declaration order, so the writer and reader must use the same enum
    // definitions.
    component = if (componentRawNumber >= 0) Component.values()[componentRawNumber] else null
    val elementRawNumber = source.readInt()
    element = if (elementRawNumber >= 0) Element.values()[elementRawNumber] else null
    val errorCodeRawNumber = source.readInt()
    errorCode = if (errorCodeRawNumber >= 0) ErrorCode.values()[errorCodeRawNumber] else null
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Oops

    if (message != other.message) return false
    if (this.component != other.component) return false
    if (this.element != other.element) return false
    if (this.errorCode != other.errorCode) return false

    return true
  }

  override fun hashCode(): Int {
    // The message is left out of the hash, which still agrees with equals because equal objects
    // produce equal hashes.
    var result = this.component?.hashCode() ?: 0
    result = 31 * result + (element?.hashCode() ?: 0)
    result = 31 * result + (errorCode?.hashCode() ?: 0)
    return result
  }

  fun instrumentationCode(): String {
    // The enum names are joined by " - ", and any null value appears as the text null.
    return "${this.component} - ${this.element} - ${this.errorCode}"
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Oops> = object : Parcelable.Creator<Oops> {
      override fun createFromParcel(source: Parcel): Oops {
        return Oops(source)
      }

      override fun newArray(size: Int): Array<Oops?> {
        return arrayOfNulls(size)
      }
    }
  }
}

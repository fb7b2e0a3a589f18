package com.evtetec.datg.android.starlord.database.thememanifest

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

//Create table
@Entity
class ThemeManifest constructor(
    val manifestId: String? = null,
    val assetId: String? = null,
    val value: String,
    val type: String,
    val format: String,
    val file: String?,
    val category: String?,
    val assetType: AssetType,
    val lastPublishedDate: Date,
    val startDate: Date,
    val endDate: Date) {
    /**
     * Zero lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0
    /**
     * Outside the constructor, so it stays null until set after the object is built.
     */
    var fileLocation: String? = null
    enum class AssetType {
        VIDEO,
        AUDIO,
        ANIMATION
    }
}

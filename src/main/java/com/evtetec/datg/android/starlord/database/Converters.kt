/*
 * Room type converters that turn Image lists into JSON text through a lenient Gson, enums into
 * ordinals or names, and dates into epoch milliseconds. Each pair must be the inverse of the other
 * so that stored columns read back as the same values.
 */
package com.evtetec.datg.android.starlord.database

import androidx.room.TypeConverter
import com.evtetec.datg.android.starlord.database.profile.Profile
import com.evtetec.datg.android.starlord.database.profile.avatar.Image
import com.evtetec.datg.android.starlord.database.profile.avatar.Image.Format
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest.AssetType
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date

@Instrumented
class Converters {
    private val gson = GsonBuilder().setLenient().create()

    @TypeConverter
    fun stringToImagesList(data: String?): List<Image> {
        // A null column becomes an empty list rather than null.
        if (data == null) {
            return emptyList()
        }

        // The TypeToken keeps the element type, so Gson builds Image objects instead of generic
        // maps.
        val listType = object : TypeToken<List<Image>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun imagesListToString(list: List<Image>): String {
        return gson.toJson(list)
    }


    /**
     * Matches by ordinal, so 1 gives AUDIO; a number outside the enum gives null. Reordering
     * AssetType constants would change what stored rows mean.
     */
    @TypeConverter
    fun getAssetType(value: Int): AssetType? {
        for (type in AssetType.values()) {
            if (type.ordinal == value) return type
        }
        return null;
    }

    @TypeConverter
    fun getAssetType(assetType: AssetType): Int? {
        return assetType.ordinal
    }

    /**
     * Matches on groupName, so "kidsafe" gives KID_SAFE, and any unmatched text such as "teen"
     * falls back to ALL_AGES.
     */
    @TypeConverter
    fun getProfileGroup(value: String): Profile.Group {
        for (group in Profile.Group.values()) {
            if (group.groupName == value) return group
        }
        return Profile.Group.ALL_AGES
    }

    @TypeConverter
    fun getProfileGroup(group: Profile.Group): String {
        return group.groupName
    }

    /**
     * Ordinal lookup again: 2 gives JPG and an out-of-range value gives null.
     */
    @TypeConverter
    fun getImageFormat(value: Int): Format? {
        for (type in Format.values()) {
            if (type.ordinal == value) return type
        }
        return null;
    }

    @TypeConverter
    fun getImageFormat(format: Format): Int? {
        return format.ordinal
    }

    /**
     * Stores milliseconds since the epoch; a null date stays null.
     */
    @TypeConverter
    fun dateToTimestamp(date : Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value : Long?): Date? {
        return value?.let { Date(it) }
    }
}

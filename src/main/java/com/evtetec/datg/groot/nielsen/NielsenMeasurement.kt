/*
 * Builds Nielsen measurement events: each public method packs playback, ad, ID3, playhead, opt-out
 * or casting data into an EventProperties map and hands it to the inherited track together with an
 * Operation. NielsenWriter later reads that Operation to pick the SDK call to make. The nested
 * enums supply the fixed string codes placed in these maps, and two lookups turn incoming strings
 * back into enum entries. Live and VoD starts funnel into dtvrStart and dcrStart, which hold the
 * shared key sets, while the stop and end methods send an Operation with no properties.
 */
package com.evtetec.datg.groot.nielsen

import com.evtetec.datg.groot.EventProperties
import java.util.Date

class NielsenMeasurement : NielsenLogEvent() {
    /**
     * Selects the SDK call in NielsenWriter.writeEvent, which has exactly one branch per value, so
     * a new value also needs a branch there.
     */
    enum class Operation {
        PLAY,
        LOAD_METADATA,
        STOP,
        END,
        PLAYHEAD_POSITION,
        ID3TAG,
        OPT_OUT,
        UPDATE_OTT
    }

    enum class NielsenAdType(val value: String) {
        //Can take values of preroll, midroll, or postroll
        PREROLL("preroll"),
        MIDROLL("midroll"),
        POSTROLL("postroll")
    }

    enum class NielsenAdModel(val value: String) {
        DEFAULT("0"),
        LINEAR("1"),
        DYNAMIC("2");

        companion object {
            @JvmStatic
            fun getAdModel(value: String?): NielsenAdModel {
                for (model in values()) {
                    if (model.value.equals(value, true))
                        return model
                }

                return DEFAULT
            }
        }
    }

    /**
     * Sent as ottStatus by the two cast methods at the end of this class.
     */
    enum class NielsenOttStatus(val value: String) {
        CONNECTED("1"),
        DISCONNECTED("0")
    }

    /**
     * Codes are not unique across entries (FX and NAT_GEO both carry c01), so only the
     * entry-to-code direction is used here.
     */
    enum class NielsenSubBrand(val value: String) {
        DISNEY_CHANNEL("c06"),
        DISNEY_JUNIOR("c03"),
        DISNEY_XD("c05"),
        FX("c01"),
        FXX("c02"),
        FXM("c03"),
        NAT_GEO("c01"),
        NAT_GEO_WILD("c02"),
        ABC("c02"),
        ABC_NEWS("c12"),
        FREEFORM("c02"),
        OTV_WABC("c16"),
        OTV_KABC("c13"),
        OTV_WLS("c15"),
        OTV_WPVI("c06"),
        OTV_KGO("c14"),
        OTV_KTRK("c08"),
        OTV_WTVD("c09"),
        OTV_KFSN("c08");
    }

    enum class NielsenClientId(val value: String) {
        FREEFORM("<nielsen-client-id-1>"),
        FX("<nielsen-client-id-2>"),
        NAT_GEO("<nielsen-client-id-3>");
    }

    enum class NielsenProgen(val value: String) {
        ADVENTURE("A"),
        AUDIENCE_PARTICIPATION("AP"),
        AWARD_CEREMONIES_PAGEANTS("AC"),
        CHILDRENS_PROGRAMMING("CP"),
        COMEDY_VARIETY("CV"),
        CONCERT_MUSIC("CM"),
        CONVERSATION_COLLOQUIES("CC"),
        DAYTIME_DRAMA("DD"),
        DEVOTIONAL("D"),
        DOCUMENTARY_GENERAL("DO"),
        DOCUMENTARY_NEWS("DN"),
        EVENING_ANIMATION("EA"),
        FEATURE_FILM("FF"),
        GENERAL_DRAMA("GD"),
        GENERAL_VARIETY("GV"),
        INSTRUCTIONS_ADVICE("IA"),
        MUSICAL_DRAMA("MD"),
        NEWS("N"),
        OFFICIAL_POLICE("OP"),
        PAID_POLITICAL("P"),
        PARTICIPATION_VARIETY("PV"),
        POPULAR_MUSIC("PM"),
        PRIVATE_DETECTIVE("PD"),
        QUIZ_GIVE_AWAY("QG"),
        QUIZ_PANEL("QP"),
        SCIENCE_FICTION("SF"),
        SITUATION_COMEDY("CS"),
        SPORTS_ANTHOLOGY("SA"),
        SPORTS_COMMENTARY("SC"),
        SPORTS_EVENT("SE"),
        SPORTS_NEWS("SN"),
        SUSPENSE_MISTERY("SM"),
        WESTERN_DRAMA("EW");

        companion object {
            @JvmStatic
            fun getNielsenProgen(value: String?): NielsenProgen? {
                for (progen in values()) {
                    if (progen.value.equals(value, true))
                        return progen
                }

                return null
            }
        }
    }

    /**
     * Content metadata map sent as LOAD_METADATA; nullable arguments stay in the map as null
     * entries, and NielsenWriter drops those when building JSON, so missing fields are omitted
     * rather than sent as null.
     */
    fun dcrStart(
            assetId: String,
            isFullEpisode: String,
            program: String?,
            title: String,
            length: Int?,
            segB: String?,
            segC: String?,
            crossId1: String?,
            airdate: String?,
            adLoadType: NielsenAdModel,
            subbrand: String?,
            crossId2: String?,
            progen: NielsenProgen?,
            section: String? = null,
            clientId: String?
    ) {
        // Mutable so that section can be added below; program passes through reformat, e.g. "The
        // Show!" becomes "theshow".
        val props = mutableMapOf(
                "assetid" to assetId,
                "type" to "content",
                "isfullepisode" to isFullEpisode,
                "program" to program?.reformat(),
                "title" to title,
                "length" to length,
                "segB" to segB,
                "segC" to segC,
                "crossId1" to crossId1,
                "airdate" to airdate,
                "adloadtype" to adLoadType.value,
                "subbrand" to subbrand,
                "crossId2" to crossId2,
                "progen" to progen?.value,
                "clientid" to clientId
        )
        // The section key is only present when a section was given.
        if (section != null) {
            props["section"] = section
        }

        track(EventProperties(props), Operation.LOAD_METADATA)
    }

    fun dtvrStart(
            videoId: String,
            adModel: NielsenAdModel,
            subbrand: String? = null,
            clientId: String? = null
    ) {
        // Fixed type content, dataSrc id3 and the tv flag mark this as the ID3-driven start, also
        // sent as LOAD_METADATA.
        track(EventProperties(mapOf(
                "type" to "content",
                "adModel" to adModel.value,
                "assetid" to videoId,
                "tv" to true.toNielsenBoolean(),
                "dataSrc" to "id3",
                "subbrand" to subbrand,
                "clientid" to clientId
        )), Operation.LOAD_METADATA)
    }

    // region Live
    fun liveStart(
            videoId: String,
            adModel: NielsenAdModel,
            subBrand: NielsenSubBrand? = null,
            clientId: NielsenClientId? = null
    ) {
        // Converts the enums to their string codes, so a null enum sends a null value, which the
        // writer drops.
        dtvrStart(videoId, adModel, subBrand?.value, clientId?.value)
    }

    fun liveLoad(videoTitle: String, adModel: NielsenAdModel) {
        // Sent as PLAY; a blank or null title becomes "none" before reformat, e.g. "Live 24/7"
        // becomes "live247".
        track(EventProperties(mapOf(
                "channelName" to videoTitle.valueOrNone().reformat(),
                "adModel" to adModel.value,
                "dataSrc" to "id3"
        )), Operation.PLAY)
    }

    fun liveStop() {
        // Carries no properties; the writer calls stop without reading event data.
        track(operation = Operation.STOP)
    }
    // endregion

    // region VoD
    fun vodStart(
            videoTitle: String,
            videoId: String,
            isFullEpisode: Boolean,
            length: Int?,
            season: Int?,
            episode: Int?,
            program: String?,
            segB: String?,
            segC: String?,
            crossId1: String?,
            airdate: Date?,
            adLoadType: NielsenAdModel,
            subBrand: NielsenSubBrand? = null,
            crossId2: String? = null,
            progen: NielsenProgen? = null,
            section: String? = null,
            clientId: NielsenClientId?
    ) {
        // Title gains season and episode suffixes, e.g. "My Show", 2, 5 gives "myshow S2 E5"; the
        // Boolean and the Date go through the Nielsen conversion helpers before reaching dcrStart.
        dcrStart(
                videoId,
                isFullEpisode.toNielsenBoolean(),
                program,
                NielsenUtil.buildTitle(videoTitle, season, episode),
                length,
                segB,
                segC,
                crossId1,
                airdate.toNielsenDate(),
                adLoadType,
                subBrand?.value,
                crossId2,
                progen,
                section,
                clientId?.value
        )
    }

    fun vodLoad(videoTitle: String, videoId: String) {
        // The video id is sent under the mediaURL key.
        track(EventProperties(mapOf("channelName" to videoTitle.valueOrNone().reformat(),
                "mediaURL" to videoId)), Operation.PLAY)
    }

    fun vodEnd() {
        // END maps to the SDK's end call, whereas vodStop maps to stop.
        track(operation = Operation.END)
    }

    fun vodStop() {
        track(operation = Operation.STOP)
    }
    // endregion

    // region Ads
    fun adStart(
            adId: String,
            adType: NielsenAdType,
            subBrand: NielsenSubBrand? = null,
            crossId2: String? = null,
            clientId: NielsenClientId? = null
    ) {
        // Enum overload that only converts the sub-brand and client id to their codes and
        // delegates to the String overload.
        adStart(adId, adType, subBrand?.value, crossId2, clientId?.value)
    }

    fun adStart(
            adId: String,
            adType: NielsenAdType,
            subBrand: String? = null,
            crossId2: String? = null,
            clientId: String? = null
    ) {
        // type carries the ad position string such as "preroll" instead of "content", and the
        // result is sent as LOAD_METADATA.
        track(EventProperties(mapOf(
                "assetid" to adId,
                "type" to adType.value,
                "subbrand" to subBrand,
                "crossId2" to crossId2,
                "clientid" to clientId
        )), Operation.LOAD_METADATA)
    }

    fun adStop() {
        track(operation = Operation.STOP)
    }
    // endregion

    // region SetId3
    fun sendId3Tag(id3Tag: String) {
        // NielsenWriter reads "id3tag" and casts it to String, so this key name must match its
        // lookup.
        track(EventProperties(mapOf("id3tag" to id3Tag)), Operation.ID3TAG)
    }
    // endregion

    //region Set playhead position
    fun updatePlayheadPosition(playheadPosition: Long) {
        // The Long parameter matches the Long cast NielsenWriter applies to this key.
        track(EventProperties(mapOf("playheadPosition" to playheadPosition)), Operation.PLAYHEAD_POSITION)
    }
    //endregion

    //region User optOut click
    fun userOptOutClick(optOutUrl: String) {
        // NielsenWriter reads "optOutUrl" as a String and passes it to the SDK's userOptOut.
        track(EventProperties(mapOf("optOutUrl" to optOutUrl)), Operation.OPT_OUT)
    }
    //endregion

    //region Cast
    fun castDeviceConnected(
            name: String,
            id: String,
            manufacturer: String,
            model: String,
            version: String
    ) {
        // ottStatus is "1", and the OTT type and device are fixed to casting and chromecast; the
        // remaining values describe the connected device.
        track(
                EventProperties(
                        mapOf(
                                "ottStatus" to NielsenOttStatus.CONNECTED.value,
                                "ottType" to "casting",
                                "ottDevice" to "chromecast",
                                "ottDeviceName" to name,
                                "ottDeviceID" to id,
                                "ottDeviceManufacturer" to manufacturer,
                                "ottDeviceModel" to model,
                                "ottDeviceVersion" to version
                        )
                ),
                Operation.UPDATE_OTT
        )
    }

    fun castDeviceDisconnected() {
        // Only the status "0" is sent; no device fields go with it.
        track(
                EventProperties(
                        mapOf(
                                "ottStatus" to NielsenOttStatus.DISCONNECTED.value
                        )
                ),
                Operation.UPDATE_OTT
        )
    }
    //endregion
}

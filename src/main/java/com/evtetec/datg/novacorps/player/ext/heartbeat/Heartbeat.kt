package com.evtetec.datg.novacorps.player.ext.heartbeat

/**
 * Provide the ability to manage configuration state for the Heartbeat Extension.
 */
internal object Heartbeat {
    /**
     * Configuration key for the Heartbeat collection server call tracking endpoint.
     */
    private const val MEDIA_COLLECTION_SERVER = "media.collectionServer"

    /**
     * Configuration key for setting the AppVersion.
     */
    private const val MEDIA_APP_VERSION = "media.appVersion"

    /**
     * Configuration key for setting the PlayerName.
     */
    private const val MEDIA_PLAYER_NAME = "media.playerName"

    /**
     * Configuration key for setting the Channel.
     */
    private const val MEDIA_CHANNEL = "media.channel"

    /**
     * This is shared global state. Lookups such as provideMediaPlayerName return null until load
     * has run.
     */
    var config = hashMapOf<String, Any?>()

    /**
     * Load the [HeartbeatConfiguration].
     */
    fun load(configuration: HeartbeatConfiguration) {
        // Each load overwrites all four keys, so the last configuration loaded wins.
        config[MEDIA_COLLECTION_SERVER] = configuration.heartbeatTrackingServer
        config[MEDIA_APP_VERSION] = configuration.appVersion
        config[MEDIA_PLAYER_NAME] = configuration.playerName
        // The channel is stored lowercased, so "News" and "news" configure the same channel.
        config[MEDIA_CHANNEL] = configuration.channel.lowercase()
    }

    /**
     * Convenience method to get the Media Player Name.
     */
    fun provideMediaPlayerName(): String? = config[MEDIA_PLAYER_NAME] as? String
}

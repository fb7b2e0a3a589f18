package com.evtetec.datg.groot.omniture

/**
 * How a video came to start; the value closes the video_start_source path.
 */
enum class OmnitureVideoStartSource(val value: String) {
    MANUAL("manual"),
    RECOMMENDED("recommended")
}

package com.evtetec.datg.android.starlord.common.service;

public final class ContentServiceKt {
    /**
     * Parameters used by content endpoints
     */
    private static final String PARAM_PRE_AUTH_CHANNELS = "preauthchannels";
}

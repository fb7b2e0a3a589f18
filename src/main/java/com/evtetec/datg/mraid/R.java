package com.evtetec.datg.mraid;

public final class R {
    private R() {
    }
}

package com.evtetec.datg.kyln;

public final class R {

    private R() {
    }
}

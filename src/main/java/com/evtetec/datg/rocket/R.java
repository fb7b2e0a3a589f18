package com.evtetec.datg.rocket;

public final class R {
    private R() {
    }
}

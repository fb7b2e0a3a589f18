package com.evtetec.datg.drax;

public final class R {
    private R() {
    }
}

package com.evtetec.datg.android.starlord.common.adapter;

/**
 * Has no members.
 */
public final class AdapterItemKt {
}

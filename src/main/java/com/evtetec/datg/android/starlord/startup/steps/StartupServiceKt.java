package com.evtetec.datg.android.starlord.startup.steps;

public final class StartupServiceKt {
   /**
    * Name of the web service entry that is read during startup.
    */
   private static final String MESSAGES_WEB_SERVICE = "messages";
}

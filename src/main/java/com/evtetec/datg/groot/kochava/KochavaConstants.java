package com.evtetec.datg.groot.kochava;

/**
 * <p>
 * This class contains the event names used in Kochava.
 * </p>
 *
 */
public final class KochavaConstants {

    /**
     * The single instance of this class.
     */
    public static KochavaConstants INSTANCE = null;

    static {
        // Class loading runs this block once, so INSTANCE is set before any outside code can read
        // it.
        new KochavaConstants();
    }

    /**
     * The private constructor prohibits outside instantiation and registers the single instance.
     */
    private KochavaConstants() {
        // The field is assigned here rather than at its declaration, so the constructor call in
        // the static block is what sets it.
        INSTANCE = this;
    }

    /**
     * <p>
     * This class contains the event names used in Kochava.
     * </p>
     *
     */
    public static final class EventNames {

        /**
         * The single instance of this class.
         */
        public static EventNames INSTANCE = null;

        static {
            // Loading the nested class sets its own INSTANCE, independent of the outer class.
            new EventNames();
        }

        /**
         * The private constructor prohibits outside instantiation and registers the single instance.
         */
        private EventNames() {
            // This is the only place INSTANCE is assigned by this class.
            INSTANCE = this;
        }

        /**
         * The video view VOD digital.
         */
        public static final String VIDEO_VIEW_VOD_DIGITAL = "VideoView-VOD-Digital";

        /**
         * The video view VOD live and free linear.
         */
        public static final String VIDEO_VIEW_VOD_LF_LINEAR = "VideoView-VOD-LF-Linear";

        /**
         * The deep link
         */
        public static final String DEEPLINK = "deeplink";

    }

}

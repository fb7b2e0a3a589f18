package com.evtetec.datg.groot.telemetry;

/**
 * <p>
 * This enum defines in which environment the app runs.
 * </p>
 *
 */
public enum Environment {

    PROD {
        @Override
        public String appEnvironment() {
            // The codes run 1 to 5 from PROD to DEV. Code that stores or compares these strings
            // depends on each code staying tied to its constant.
            return "1";
        }
    },
    STAGING {
        @Override
        public String appEnvironment() {
            return "2";
        }
    },
    QA {
        @Override
        public String appEnvironment() {
            return "3";
        }
    },
    TEST {
        @Override
        public String appEnvironment() {
            return "4";
        }
    },
    DEV {
        @Override
        public String appEnvironment() {
            return "5";
        }
    };

    /**
     * This method maps from the environment enum to a string representation.
     *
     * @return The environment as a string.
     */
    public abstract String appEnvironment();

}

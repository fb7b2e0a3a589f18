/*
 * Content rating systems whose toString overrides give lowercase text forms instead of the
 * constant names.
 */
package com.evtetec.datg.novacorps.adobepass;

public enum RatingScheme {

    VCHIP {
        @Override
        public String toString() {
            return "v-chip";
        }
    },

    MPAA {
        @Override
        public String toString() {
            return "mpaa";
        }
    }

}

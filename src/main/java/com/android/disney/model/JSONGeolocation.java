/*
 * Data model for a geolocation response: affiliate details, server time and the user's location,
 * IP, proxy, forwarded IP and allowed flag. Gson maps keys that begin with @ through
 * @SerializedName and all other keys by field name. FeedbackTicket reads the user and device
 * values from it.
 */
package com.android.disney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JSONGeolocation implements Serializable {

    private static final long serialVersionUID = 1L;

    public Geolocation geolocation;

    /**
     * Non-static inner class, so each instance belongs to an enclosing JSONGeolocation; Affiliate,
     * Server, User and Xff are static nested classes.
     */
    public class Geolocation implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("@xmlns")
        public String xmlns;
        @SerializedName("@ver")
        public String ver;
        @SerializedName("@brand")
        public String brand;
        @SerializedName("@device")
        public String device;

        public Affiliate affiliate = new Affiliate();
        public Server server = new Server();
        public User user = new User();

    }

    public static class Affiliate implements  Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("@id")
        public String id;
        @SerializedName("@name")
        public String name;
        public String logo;
        public String rank;
        public String dma;
        public String ads;
    }

    public static class Server implements  Serializable {
        private static final long serialVersionUID = 1L;

        public String time;
    }

    public static class User implements  Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("@id")
        public String id;
        public String ip;
        public String country;
        public String state;
        public String zipcode;
        public String city;
        /**
         * Has no default instance and may stay null, which is why FeedbackTicket checks it before
         * reading its ip.
         */
        public Xff xff;
        public String proxy;
        @SerializedName("@allowed")
        public String allowed;
        public String time;
        public String bandwidth;
    }

    public static class Xff implements  Serializable {
        private static final long serialVersionUID = 1L;

        public String ip;
    }
}

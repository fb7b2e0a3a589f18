/*
 * Serializable data model for one layout module: its identity and type, plus optional sub-modules
 * for a menu, a video, a slideshow or a tile group. Nested classes follow the nested objects of
 * the module data down to single slides and tiles, which may carry shows, videos, games, links,
 * images and ad markers. No class here has behaviour. Defaults on some fields give non-null values
 * only when an object is built through its constructor.
 */
package com.android.disney.model;

import com.android.disney.model.subModels.Images;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JSONModule implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String type;
    public String title;
    public String description;
    /**
     * Typed as Object, like footer and Video.trackcode, so a value of any shape fits here.
     */
    public Object pagesize;

    /* SUB MODULES */
    public String favorite;
    /**
     * favorite above is a plain string, while menu and the other sub-modules are objects.
     */
    public Menu menu;
    public Video video;
    public SlideShow slideshow;
    public TileGroup tilegroup;
    public Object footer;

    /* SUB CLASSES */
    public class Menu implements Serializable {
        private static final long serialVersionUID = 1L;

        public String state;
        public String accesslevel;
        /**
         * Starts as an empty list, so a menu built without items can be iterated without a null
         * check.
         */
        public List<Item> item = new ArrayList<JSONModule.Item>();
    }

    /**
     * Inner, non-static class, as are most classes here; only Link, SlideShow, Slides and Slide
     * are static.
     */
    public class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String status;
        /**
         * title starts empty rather than null, and link starts as a fresh Link whose type is
         * "unknown".
         */
        public String title = "";
        public Link link = new Link();
        public Images images;
    }

    public static class Link implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type = "unknown"; // Default value so that the layout module will always have a type.
        public boolean external;
        public String value;
        public String target;
    }

    public class Video implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String type;
        public String airtime;
        public String title;
        public String showtitle;
        public String tvrating;
        public String description;
        public String duration;
        public String available;
        public String number;
        /**
         * accesslevel is an int here and in Game, Slide and Tile, but a String in Menu.
         */
        public int accesslevel;
        public Show show;
        public Object trackcode;
    }

    public class Game implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public int accesslevel;
        public String type;
        public String title;
        public String orientation;
    }

    public class Show implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String title;
        public String tracktitle;
        public String type;
        public String category;
        public Images images;
    }

    public class Logo implements Serializable {
        private static final long serialVersionUID = 1L;

        public int width;
        public int height;
        public String quality;
        public String type;
        public String value;
    }

    public static class SlideShow implements Serializable {
        private static final long serialVersionUID = 1L;

        public String xmlns;
        public String ver;
        public String brand;
        public String device;
        /**
         * autoplay is a boolean, while loop is kept as a String.
         */
        public boolean autoplay;
        public String error;
        public String loop;
        public String build;
        public Delay delay;
        public Slides slides;

        public static class Slides implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * Starts as an empty list; each Slide can hold its own video, game, logo, link, show,
             * images and ad markers.
             */
            public List<Slide> slide = new ArrayList<JSONModule.SlideShow.Slides.Slide>();

            public static class Slide implements Serializable {
                private static final long serialVersionUID = 1L;

                /* COMMON PROPERTIES */
                public String id;
                public int accesslevel;
                public String type;
                public String title;
                public String text;
                public String text2;
                public int pos;
                public String refresh;
                public Show show;

                /* SUBMODULES */
                public Video video;
                public Game game;
                public Logo logo;
                public Link link;
                /**
                 * Empty list by default, like the slide and tile lists.
                 */
                public List<AdMarker> admarker = new ArrayList<AdMarker>();
                public Images images;
            }
        }

        /**
         * A delay pairs a unit string with an int value.
         */
        public class Delay implements Serializable {
            private static final long serialVersionUID = 1L;

            public String unit;
            public int value;
        }
    }

    public class TileGroup implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String template;
        public String playlistid;
        public int row;
        public int col;
        public String tileflow;
        public Tiles tiles;
        public String brand;
        public String device;

        public class Tiles implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * total and count are separate ints; the tile list holds the entries themselves and
             * starts empty.
             */
            public int total;
            public int count;
            public List<Tile> tile = new ArrayList<JSONModule.TileGroup.Tiles.Tile>();

            public class Tile implements Serializable {
                private static final long serialVersionUID = 1L;

                public String id;
                public String type;
                public int height;
                public int width;
                public Show show;
                public int accesslevel;

                /* SUBMODULES */
                public Images images;
                public Collection collection;
                public Video video;
                public Game game;
                public Link link;
            }
        }
    }

    public class AdMarker implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String provider;
        public String params;
    }

    public class Collection implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String tracktitle;
    }
}

package com.belvitec.geekibuti.model;

public class Constants {

    /**
     * Photo size in pixels, set by HomeScreenActivity from 328dp x 238dp. 0 until then.
     */
    public static int photoWidth;
    public static int photoHeight;

    /**
     * Card categories. Names are the upper-cased category_name values of the server JSON.
     */
    public enum Categories {
        INTRODUCTION,
        CUSTOM,
        FLIGHT,
        CONTACT
    }
}

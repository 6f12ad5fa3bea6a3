/*
 * Compile-time constants shared by implementers: a name, integer sizes and codes, and a key
 * string.
 */
package com.tormedex.extra.utility;

public interface Constants {
    String APP_NAME = "Photo_Shatter";
    int FRAME_PURIKURA_WIDTH = 500;
    int FRAME_PURIKURA_HEIGHT = 700;
    int IMAGE_SIZE = 1500;
    int MULTI_IMAGE_SELECT = 1001;
    String SELECTED_IMAGES = "SELECTED_IMAGES";
}

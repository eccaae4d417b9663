package com.app.mapspe.models;

/**
 * A row of the favorites table, whose id is the row's: a map, or a video whose image is kept as
 * the background.
 */
public class Favorite extends MapItem {
}

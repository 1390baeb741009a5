/*
 * The Clipper role of a table profile: a part that ProfileRegistry keys by this type.
 */
package app.table;

public interface Clipper {}

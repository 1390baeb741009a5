/*
 * The path calculator that a profile gets when the caller brings none of its own.
 */
package app.table;

public class DefaultPathCalculator implements PathCalculator {}

/*
 * The bend handler that a profile gets when the caller brings none of its own.
 */
package app.table;

public class DefaultBendHandler implements BendHandler {}

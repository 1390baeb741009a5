/*
 * Holds no fields or methods; it can only be instantiated or used as a type.
 */
package app.layout.force;

class EmptyHolder {
}

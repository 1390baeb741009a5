/*
 * A view of a laid-out box that NodeAdapter gives of a grid column.
 */
package app.layout.force;

interface NodeView {
}

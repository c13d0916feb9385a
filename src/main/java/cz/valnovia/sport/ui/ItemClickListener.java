/*
 * Generic callback receiving the item a user clicked.
 */
package cz.valnovia.sport.ui;

public interface ItemClickListener<T> {
    void onClick(T item);
}

/*
 * Callback receiving the text of the tapped row.
 */
package app.listing;

public interface ItemSelectListener
{
    void onSelect(String item);
}

/*
 * Callback receiving a tapped row's text and its link.
 */
package app.listing;

public interface ItemClickListener
{
    void onItemClick(String item, String link);
}

/*
 * Callback receiving the link of a tapped row.
 */
package app.listing;

public interface LinkClickListener
{
    void onLinkClick(String link);
}

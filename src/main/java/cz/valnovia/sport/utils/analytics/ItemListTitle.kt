/*
 * Sealed set of list labels, each subclass fixing its title string; Videostrip and Listing build
 * theirs from constructor arguments.
 */
package cz.valnovia.sport.utils.analytics

sealed class ItemListTitle(val title: String) {

    class Homepage : ItemListTitle("homepage_main")
    class Podcasts : ItemListTitle("podcasts_main")
    class Videostrip(id: String) : ItemListTitle("videostrip_${id}")
    class ArticleRelated : ItemListTitle("article_related")
    /**
     * Listing("a", "b") gives "listing_cat_main_a~b", while a null secondary drops the tilde part
     * and gives "listing_cat_main_a".
     */
    class Listing(primary: String, secondary: String?) : ItemListTitle("listing_cat_main_$primary${secondary?.let { "~$it" } ?: ""}")
}

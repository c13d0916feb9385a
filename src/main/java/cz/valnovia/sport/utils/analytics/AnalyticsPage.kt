/*
 * Models screen views as a sealed hierarchy whose subtypes fix an event name, while shared getters
 * map each subtype to title, type, category and content fields. getParameters gathers these into a
 * Bundle and adds the content fields only when asked for a rich bundle. Page-view events use the
 * rich form, and click and view events embed the lean one.
 */
package cz.valnovia.sport.utils.analytics

import android.os.Bundle

sealed class AnalyticsPage(val eventName: String) {

    class Homepage() : AnalyticsPage("homepage_view")

    class Listing(val title: String, val category: String) : AnalyticsPage("listing_view")

    class Article(val title: String, val _contentId: String) : AnalyticsPage("article_view")

    class Settings() : AnalyticsPage("settings_view")

    /**
     * Homepage and Settings report fixed titles, while Listing and Article return the title they
     * were built with.
     */
    val pageTitle: String
        get() = when (this) {
            is Homepage -> "Homepage"
            is Listing -> title
            is Article -> title
            is Settings -> "Nastavení"
        }

    fun getPageType(): String {
        return when (this) {
            is Homepage -> "Homepage"
            is Listing -> "Listing"
            is Article -> "Article"
            is Settings -> "Settings"
        }
    }

    fun getPageCategory(): String? {
        return when (this) {
            is Homepage -> null
            is Listing -> category
            is Article -> null
            is Settings -> null
        }
    }

    /**
     * Every page reports the same section value, whatever its subtype.
     */
    fun getPageSection(): String {
        return "Sport"
    }

    fun getContentId(): String? {
        return when (this) {
            is Homepage -> null
            is Listing -> null
            is Article -> this._contentId
            is Settings -> null
        }
    }

    fun getContentType(): String? {
        return when (this) {
            is Homepage -> null
            is Listing -> null
            is Article -> "article"
            is Settings -> null
        }
    }

    fun getContentTitle(): String? {
        return when (this) {
            is Homepage -> null
            is Listing -> null
            is Article -> this.title
            is Settings -> null
        }
    }

    fun getParameters(rich: Boolean): Bundle {
        val bundle = Bundle()
        // Titles longer than 100 characters are cut to their first 100.
        bundle.putString("page_title", this.pageTitle.take(100))
        bundle.putString("page_type", getPageType())
        bundle.putString("page_section", getPageSection())
        // Content keys appear only for Article, because the other subtypes return null from all
        // three content getters.
        if (rich) {
            getContentId()?.let {
                bundle.putString("content_id", it)
            }
            getContentTitle()?.let {
                bundle.putString("content_title", it.take(100))
            }
            getContentType()?.let {
                bundle.putString("content_type", it.lowercase())
            }
        }
        // Only Listing has a category, so other pages omit page_category even in a rich bundle.
        getPageCategory()?.let {
            bundle.putString("page_category", it)
        }
        return bundle
    }
}

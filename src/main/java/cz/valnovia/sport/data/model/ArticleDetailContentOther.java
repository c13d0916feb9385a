/*
 * Member-less subtype marking content entries read from the other key.
 */
package cz.valnovia.sport.data.model;

public class ArticleDetailContentOther extends ArticleDetailContentItemCommon {
}

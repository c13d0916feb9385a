/*
 * Member-less subtype marking content entries read from the text key.
 */
package cz.valnovia.sport.data.model;

public class ArticleDetailContentText extends ArticleDetailContentItemCommon {
}

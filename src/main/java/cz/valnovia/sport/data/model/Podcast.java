/*
 * Wraps an Article with an interaction flag that starts false and can only be set to true, never
 * cleared.
 */
package cz.valnovia.sport.data.model;

public class Podcast
{
	private boolean mHasInteracted = false;
	private final Article article;

	public Podcast(Article article) {
		this.article = article;
	}

	public Article getArticle() {
		return article;
	}

	public boolean hasInteracted()
	{
		return mHasInteracted;
	}

	public void setHasInteracted()
	{
		mHasInteracted = true;
	}
}

/*
 * Feed item for a video, read from JSON "videoId" and "duration"; the duration stays a string, and
 * setId lets code replace the parsed id.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleVideo extends SectionFeedItem
{
	@Expose
	@SerializedName("videoId")
	private String id;

	@Expose
	@SerializedName("duration")
	private String durationSec;

	@Override
	public String getId()
	{
		return id;
	}

	public String getDurationSec()
	{
		return durationSec;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}

/*
 * Mutable menu settings: main, active and all sections, a label for the all-sections list and the
 * home section id, read from JSON or set through setters. mainSections and allSections start as
 * empty lists. activeSections starts null and stays null until a setter or the JSON supplies it,
 * so callers must check it.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuConfiguration
{
	@Expose
	@SerializedName("mainSections")
	private List<Section> mainSections = new ArrayList<>();

	@Expose
	@SerializedName("activeSections")
	private List<Section> activeSections = null;

	@Expose
	@SerializedName("allSections")
	private List<Section> allSections = new ArrayList<>();

	@Expose
	@SerializedName("allSectionsLabel")
	private String allSectionsLabel;

	@Expose
	@SerializedName("homeSectionId")
	private String homeSectionId;


	public List<Section> getActiveSections() {
		return activeSections;
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through getActiveSections; the other setters behave the same way.
	 */
	public void setActiveSections(List<Section> activeMainSections) {
		this.activeSections = activeMainSections;
	}

	public List<Section> getMainSections()
	{
		return mainSections;
	}

	public void setMainSections(List<Section> mainSections)
	{
		this.mainSections = mainSections;
	}

	public List<Section> getAllSections()
	{
		return allSections;
	}

	public void setAllSections(List<Section> allSections)
	{
		this.allSections = allSections;
	}

	public String getAllSectionsLabel()
	{
		return allSectionsLabel;
	}

	public void setAllSectionsLabel(String allSectionsLabel)
	{
		this.allSectionsLabel = allSectionsLabel;
	}

	public String getHomeSectionId()
	{
		return homeSectionId;
	}

	public void setHomeSectionId(String homeSectionId)
	{
		this.homeSectionId = homeSectionId;
	}
}

/*
 * Gson model of the menu reply whose section getters drop each section whose lower-cased name
 * contains "podcast", such as "Podcasty". Each getter writes the filtered list back into its
 * field, so removed sections are gone from this object for all later calls.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public class MenuResponse {
    @Expose
    @SerializedName("mainSections")
    private List<Section> mainSections = new ArrayList<>();
    @Expose
    @SerializedName("allSections")
    private List<Section> allSections = new ArrayList<>();
    @Expose
    @SerializedName("allSectionsLabel")
    private String allSectionsLabel;

    /**
     * The JSON key here is "homepageSectionId", not the "homeSectionId" key that MenuConfiguration
     * reads.
     */
    @Expose
    @SerializedName("homepageSectionId")
    private String homeSectionId;

    public List<Section> getMainSections() {
        // Every section needs a non-null name here, as toLowerCase is called on it; lowering uses
        // the default locale.
        mainSections = StreamSupport.stream(mainSections)
                .filter(section -> !section.getName().toLowerCase().contains("podcast"))
                .collect(Collectors.toList());
        return mainSections;
    }

    public List<Section> getAllSections() {
        allSections = StreamSupport.stream(allSections)
                .filter(section -> !section.getName().toLowerCase().contains("podcast"))
                .collect(Collectors.toList());
        return allSections;
    }

    public String getAllSectionsLabel() {
        return allSectionsLabel;
    }

    public String getHomeSectionId() {
        return homeSectionId;
    }
}

/*
 * Serializable menu section read from JSON: id, name, path, priority flag and nested submenu.
 * supportsTimeReloadBehavior is not read from JSON and is set only by a constructor or its setter.
 * insertRootSection adds a leading entry for the section itself. Equality goes by section id, or
 * by path when either id is missing.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.utils.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java9.util.stream.StreamSupport;

public class Section implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("mobilePriority")
    private boolean mobilePriority;

    @Expose
    @SerializedName("subMenu")
    private List<Section> subMenu;

    /**
     * ArticleSection declares its own id field and overrides getSectionId, so code calling the
     * getter and code reading this field can see different values.
     */
    @Expose
    @SerializedName("sectionId")
    protected String sectionId;

    private boolean sub;

    private boolean main;

    private boolean supportsTimeReloadBehavior;

    public Section() {
    }

    public Section(String sectionId, boolean supportsTimeReloadBehavior) {
        this.sectionId = sectionId;
        this.supportsTimeReloadBehavior = supportsTimeReloadBehavior;
    }

    public Section(String sectionId, String name) {
        this.sectionId = sectionId;
        this.name = name;
    }

    public boolean supportsTimeReloadBehavior() {
        return this.supportsTimeReloadBehavior;
    }

    public void setSupportsTimeReloadBehavior(boolean value) {
        this.supportsTimeReloadBehavior = value;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isMobilePriority() {
        return mobilePriority;
    }

    public List<Section> getSubMenu() {
        return subMenu;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Prepends an entry for this section itself to the submenu unless one is already there.
    public void insertRootSection() {
        if (subMenu == null) {
            subMenu = new ArrayList<>();
        }
        // Duplicates are found by comparing each entry's sectionId field with this one's; entries
        // with a null id never match.
        boolean alreadyPresent = StreamSupport.stream(subMenu).anyMatch(section -> section.sectionId != null && section.sectionId.equals(this.sectionId));
        if (!alreadyPresent) {
            // The new entry copies this section's id and path under the fixed label, and index 0
            // puts it first, so a submenu [A, B] becomes [self, A, B].
            Section mainSection = new Section(this.getSectionId(), "Vše");
            mainSection.setPath(this.getPath());
            subMenu.add(0, mainSection);
        }
    }

    @Override
    public String toString() {
        // Lists every field, including the nested submenu, whose entries print through their own
        // toString.
        StringBuilder sb = new StringBuilder();
        sb.append("Section{");
        sb.append("sectionId='").append(sectionId).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", path='").append(path).append('\'');
        sb.append(", mobilePriority=").append(mobilePriority);
        sb.append(", sub=").append(sub);
        sb.append(", main=").append(main);
        sb.append(", supportsTimeReloadBehavior=").append(supportsTimeReloadBehavior);
        sb.append(", subMenu=").append(subMenu);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Section)) return false;

        String firstId = this.getSectionId();
        String secondId = ((Section) obj).getSectionId();
        if (!TextUtils.isNullOrEmpty(firstId) && !TextUtils.isNullOrEmpty(secondId)) {
            return firstId.equals(secondId);
        }

        String firstPath = this.getPath();
        String secondPath = ((Section) obj).getPath();

        if (firstPath != null && secondPath != null) {
            return firstPath.equals(secondPath);
        }
        return false;
    }
}

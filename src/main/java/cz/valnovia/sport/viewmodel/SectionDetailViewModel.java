/*
 * Section view model that also keeps a parent section, held in a plain field with a getter and
 * setter.
 */
package cz.valnovia.sport.viewmodel;

import cz.valnovia.sport.data.model.Section;

public class SectionDetailViewModel extends SectionViewModel {

    Section superSection;

    public Section getSuperSection() {
        return superSection;
    }
    public void setSuperSection(Section superSection) {
        this.superSection = superSection;
    }
}

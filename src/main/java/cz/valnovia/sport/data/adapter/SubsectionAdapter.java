/*
 * Supplies one pager page per entry of the given section's submenu. Each page is a new
 * SectionFragment whose arguments carry that subsection's id, name and path, and the subsection
 * name serves as the page title.
 */
package cz.valnovia.sport.data.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.fragment.SectionFragment;
import cz.valnovia.sport.utils.Utils;

/**
 * Adaptér pro stránky podsekcí
 */
public class SubsectionAdapter extends FragmentStatePagerAdapter {

    private Section superSection;

    public SubsectionAdapter(FragmentManager fm, Section section) {
        // This behavior flag resumes only the current page; the other pages go no further than
        // STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        superSection = section;
    }

    @Override
    public Fragment getItem(int position) {
        Section section;
        Fragment fragment = new SectionFragment();
        Bundle bundle = new Bundle();
        section = superSection.getSubMenu().get(position);
        bundle.putString("section_id", section.getSectionId());
        bundle.putString("section_title", section.getName());
        bundle.putString("section_path", section.getPath());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Reports no pages when Utils.notEmpty rejects the submenu, so getItem and getPageTitle
        // need no index checks of their own.
        if (Utils.notEmpty(superSection.getSubMenu())) return superSection.getSubMenu().size();
        else return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return superSection.getSubMenu().get(position).getName();
    }
}
